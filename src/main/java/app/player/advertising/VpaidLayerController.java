/*
 * Switches the ad WebView between software and hardware layer rendering as ad events arrive. The
 * constructor subscribes this object to five ad event types and the ready event, so building it is
 * all the wiring needed. A play from the VAST client forces a software layer. A start with a
 * JavaScript creative releases the ad player and switches to hardware, and completing or skipping
 * such a creative returns to software. checkApiLevel and onReady do nothing.
 */
package app.player.advertising;

import android.view.View;
import android.webkit.WebView;

import app.ads.vast.AdSystem;
import player.bridge.PlayerHost;
import app.player.handlers.AdEventDispatcher;
import app.player.handlers.ReadyEventDispatcher;
import app.player.events.AdEvent;
import app.player.events.SetupEvent;
import player.ads.ima.BaseProvider;
import player.ads.ima.ImaAdsPlayer;
import app.video.sdk.events.AdPlayEvent;
import app.video.sdk.events.AdCompleteEvent;
import app.video.sdk.events.AdStartedEvent;
import app.video.sdk.events.AdBreakEndEvent;
import app.video.sdk.events.ReadyEvent;
import player.api.listeners.AdPlayListener;
import player.api.listeners.AdCompleteListener;
import player.api.listeners.AdStartedListener;
import player.api.listeners.AdBreakEndListener;
import player.api.listeners.ReadyListener;
import player.api.listeners.AdSkippedListener;
import app.video.sdk.events.AdSkippedEvent;

public final class VpaidLayerController implements AdPlayListener, AdBreakEndListener, AdStartedListener, AdCompleteListener, AdSkippedListener, ReadyListener {
    public final PlayerHost config;
    public final BaseProvider adPlayer;
    public final WebView webView;

    /**
     * adPlayer must be an ImaAdsPlayer whenever a JavaScript creative starts, because onAdStarted
     * casts it without a check.
     */
    public VpaidLayerController(WebView webView, PlayerHost config, AdEventDispatcher adEvents, ReadyEventDispatcher readyEvents, BaseProvider adPlayer) {
        this.config = config;
        this.adPlayer = adPlayer;
        this.webView = webView;

        adEvents.addListener(AdEvent.AD_BREAK_END, this);
        adEvents.addListener(AdEvent.AD_COMPLETE, this);
        adEvents.addListener(AdEvent.AD_SKIPPED, this);
        adEvents.addListener(AdEvent.AD_PLAY, this);
        adEvents.addListener(AdEvent.AD_STARTED, this);
        readyEvents.addListener(SetupEvent.READY, this);
    }

    /**
     * Matches only these two exact strings; null, other values and different letter case give
     * false.
     */
    public static boolean isJavaScriptMime(String mimeType) {
        return "application/javascript".equals(mimeType) || "vpaid-js".equals(mimeType);
    }

    public final void checkApiLevel() {
    }

    /**
     * true selects LAYER_TYPE_SOFTWARE and false selects LAYER_TYPE_HARDWARE; a null Paint uses
     * the default layer paint.
     */
    public final void setLayerType(boolean software) {
        int type;
        if (software) {
            type = View.LAYER_TYPE_SOFTWARE;
        } else {
            type = View.LAYER_TYPE_HARDWARE;
        }

        this.webView.setLayerType(type, null);
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent event) {
        this.checkApiLevel();
    }

    @Override
    public final void onAdPlay(AdPlayEvent adEvent) {
        // Enum constants compare by reference. Plays from other ad systems leave the layer as it
        // is.
        if (adEvent.client == AdSystem.VAST) {
            this.setLayerType(true);
        }
    }

    @Override
    public final void onReady(ReadyEvent event) {
    }

    @Override
    public final void onAdStarted(AdStartedEvent adBreakEvent) {
        // Only for "application/javascript" or "vpaid-js" creatives; other starts change nothing.
        if (isJavaScriptMime(adBreakEvent.creativeType)) {
            ((ImaAdsPlayer)this.adPlayer).releasePlayer(true);
            this.setLayerType(false);
        }
    }


    @Override
    public final void onAdComplete(AdCompleteEvent adFinishedEvent) {
        this.checkApiLevel();
        // Non-JavaScript creatives leave whatever layer type is current.
        if (isJavaScriptMime(adFinishedEvent.creativeType)) {
            this.setLayerType(true);
        }
    }

    /** A skipped ad has finished too. */
    @Override
    public final void onAdSkipped(AdSkippedEvent event) {
        // Reuses the completion path, so a skipped JavaScript creative also goes back to a
        // software layer.
        this.onAdComplete(event);
    }
}
