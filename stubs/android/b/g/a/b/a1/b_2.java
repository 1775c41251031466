// Stand-in for ExoPlayer 2.10's text Cue (b.g.a.b.a1.b_2).
package b.g.a.b.a1;

public final class b_2 {
    public final CharSequence a;

    public b_2(CharSequence text) {
        this.a = text;
    }
}
