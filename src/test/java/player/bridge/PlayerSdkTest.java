/*
 * Robolectric tests of how the player view gets its core set up. They cover the config built from
 * view attributes and from a lesson's intent, and the licence edition checks that refuse or allow
 * setup and log under LICENSE ERROR. They also cover the copy and daily update of the core files
 * and the metric triggers sent to the core. The static PlayerCore edition and expiration, the CDN
 * system property and a started CDN are shared state. Tests set them before building a player, and
 * reset restores them after each test.
 */
package player.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.WindowManager;

import app.ads.vast.AdSystem;
import app.ads.vast.AdTag;
import app.ads.vast.ScheduledAd;
import app.learning.quality.KeepScreenOnListener;
import app.license.tier.Edition;
import app.testing.ServerTest;

import com.ai.voa.R;
import com.ai.voa.ui.learning.video.PlayerActivity;
import com.longtailvideo.jwplayer.JWPlayerView;

import corecdn.CoreCdn;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import jsplayer.PlayerCore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import player.coreupdate.CoreUpdater;

/**
 * The player SDK behind the lesson screen: its config, the licence edition rules, the core update
 * and the metrics it hands to the core (see the README's "The video player").
 */
public class PlayerSdkTest extends ServerTest {
    /**
     * JUnit makes a new instance for each test, so this is set only in a test that starts a CDN.
     */
    private CoreCdn cdn;

    @After
    public void reset() {
        PlayerCore.reportedEdition = "invalid";
        PlayerCore.reportedExpiration = -1L;
        System.clearProperty("voa.player.cdn");
        if (cdn != null) {
            cdn.stop();
        }
    }

    private JWPlayerView lessonPlayer() {
        // The real lesson screen is opened with autoplay on lesson 102's media, so config and
        // metrics come through the app's own setup path.
        Intent intent = new Intent(app(), PlayerActivity.class)
                .putExtra("AUTO_PLAY", true)
                .putExtra("URL_EXTRA", media("lesson102.mp4"))
                .putExtra("TITLE_EXTRA", "Bài 1")
                .putExtra("TYPE_EXTRA", 0)
                .putExtra("id", 102);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get().findViewById(R.id.mPlayerView);
    }

    private static PlayerCore core(JWPlayerView player) {
        // The wait needs the executor's licence info as well as the core, so edition results and
        // log lines are read only once the licence is known.
        return await(() -> player.host.webView.engine.core != null && player.host.executor.licenseInfo != null
                ? player.host.webView.engine.core : null);
    }

    private static boolean logged(String text) {
        // The log is not cleared here, so a message logged by an earlier player in the same test
        // also counts.
        return ShadowLog.getLogsForTag("LICENSE ERROR").stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void viewAttributesAndTheLessonBecomeTheConfigTheCoreIsSetUpWith() throws Exception {
        // Each attribute must come back under its own key in the core's config: mute, controls,
        // logo.file and captions.color.
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.jw_mute, "true")
                .addAttribute(R.attr.jw_controls, "false")
                .addAttribute(R.attr.jw_logo_file, "http://127.0.0.1/logo.png")
                .addAttribute(R.attr.jw_captions_color, "#ffff00")
                .build();
        JWPlayerView player = new JWPlayerView(Robolectric.setupActivity(Activity.class), attributes);
        // The sites are set after construction, yet they must still reach the core's config, as
        // the check on index 1 shows.
        player.host.config.sharing.sites = Arrays.asList("facebook", "email");
        JSONObject config = await(() -> core(player).config);
        assertEquals("email", config.getJSONObject("sharing").getJSONArray("sites").getString(1));
        assertTrue(config.getBoolean("mute"));
        assertFalse(config.getBoolean("controls"));
        assertEquals("http://127.0.0.1/logo.png", config.getJSONObject("logo").getString("file"));
        assertEquals("#ffff00", config.getJSONObject("captions").getString("color"));
        JSONObject errors = config.getJSONObject("intl").getJSONObject("en").getJSONObject("errors");
        assertEquals(app().getString(R.string.jw_error_bad_connection), errors.getString("badConnection"));
        assertEquals("com.ai.voa", config.getJSONObject("analytics").getString("bundleId"));

        JWPlayerView lesson = lessonPlayer();
        PlayerCore core = core(lesson);
        // completeSetup comes before the wait, and the wait reads the first item's file only once
        // the config and that item both exist.
        core.completeSetup();
        String file = await(() -> core.config != null && lesson.host.itemTracker.items.get(0) != null
                ? lesson.host.itemTracker.items.get(0).file : null);
        assertTrue(file.endsWith("/media/lesson102.mp4"));
    }

    @Test
    public void withNoKeyTheInvalidEditionFailsSetupAndAnExpiryIsReported() {
        // The expiry of 1000 is set before the player exists, and it must be logged as expired
        // next to the invalid-key message.
        PlayerCore.reportedExpiration = 1_000L;
        PlayerCore core = core(lessonPlayer());
        assertEquals("", core.key);
        assertTrue(core.setupRefused);
        assertTrue(logged("is not valid for this player"));
        assertTrue(logged("has expired"));
    }

    @Test
    public void aConfigNeedingAdsIsStoppedForAnEditionWithoutThem() {
        // A VAST schedule, even an empty one, under the free edition must log the edition error
        // and leave the core without a config. The key itself must not be reported invalid.
        PlayerCore.reportedEdition = "free";
        JWPlayerView player = new JWPlayerView(Robolectric.setupActivity(Activity.class));
        player.host.config.advertising = new ScheduledAd(AdSystem.VAST, new ArrayList<AdTag>());
        PlayerCore core = core(player);
        assertEquals(Edition.FREE, player.host.executor.licenseInfo.edition);
        assertTrue(logged("edition FREE does not allow this feature"));
        assertNull(core.config);
        assertFalse(logged("is not valid for this player"));
    }

    @Test
    public void aTrialKeyWithAnExpiryPassesAndAPremiumOneIsReported() {
        PlayerCore.reportedEdition = "trial";
        // Both players are built while the expiry is still 1000. The trial one must reach setup
        // without the expiry warning, and the premium one must reach setup and log it.
        PlayerCore.reportedExpiration = 1_000L;
        PlayerCore trial = core(lessonPlayer());
        await(() -> trial.setUp);
        assertFalse(logged("states an expiry date"));

        PlayerCore.reportedEdition = "premium";
        PlayerCore premium = core(lessonPlayer());
        await(() -> premium.setUp);
        assertTrue(logged("states an expiry date"));
    }

    @Test
    public void coreFilesAreCopiedThenUpdatedFromTheCdnAtMostDaily() throws Exception {
        // Port 0 lets the CDN take a free port, and its URL goes into voa.player.cdn before the
        // player is built.
        cdn = CoreCdn.start(0);
        System.setProperty("voa.player.cdn", cdn.url());
        JWPlayerView player = lessonPlayer();
        core(player);
        File coreDir = new File(app().getFilesDir(), "jwplayer/jw_core");
        // The copied core must contain 8.1.0 and sit on the intercept whitelist under its full
        // path, after exactly one manifest request.
        assertTrue(new String(Files.readAllBytes(new File(coreDir, "jwplayer.js").toPath())).contains("8.1.0"));
        assertTrue(player.host.interceptClient.whitelist.contains(coreDir + "/jwplayer.js"));
        assertEquals(1, cdn.manifestRequests.get());

        // With the singleton cleared, the second player works with a fresh updater, so a second
        // manifest request would show up here; the count must stay at 1.
        CoreUpdater.instance = null;
        core(lessonPlayer());
        assertEquals(1, cdn.manifestRequests.get());
    }

    @Test
    public void aFailedUpdateIsReportedThroughTheErrorEventsAndTheBundledCoreRuns() {
        // Nothing is expected to answer on port 1 of the loopback address, so the update fails and
        // the bundled core is used.
        System.setProperty("voa.player.cdn", "http://127.0.0.1:1");
        Activity activity = Robolectric.setupActivity(Activity.class);
        JWPlayerView player = new JWPlayerView(activity);
        new KeepScreenOnListener(player, activity.getWindow());
        // The flag is set by hand after the listener is attached, and the check below expects it
        // cleared by the time the core is ready.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PlayerCore core = core(player);
        assertTrue(core.key != null);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        core.completeSetup(); // the update's error (101: the CDN can't be reached) was sent before the page loaded
        await(() -> !core.triggers.isEmpty());
        assertEquals("mobile-sdk-lt {\"sec\":\"101\"}", core.triggers.get(0));
    }

    @Test
    public void setupErrorsOrientationCaptionsConnectionAndFirstFrameAreMeasured() {
        JWPlayerView player = lessonPlayer();
        PlayerCore core = core(player);
        // The orientation change is fed before completeSetup. Its trigger, like the others, is
        // only looked for once at least four have arrived.
        player.host.orientationMonitor.listener.onOrientationChanged(90);
        core.completeSetup();
        await(() -> player.host.model.position > 0);
        // The triggers' order is not fixed, so each one is found with contains or anyMatch rather
        // than by index.
        await(() -> core.triggers.size() >= 4);
        assertTrue(core.triggers.stream().anyMatch(t -> t.contains("\"sec\":\"300\"") && t.contains("\"e\":\"sse\"")));
        assertTrue(core.triggers.contains("mobile-sdk-lt {\"o\":0}"));
        assertTrue(core.triggers.contains("mobile-sdk-lt {\"cs\":0}"));
        assertTrue(core.triggers.stream().anyMatch(t -> t.startsWith("mobile-sdk-lt {\"cx\":")));
        // The raw-ttff timing must have an end time once the model's position has moved past 0.
        assertTrue(player.host.metrics.tracker.timings.get("raw-ttff").endTime > 0);
    }
}
