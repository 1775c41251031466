// Stand-in for ExoPlayer 2.10's TrackSelectionArray (b.g.a.b.b1.k_2).
package b.g.a.b.b1;

public final class k_2 {
}
