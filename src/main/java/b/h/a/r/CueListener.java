/*
 * Callback given the whole list of cues each time it changes.
 */
package b.h.a.r;

import java.util.List;

/**
 * Receives the text cues the native player shows.
 */
public interface CueListener {
    void onCues(List<b.g.a.b.a1.b_2> cues);
}
