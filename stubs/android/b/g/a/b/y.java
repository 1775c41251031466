// Stand-in for ExoPlayer 2.10's Format (b.g.a.b.y): the fields the SDK reads.
package b.g.a.b;

/**
 * Unlike the library's Format, q, w and x are mutable and start as null and 0.
 */
public final class y {
    /** id */
    public final String b_4;
    /** label */
    public final String c;
    /** bitrate */
    public final int f;
    /** sample MIME type */
    public final String j;
    /** width */
    public final int o;
    /** height */
    public final int p;
    /** language */
    public final String B;
    /** rotation, width and height as the metadata tracker reads them */
    public String q;
    public int w;
    public int x;

    public y(String id, String label, int bitrate, String sampleMimeType, int width, int height, String language) {
        this.b_4 = id;
        this.c = label;
        this.f = bitrate;
        this.j = sampleMimeType;
        this.o = width;
        this.p = height;
        this.B = language;
    }
}
