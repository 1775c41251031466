// Stand-in for the JW Player SDK IMA module's DAI wrapper (com.longtailvideo.jwplayer.e.a.a): the
// IMA factory a, ads loader b, stream manager c, the item JSON d, default settings f, stream
// listener g (also handed to h), the ad break start i (-1: none), the seek-in-ad callback l.
package com.longtailvideo.jwplayer.e.a;

import app.player.core.content.ads.dai.ImaDaiSettings;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.StreamManager;

public class a implements AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener {
    public ImaSdkFactory a = new ImaSdkFactory();
    public AdsLoader b = new AdsLoader();
    public StreamManager c;
    public String d;
    public ImaDaiSettings f;
    public b_2 g;
    public Holder h = new Holder();
    public long i = -1L;
    public a$a l;

    /** Told when the requested stream is ready. */
    public interface b_2 {
    }

    public static final class Holder {
        public b_2 b;
    }
}
