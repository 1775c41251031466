package app.player.advertising;

import android.os.Build;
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
import app.player.events.AdClientEvent;
import app.player.events.AdFinishedEvent;
import app.player.events.AdStartedEvent;
import app.player.events.AdStoppedEvent;
import app.player.events.ReadyEvent;
import app.player.events.listeners.AdClientListener;
import app.player.events.listeners.AdFinishedListener;
import app.player.events.listeners.AdStartedListener;
import app.player.events.listeners.AdStoppedListener;
import app.player.events.listeners.ReadyListener;

/**
 * Switches the ad WebView between software and hardware layers around JavaScript ad creatives.
 */
public final class VpaidLayerController implements AdClientListener, AdStoppedListener, AdStartedListener, AdFinishedListener, ReadyListener {
    public final PlayerHost config;
    public final BaseProvider adPlayer;
    public final WebView webView;

    public VpaidLayerController(WebView webView, PlayerHost config, AdEventDispatcher adEvents, ReadyEventDispatcher readyEvents, BaseProvider adPlayer) {
        this.config = config;
        this.adPlayer = adPlayer;
        this.webView = webView;

        // Registers for ad break end, complete, skipped and play; the dispatchers decide which
        // callback each of these reaches.
        adEvents.addListener(AdEvent.AD_BREAK_END, this);
        adEvents.addListener(AdEvent.AD_COMPLETE, this);
        adEvents.addListener(AdEvent.AD_SKIPPED, this);
        adEvents.addListener(AdEvent.AD_PLAY, this);
        readyEvents.addListener(SetupEvent.READY, this);
    }

    /**
     * Accepts the standard JavaScript MIME type and "vpaid-js"; null gives false.
     */
    public static boolean isJavaScriptMime(String mimeType) {
        return "application/javascript".equals(mimeType) || "vpaid-js".equals(mimeType);
    }

    public final void checkApiLevel() {
        int sdkInt = Build.VERSION.SDK_INT;
    }

    /**
     * true selects a software layer and false a hardware layer; no Paint is passed.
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
    public final void onAdStopped(AdStoppedEvent event) {
        this.checkApiLevel();
    }

    @Override
    public final void onAdClientEvent(AdClientEvent adEvent) {
        // Only the VAST client switches to a software layer; other clients leave the layer as it
        // is.
        if (adEvent.client == AdSystem.VAST) {
            this.setLayerType(true);
        }
    }

    @Override
    public final void onReady(ReadyEvent event) {
        int sdkInt = Build.VERSION.SDK_INT;
    }

    @Override
    public final void onAdStarted(AdStartedEvent adBreakEvent) {
        // For a JavaScript creative the IMA player is released and the WebView gets a hardware
        // layer; adPlayer must be an ImaAdsPlayer here or the cast throws.
        if (isJavaScriptMime(adBreakEvent.creativeType)) {
            ((ImaAdsPlayer)this.adPlayer).releasePlayer(true);
            this.setLayerType(false);
        }
    }


    @Override
    public final void onAdFinished(AdFinishedEvent adFinishedEvent) {
        this.checkApiLevel();
        // Once a JavaScript creative finishes, the WebView goes back to a software layer.
        if (isJavaScriptMime(adFinishedEvent.creativeType)) {
            this.setLayerType(true);
        }
    }
}
