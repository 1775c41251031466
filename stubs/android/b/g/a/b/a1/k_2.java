// Stand-in for ExoPlayer 2.10's TextOutput (b.g.a.b.a1.k_2).
package b.g.a.b.a1;

import java.util.List;

public interface k_2 {
    /** onCues */
    void a(List<b_2> cues);
}
