/*
 * Everything is wired in the constructor, in dependency order: the WebView and the objects sharing
 * its executor, the dispatchers, one event bridge per event family, the model on those
 * dispatchers, then the media controller and the IMA player, which is registered as the provider
 * and exposed to the page. Page-bound calls leave through the EventBridge field's triggerEvent,
 * with strings passed through JsBridge.quote. The executor's ready flag orders a page's life:
 * onPageReset clears it, and onKeyInformation installs the bridge hooks, runs setup, sets the flag
 * and replays what was queued.
 */
package player.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.CaptioningManager;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import app.captions.CaptionStyler;
import app.config.LocalizedErrors;
import app.config.PlayerConfig;
import app.media.sdk.BuildConfig;
import app.player.advertising.AdModule;
import app.player.advertising.VpaidLayerController;
import app.player.events.ViewableEvent;
import app.player.fullscreen.ActivityFullscreen;
import app.player.fullscreen.DialogFullscreen;
import app.player.fullscreen.FullscreenManager;
import app.player.handlers.ViewableEventDispatcher;
import app.player.jw.PlayerVisibilityController;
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
import player.ads.ima.HandlerProvider;
import player.ads.ima.ImaAdsPlayer;
import player.ads.ima.ItemTracker;
import player.ads.ima.ProviderManager;
import player.ads.ima.ProviderType;
import player.coreupdate.CoreUpdater;
import player.api.MetaData;
import player.metrics.DeviceInfo;
import player.metrics.MetadataCueScheduler;
import player.metrics.MetricsReporter;
import player.metrics.MetricsTracker;
import player.metrics.OrientationMonitor;
import player.metrics.PlayerListener;
import player.metrics.WebViewHolder;
import player.webbridge.ControlBarEventBridge;
import player.webbridge.ErrorEventBridge;
import player.webbridge.EventBridge;
import player.webbridge.ListenerFactory;
import player.webbridge.MetaEventBridge;
import player.webbridge.LevelsEventBridge;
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
 * The page is built from the core files the core updater copies and keeps up to date. Setup
 * waits for the licence details the page reads from its key; calls made before that are queued by
 * the executor and run after setup.
 */
public final class PlayerView implements PlayerHost, CoreUpdater.ResetListener {

    public final Context context;
    /**
     * Bound to the main looper and handed to every bridge, the surface host, the media controller
     * and the script interfaces, so work they post runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PlayerConfig config;
    public final GuardedWebView webView;
    /**
     * Shared by scriptApi, bridge and jsBridge, so their calls go through one ready flag and one
     * queue of registrations, which onPageReset and onKeyInformation manage.
     */
    public final WebViewExecutor executor;
    public final ScriptApi scriptApi;
    /**
     * Written fully qualified because the imported player.webbridge.EventBridge, the element type
     * of eventBridges, has the same simple name; this one carries triggerEvent calls into the
     * page.
     */
    public final player.bridge.EventBridge bridge;
    public final EventSender events;
    public final JsBridge jsBridge;
    /**
     * Holds native exceptions under integer ids: sendError stores one and sends only the id, and
     * playbackEvents gets the same registry so the page's error event can be matched back to its
     * exception.
     */
    public final RequestRegistry requests = new RequestRegistry();
    /**
     * Subscribed to PLAYLIST_ITEM in the constructor, so it follows the current playlist index and
     * remembers each item seen.
     */
    public final ItemTracker itemTracker = new ItemTracker();
    /** Controllers waiting for the page's safe region (see SafeRegionBridge). */
    public final ConcurrentLinkedQueue<ItemHandler> safeRegionListeners = new ConcurrentLinkedQueue<>();

    /**
     * Field initialisers run top to bottom, so this registry and adDispatcher must stay declared
     * before the playback, seek and meta dispatchers that take both in their constructors.
     */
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
    public final ViewableEventDispatcher viewableDispatcher = new ViewableEventDispatcher();
    public final StreamEventDispatcher streamDispatcher = new StreamEventDispatcher();
    /**
     * Filled once in the constructor; onKeyInformation evaluates each bridge's buildScript() in
     * list order, so a bridge added after the key has arrived gets no hook until the next page's
     * key.
     */
    public final List<EventBridge> eventBridges = new ArrayList<>();

    public final PlayerModel model;
    public final PlaybackTimeTracker timeTracker;
    public final PlayerListener metrics;
    public final InterceptWebViewClient interceptClient;
    /**
     * The constructor puts the IMA player under PLAYER_PROVIDER; syncState reads the provider id
     * and tick data from here, and the NativeProvider script interface is built on this manager.
     */
    public final ProviderManager providers = new ProviderManager(ProviderType.PLAYER_PROVIDER);
    public final KeepAliveSurfaceHost surfaceHost;
    public final MediaPlayerController mediaController;
    public final ImaAdsPlayer provider;
    /** The device and app details handed to the core with the config ("analytics"). */
    public final DeviceInfo analytics;
    public final KeyScope keyDecryptionScope = new KeyScope();
    public final MetricsReporter reporter = new MetricsReporter();
    public final OrientationMonitor orientationMonitor;
    public final FullscreenManager fullscreen = new FullscreenManager();
    /** Set by the view once this host exists (it listens on the view). */
    public PlayerVisibilityController visibility;
    public final MetadataCueScheduler cueScheduler;
    public final VpaidLayerController vpaidLayer;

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

        // These three bridges are kept in locals because later steps use them again: the cue
        // listener needs metaEvents, the IMA player takes levelsEvents and metaEvents, and the
        // core updater takes playbackEvents.
        ErrorEventBridge playbackEvents = new ErrorEventBridge(handler, webView, "PlaybackEvents",
                new ListenerFactory<>(), new EventDispatcher[] {playbackDispatcher}, requests);
        LevelsEventBridge levelsEvents = new LevelsEventBridge(handler, webView, "LevelsEvents",
                new ListenerFactory<>(), new EventDispatcher[] {levelsDispatcher});
        MetaEventBridge metaEvents = new MetaEventBridge(handler, webView, "MetaEvents",
                new ListenerFactory<>(), new EventDispatcher[] {metaDispatcher});
        // List order is the order in which onKeyInformation installs the bridges' scripts.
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
                new EventBridge<>(handler, webView, "StreamEvents", StreamEvent.class, new ListenerFactory<>(), new EventDispatcher[] {streamDispatcher}),
                new EventBridge<>(handler, webView, "ViewableEvents", ViewableEvent.class, new ListenerFactory<>(), new EventDispatcher[] {viewableDispatcher})));

        // CaptionStyler gets config here, before the model receives it and before onKeyInformation
        // turns it into the setup string.
        CaptioningManager captioning = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        new CaptionStyler(captioning).applyCaptionStyle(config);
        AccessibilityManager accessibility = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Read once: the captions and touch-exploration flags are captured now, so
        // onKeyInformation reports the construction-time captions setting even if it changes
        // later.
        analytics = new DeviceInfo(String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())),
                context.getPackageName(), BuildConfig.VERSION_NAME,
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), Build.MODEL,
                captioning.isEnabled(), accessibility.isTouchExplorationEnabled(),
                String.valueOf(view.isHardwareAccelerated()), 1);
        // Needs the dispatchers built by the field initialisers; the surface host and media
        // controller below take it.
        model = new PlayerModel(playbackDispatcher, adDispatcher, audioDispatcher, bufferDispatcher, captionDispatcher,
                playlistDispatcher, levelsDispatcher, seekDispatcher, muteDispatcher, controlsDispatcher,
                fullscreenDispatcher, config);
        playlistDispatcher.addListener(PlaylistEvent.PLAYLIST_ITEM, itemTracker);
        timeTracker = new PlaybackTimeTracker(playlistDispatcher, seekDispatcher);
        // Each HLS cue playback reaches goes to the meta listeners as timed metadata.
        timeTracker.cueListeners.add(cue -> metaEvents.onMetaEvent(new MetaData(cue.toJson())));
        // The same metrics object is also handed to the intercept client, the IMA player and the
        // core updater.
        metrics = new PlayerListener(new MetricsTracker(new WebViewHolder(handler)));
        readyDispatcher.addListener(SetupEvent.SETUP_ERROR, metrics);
        interceptClient = new InterceptWebViewClient(context, metrics);
        webView.setWebViewClient(interceptClient);

        surfaceHost = new KeepAliveSurfaceHost(context, view, handler, model);
        mediaController = new MediaPlayerController(context, view, handler, model, new ExoPlayerSettings(),
                adDispatcher, controlsDispatcher, surfaceHost);
        mediaController.host = this;
        provider = new ImaAdsPlayer(handler, mediaController, playbackDispatcher, levelsEvents, config,
                fullscreen, metrics, null, timeTracker, metaEvents, null);
        provider.host = this;
        // imaWrapper is set only when the IMA module reports itself available; otherwise the field
        // keeps whatever value it already had.
        if (AdModule.IMA.checkAvailable(false)) {
            provider.imaWrapper = new com.longtailvideo.jwplayer.e.a.a(); // IMA DAI streams
        }
        // Runs only after host and imaWrapper are assigned, so initialization sees both.
        ImaAdsPlayer.initialize(provider);
        providers.providers.put(ProviderType.PLAYER_PROVIDER, provider);
        // Only an Activity context gets a fullscreen delegate, since ActivityFullscreen needs the
        // activity's window decor view; with any other context fullscreen.delegate is not assigned
        // here.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            fullscreen.delegate = new ActivityFullscreen(activity, new DialogFullscreen(view,
                    new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)),
                    activity.getWindow().getDecorView(), handler, this);
        }

        new VolumeController(context, playbackDispatcher, adDispatcher);
        ActiveItemListener activeItem = new ActiveItemListener();
        activeItem.player = this;
        playlistDispatcher.addListener(PlaylistEvent.PLAYLIST_ITEM, activeItem);
        reporter.player = this;
        orientationMonitor = new OrientationMonitor(context, reporter);
        cueScheduler = new MetadataCueScheduler(seekDispatcher, playbackDispatcher, playlistDispatcher, this);
        vpaidLayer = new VpaidLayerController(webView, this, adDispatcher, readyDispatcher, provider);

        SafeRegionBridge safeRegion = new SafeRegionBridge(handler);
        safeRegion.player = this;
        // WebView makes added interfaces visible only to pages loaded afterwards, so these go in
        // before the core updater, which leads to the page being built, is registered.
        webView.addJavascriptInterface(new HandlerProvider(handler, providers), "NativeProvider");
        webView.addJavascriptInterface(safeRegion, "SafeRegionHandler");
        webView.addJavascriptInterface(new InitializationHandler(handler, this), "InitializationHandler");
        // Last step of construction; this host is passed in two parameter positions, along with
        // playbackEvents and metrics.
        CoreUpdater.getInstance(context, BuildConfig.VERSION_NAME).register(this, playbackEvents, this, metrics);
    }

    /** A new page is loading: calls wait for its setup again. */
    @Override
    public void onPageReset() {
        // Later executor calls are queued until onKeyInformation, triggered by the new page's key,
        // sets the flag again and replays them.
        executor.ready = false;
    }

    /**
     * The page read its key: the executor now knows the edition that gates calls (a key that does
     * not parse is INVALID), the bridges' event hooks go in, the core is set up with the config
     * and the calls queued so far run.
     */
    public void onKeyInformation(String edition, String token, long expiration) {
        Edition licensed;
        try {
            // String.valueOf turns a null edition into the text null, so Enum.valueOf gets a name
            // instead of throwing NullPointerException; Locale.US keeps upper-casing stable where
            // a Turkish default locale would make i a dotted capital.
            licensed = Edition.valueOf(String.valueOf(edition).toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            licensed = Edition.INVALID;
        }
        // Assigned before any evaluate below, since those calls are checked against it.
        executor.licenseInfo = new License(licensed, token, expiration);
        LicenseRules.checkLicense(context, licensed, expiration);
        // Hooks go in before setup is evaluated, so events the core raises while setting up
        // already find them installed.
        for (EventBridge eventBridge : eventBridges) {
            executor.evaluate(eventBridge.buildScript(), true, false);
        }
        // Copied into an ArrayList because Arrays.asList is fixed-size and add would throw
        // UnsupportedOperationException; SETUP is added to whatever features the config calls for.
        List<Feature> features = new ArrayList<>(Arrays.asList(LicenseRules.featuresFor(config)));
        features.add(Feature.SETUP);
        executor.evaluate("playerInstance.setup(" + config.toConfigString(analytics, new LocalizedErrors(context)) + ");",
                true, false, features.toArray(new Feature[0]));
        reporter.sendCaptions(analytics.systemCaptions);
        reporter.sendConnectionType(connectionType());
        // Set only after hooks and setup have been evaluated, so no call bypasses the queue ahead
        // of setup.
        executor.ready = true;
        for (ListenerRegistration queued : executor.registry.registrations) {
            executor.evaluate(queued.name, queued.persistent, false, queued.listeners);
        }
        // Emptied after the replay so the next page's key does not register the same listeners
        // again.
        executor.registry.registrations.clear();
    }

    /** Tells the core the provider's new state, e.g. jwTriggerEvent('state', 'p0', states.PLAYING). */
    public void setState(String providerId, StateName state) {
        // state.toString() goes in unquoted and so must already be a script expression, while the
        // event name and provider id become string literals.
        bridge.triggerEvent(JsBridge.quote("state"), JsBridge.quote(providerId), state.toString());
    }

    /** Hands the core the provider's current position, duration and buffer. */
    public void syncState() {
        // getWebTickData is inserted unquoted, as a script expression; only the event name and
        // provider id are quoted.
        bridge.triggerEvent(JsBridge.quote("time"), JsBridge.quote(providers.getProviderId()), providers.getWebTickData());
    }

    /** Reports a native playback error; the exception waits for the page's error event. */
    public void sendError(String providerId, Exception error) {
        // Stored before the page is told, so the id already resolves when the page's error event
        // brings it back.
        int requestId = requests.store(error);
        // A null message becomes the text null before quoting, so the page gets the string 'null';
        // the request id goes in as a bare number.
        bridge.triggerEvent(JsBridge.quote("error"), JsBridge.quote(providerId),
                JsBridge.quote(String.valueOf(error.getMessage())), String.valueOf(requestId));
    }

    /** The metrics' connection type: 0 none, 1 wifi, 2 mobile, 3 any other. */
    private int connectionType() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return 0;
        }
        // Any other connected type, such as Ethernet or a VPN, falls through to 3.
        return network.getType() == ConnectivityManager.TYPE_WIFI ? 1 : network.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    /** The system bars came back in fullscreen: the control bar shows with them. */
    public void onSystemUiVisible() {
        bridge.setControlbarStyle(true);
    }

    /** A provider that places items gets the page's safe region (see SafeRegionBridge). */
    public void handleItem(ItemHandler item) {
        // Queued before the page is asked, so its reply through SafeRegionHandler finds this
        // handler waiting; every call sends a fresh request.
        safeRegionListeners.add(item);
        // JSON.stringify is needed because script interface methods can receive strings but not
        // script objects.
        executor.execute("SafeRegionHandler.onSafeRegion(JSON.stringify(playerInstance.getSafeRegion()));");
    }

    /** Lets the key's decryption read the disk on the main thread; end() restores the policy. */
    public static final class KeyScope {
        /**
         * Per-thread policy in force before begin(); end() puts it back on whatever thread calls
         * it.
         */
        private StrictMode.ThreadPolicy saved;

        /**
         * StrictMode policies belong to the calling thread, so begin and end must run on the same
         * thread; a second begin before end would save the relaxed policy over the original.
         */
        public void begin() {
            saved = StrictMode.allowThreadDiskReads();
        }

        public void end() {
            StrictMode.setThreadPolicy(saved);
        }
    }

    public void destroy() {
        // Teardown order: orientation reports stop first, then the provider releases its player
        // and HDMI listening ends, and the WebView is destroyed last, once the native side it
        // calls into is stopped.
        orientationMonitor.listener.disable();
        provider.releasePlayer(true);
        mediaController.setHdmiListening(false);
        webView.destroy();
    }
}
