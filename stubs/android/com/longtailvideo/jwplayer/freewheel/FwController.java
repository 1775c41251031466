// Stand-in for the JW Player SDK FreeWheel module's controller.
package com.longtailvideo.jwplayer.freewheel;

public class FwController {
    public int contentPlays;
    public boolean contentLoaded;
    public boolean beforeComplete;

    public void onContentPlay() {
        contentPlays++;
    }

    public void onContentLoaded() {
        contentLoaded = true;
    }

    public void onBeforeComplete() {
        beforeComplete = true;
    }
}
