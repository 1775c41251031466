// Stand-in for ExoPlayer 2.10's LoadControl (b.g.a.b.b0).
package b.g.a.b;

public interface b0 {
}
