// Stand-in for the JW Player SDK IMA module's marker class: its presence tells the SDK
// (app.player.advertising.AdModule) that the IMA module (com.longtailvideo.jwplayer.e.a, the IMA
// stand-in) is there.
package com.longtailvideo.jwplayer.modules;

public final class ImaModuleIndicator {
}
