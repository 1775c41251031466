// Stand-in for the JW Player SDK cast module's controller: d blocks the next local play while a
// cast session takes over.
package com.longtailvideo.jwplayer.cast;

public class a {
    public boolean d;
}
