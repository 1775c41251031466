// Stand-in for the JW Player SDK IMA module's ad break state (com.longtailvideo.jwplayer.e.l_2):
// a() whether content may play, b() marks the content complete, d() whether a break is scheduled,
// e() whether a post-roll plays.
package com.longtailvideo.jwplayer.e;

public class l_2 {
    public boolean contentMayPlay = true;
    public boolean complete;
    public boolean breakScheduled;
    public boolean postRoll;

    public boolean a() {
        return contentMayPlay;
    }

    public void b() {
        complete = true;
    }

    public boolean d() {
        return breakScheduled;
    }

    public boolean e() {
        return postRoll;
    }
}
