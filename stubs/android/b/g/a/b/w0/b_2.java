// Stand-in for ExoPlayer 2.10's MediaCodecRenderer (b.g.a.b.w0.b_2): its
// DecoderInitializationException (b_2.a).
package b.g.a.b.w0;

/**
 * Only a message is kept, with no decoder name or MIME type fields.
 */
public final class b_2 {
    public static final class a extends Exception {
        public a(String message) {
            super(message);
        }
    }
}
