/*
 * Callback handed each new timeline together with its manifest object.
 */
package b.h.a.r;

import b.g.a.b.q0;

/**
 * Receives the native player's timeline and manifest.
 */
public interface TimelineListener {
    void onTimelineChanged(q0 timeline, Object manifest);
}
