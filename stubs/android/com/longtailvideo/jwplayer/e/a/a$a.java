// Stand-in for the JW Player SDK IMA module's callback run when a seek lands in an ad break.
package com.longtailvideo.jwplayer.e.a;

public class a$a {
}
