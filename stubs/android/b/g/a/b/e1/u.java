// Stand-in for ExoPlayer 2.10's PriorityTaskManager (b.g.a.b.e1.u).
package b.g.a.b.e1;

import java.util.ArrayList;
import java.util.List;

/**
 * remove wakes no waiters here.
 */
public final class u {
    public final List<Integer> priorities = new ArrayList<>();

    /** remove */
    public void b(int priority) {
        priorities.remove(Integer.valueOf(priority));
    }
}
