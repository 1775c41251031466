// Stand-in for ExoPlayer 2.10's MetadataOutput (b.g.a.b.x0.f).
package b.g.a.b.x0;

public interface f {
    /** onMetadata */
    void a(a metadata);
}
