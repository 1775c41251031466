package player.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import app.config.PlayerConfig;
import app.license.License;
import app.license.tier.Edition;
import app.license.tier.Feature;
import app.license.tier.LicenseRules;
import app.player.events.AdEvent;
import app.player.events.AudioTrackEvent;
import app.player.events.BufferEvent;
import app.player.events.CaptionsEvent;
import app.player.events.DisplayEvent;
import app.player.events.FullscreenEvent;
import app.player.events.MuteEvent;
import app.player.events.PlaylistEvent;
import app.player.events.SeekEvent;
import app.player.events.SetupEvent;
import app.player.events.StreamEvent;
import app.player.handlers.AdEventDispatcher;
import app.player.handlers.AudioEventDispatcher;
import app.player.handlers.BufferEventDispatcher;
import app.player.handlers.CaptionEventDispatcher;
import app.player.handlers.ControlEventDispatcher;
import app.player.handlers.DisplayEventDispatcher;
import app.player.handlers.EventDispatcher;
import app.player.handlers.EventRegistry;
import app.player.handlers.FullscreenEventDispatcher;
import app.player.handlers.LevelsEventDispatcher;
import app.player.handlers.MetaEventDispatcher;
import app.player.handlers.MuteEventDispatcher;
import app.player.handlers.PlaybackEventDispatcher;
import app.player.handlers.ReadyEventDispatcher;
import app.player.handlers.SeekEventDispatcher;
import app.player.handlers.StreamEventDispatcher;
import app.player.jw.KeepAliveSurfaceHost;
import app.player.jw.MediaPlayerController;
import app.playlist.timeline.PlaybackTimeTracker;
import app.webview.intercept.GuardedWebView;
import app.webview.intercept.InterceptWebViewClient;
import b.player.core.fullscreen.FullscreenManager;
import player.ads.ima.HandlerProvider;
import player.ads.ima.ImaAdsPlayer;
import player.ads.ima.ItemTracker;
import player.ads.ima.ProviderManager;
import player.ads.ima.ProviderType;
import player.metrics.MetricsTracker;
import player.metrics.PlayerListener;
import player.metrics.WebViewHolder;
import player.webbridge.ControlBarEventBridge;
import player.webbridge.ErrorEventBridge;
import player.webbridge.EventBridge;
import player.webbridge.ListenerFactory;
import player.webbridge.MetaEventBridge;
import player.webbridge.PlaylistEventBridge;
import player.webbridge.RequestRegistry;
import player.webbridge.SafeRegionBridge;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.player.ExoPlayerSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The player host behind a JWPlayerView: the page (a WebView running the player core), the
 * script side (executor, script API, event triggers), the event bridges with their dispatchers
 * and model, and the native provider (ExoPlayer through MediaPlayerController) the core drives.
 * Setup waits for the licence details the page reads from its key; calls made before that are
 * queued by the executor and run after setup.
 */
public final class PlayerView implements PlayerHost {
    /** The page the player core runs in; core files are served from the intercepted origin. */
    public static final String PAGE_URL = "https://intercept.example/";
    static final String PAGE = "<html><head><script src=\"jwplayer.js\"></script></head>"
            + "<body><div id=\"container\"></div></body></html>";

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PlayerConfig config;
    public final GuardedWebView webView;
    public final WebViewExecutor executor;
    public final ScriptApi scriptApi;
    public final player.bridge.EventBridge bridge;
    public final EventSender events;
    public final JsBridge jsBridge;
    public final RequestRegistry requests = new RequestRegistry();
    public final ItemTracker itemTracker = new ItemTracker();
    /** Controllers waiting for the page's safe region (see SafeRegionBridge). */
    public final ConcurrentLinkedQueue<ItemHandler> safeRegionListeners = new ConcurrentLinkedQueue<>();

    public final EventRegistry playlistDispatcher = new EventRegistry();
    public final AdEventDispatcher adDispatcher = new AdEventDispatcher();
    public final PlaybackEventDispatcher playbackDispatcher = new PlaybackEventDispatcher(playlistDispatcher, adDispatcher);
    public final SeekEventDispatcher seekDispatcher = new SeekEventDispatcher(playlistDispatcher, adDispatcher);
    public final MetaEventDispatcher metaDispatcher = new MetaEventDispatcher(playlistDispatcher, adDispatcher);
    public final LevelsEventDispatcher levelsDispatcher = new LevelsEventDispatcher();
    public final ReadyEventDispatcher readyDispatcher = new ReadyEventDispatcher();
    public final ControlEventDispatcher controlsDispatcher = new ControlEventDispatcher();
    public final FullscreenEventDispatcher fullscreenDispatcher = new FullscreenEventDispatcher();
    public final MuteEventDispatcher muteDispatcher = new MuteEventDispatcher();
    public final BufferEventDispatcher bufferDispatcher = new BufferEventDispatcher();
    public final CaptionEventDispatcher captionDispatcher = new CaptionEventDispatcher();
    public final AudioEventDispatcher audioDispatcher = new AudioEventDispatcher();
    public final DisplayEventDispatcher displayDispatcher = new DisplayEventDispatcher();
    public final StreamEventDispatcher streamDispatcher = new StreamEventDispatcher();
    public final List<EventBridge> eventBridges = new ArrayList<>();

    public final PlayerModel model;
    public final PlaybackTimeTracker timeTracker;
    public final PlayerListener metrics;
    public final InterceptWebViewClient interceptClient;
    public final ProviderManager providers = new ProviderManager(ProviderType.PLAYER_PROVIDER);
    public final KeepAliveSurfaceHost surfaceHost;
    public final MediaPlayerController mediaController;
    public final ImaAdsPlayer provider;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public PlayerView(Context context, JWPlayerView view, PlayerConfig config) {
        this.context = context;
        this.config = config;
        webView = new GuardedWebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        view.addView(webView);
        executor = new WebViewExecutor(context, webView);
        scriptApi = new ScriptApi(executor);
        bridge = new player.bridge.EventBridge(executor, scriptApi);
        events = new EventSender(bridge);
        jsBridge = new JsBridge(executor);

        ErrorEventBridge playbackEvents = new ErrorEventBridge(handler, webView, "PlaybackEvents",
                new ListenerFactory<>(), new EventDispatcher[] {playbackDispatcher}, requests);
        PlaylistEventBridge levelsEvents = new PlaylistEventBridge(handler, webView, "LevelsEvents",
                new ListenerFactory<>(), new EventDispatcher[] {levelsDispatcher});
        MetaEventBridge metaEvents = new MetaEventBridge(handler, webView, "MetaEvents",
                new ListenerFactory<>(), new EventDispatcher[] {metaDispatcher});
        eventBridges.addAll(Arrays.asList(playbackEvents, levelsEvents, metaEvents,
                new ControlBarEventBridge(handler, webView, "ControlsEvents", new ListenerFactory<>(), new EventDispatcher[] {controlsDispatcher}),
                new EventBridge<>(handler, webView, "SetupEvents", SetupEvent.class, new ListenerFactory<>(), new EventDispatcher[] {readyDispatcher}),
                new EventBridge<>(handler, webView, "SeekEvents", SeekEvent.class, new ListenerFactory<>(), new EventDispatcher[] {seekDispatcher}),
                new EventBridge<>(handler, webView, "PlaylistEvents", PlaylistEvent.class, new ListenerFactory<>(), new EventDispatcher[] {playlistDispatcher}),
                new EventBridge<>(handler, webView, "AdEvents", AdEvent.class, new ListenerFactory<>(), new EventDispatcher[] {adDispatcher}),
                new EventBridge<>(handler, webView, "FullscreenEvents", FullscreenEvent.class, new ListenerFactory<>(), new EventDispatcher[] {fullscreenDispatcher}),
                new EventBridge<>(handler, webView, "MuteEvents", MuteEvent.class, new ListenerFactory<>(), new EventDispatcher[] {muteDispatcher}),
                new EventBridge<>(handler, webView, "BufferEvents", BufferEvent.class, new ListenerFactory<>(), new EventDispatcher[] {bufferDispatcher}),
                new EventBridge<>(handler, webView, "CaptionsEvents", CaptionsEvent.class, new ListenerFactory<>(), new EventDispatcher[] {captionDispatcher}),
                new EventBridge<>(handler, webView, "AudioTrackEvents", AudioTrackEvent.class, new ListenerFactory<>(), new EventDispatcher[] {audioDispatcher}),
                new EventBridge<>(handler, webView, "DisplayEvents", DisplayEvent.class, new ListenerFactory<>(), new EventDispatcher[] {displayDispatcher}),
                new EventBridge<>(handler, webView, "StreamEvents", StreamEvent.class, new ListenerFactory<>(), new EventDispatcher[] {streamDispatcher})));

        model = new PlayerModel(playbackDispatcher, adDispatcher, audioDispatcher, bufferDispatcher, captionDispatcher,
                playlistDispatcher, levelsDispatcher, seekDispatcher, muteDispatcher, controlsDispatcher,
                fullscreenDispatcher, config);
        playlistDispatcher.addListener(PlaylistEvent.PLAYLIST_ITEM, itemTracker);
        timeTracker = new PlaybackTimeTracker(playlistDispatcher, seekDispatcher);
        metrics = new PlayerListener(new MetricsTracker(new WebViewHolder(handler)));
        readyDispatcher.addListener(SetupEvent.SETUP_ERROR, metrics);
        interceptClient = new InterceptWebViewClient(context, metrics);
        webView.setWebViewClient(interceptClient);

        surfaceHost = new KeepAliveSurfaceHost(context, view, handler, model);
        mediaController = new MediaPlayerController(context, view, handler, model, new ExoPlayerSettings(),
                adDispatcher, controlsDispatcher, surfaceHost);
        mediaController.host = this;
        provider = new ImaAdsPlayer(handler, mediaController, playbackDispatcher, levelsEvents, config,
                new FullscreenManager(), metrics, null, timeTracker, metaEvents, null);
        provider.host = this;
        ImaAdsPlayer.initialize(provider);
        providers.providers.put(ProviderType.PLAYER_PROVIDER, provider);

        SafeRegionBridge safeRegion = new SafeRegionBridge(handler);
        safeRegion.playerState = this;
        webView.addJavascriptInterface(new HandlerProvider(handler, providers), "NativeProvider");
        webView.addJavascriptInterface(safeRegion, "SafeRegionHandler");
        webView.addJavascriptInterface(new InitializationHandler(handler, this), "InitializationHandler");
        webView.loadDataWithBaseURL(PAGE_URL, PAGE, "text/html", "UTF-8", null);
    }

    /**
     * The page read its key: the executor now knows the edition that gates calls (a key that does
     * not parse is INVALID), the bridges' event hooks go in, the core is set up with the config
     * and the calls queued so far run.
     */
    public void onKeyInformation(String edition, String token, long expiration) {
        Edition licensed;
        try {
            licensed = Edition.valueOf(String.valueOf(edition).toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            licensed = Edition.INVALID;
        }
        executor.licenseInfo = new License(licensed, token, expiration);
        LicenseRules.checkLicense(context, licensed, expiration);
        for (EventBridge eventBridge : eventBridges) {
            executor.evaluate(eventBridge.buildScript(), true, false);
        }
        List<Feature> features = new ArrayList<>(Arrays.asList(LicenseRules.featuresFor(config)));
        features.add(Feature.SETUP);
        executor.evaluate("playerInstance.setup(" + config.toJson() + ");", true, false,
                features.toArray(new Feature[0]));
        executor.ready = true;
        for (ListenerRegistration queued : executor.registry.registrations) {
            executor.evaluate(queued.name, queued.persistent, false, queued.listeners);
        }
        executor.registry.registrations.clear();
    }

    /** Tells the core the provider's new state, e.g. jwTriggerEvent('state', 'p0', states.PLAYING). */
    public void setState(String providerId, StateName state) {
        bridge.triggerEvent(JsBridge.quote("state"), JsBridge.quote(providerId), state.toString());
    }

    /** Hands the core the provider's current position, duration and buffer. */
    public void syncState() {
        bridge.triggerEvent(JsBridge.quote("time"), JsBridge.quote(providers.getProviderId()), providers.getWebTickData());
    }

    /** Reports a native playback error; the exception waits for the page's error event. */
    public void sendError(String providerId, Exception error) {
        int requestId = requests.store(error);
        bridge.triggerEvent(JsBridge.quote("error"), JsBridge.quote(providerId),
                JsBridge.quote(String.valueOf(error.getMessage())), String.valueOf(requestId));
    }

    public void destroy() {
        provider.releasePlayer(true);
        mediaController.setHdmiListening(false);
        webView.destroy();
    }
}
