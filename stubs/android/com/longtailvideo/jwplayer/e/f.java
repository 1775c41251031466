// Stand-in for the JW Player SDK IMA module's ad controller (com.longtailvideo.jwplayer.e.f): the
// ads loader a, the time-to-first-frame tracker c, the ad break state d; f() ends the content.
package com.longtailvideo.jwplayer.e;

import com.google.ads.interactivemedia.v3.api.AdsLoader;

public class f {
    public AdsLoader a;
    public Object c;
    public l_2 d;
    public boolean contentEnded;

    /** Ends the content once no ad break holds it. */
    public void f() {
        contentEnded = true;
    }
}
