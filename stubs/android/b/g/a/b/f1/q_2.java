// Stand-in for ExoPlayer 2.10's VideoListener (b.g.a.b.f1.q_2).
package b.g.a.b.f1;

public interface q_2 {
    /** onVideoSizeChanged */
    void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    /** onSurfaceSizeChanged */
    void a(int width, int height);

    /** onRenderedFirstFrame */
    void b();
}
