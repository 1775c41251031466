// Stand-in for ExoPlayer 2.10's PlaybackParameters (obfuscated b.g.a.b.h0): speed a, pitch b.
package b.g.a.b;

public final class h0 {
    public final float a;
    public final float b;
    public final boolean c;

    public h0(float speed, float pitch, boolean skipSilence) {
        this.a = speed;
        this.b = pitch;
        this.c = skipSilence;
    }
}
