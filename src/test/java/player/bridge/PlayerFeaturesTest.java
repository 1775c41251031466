/*
 * Robolectric tests that put a JWPlayerView into a fresh activity and wait, through setUp, for the
 * player core to finish setup. Each test then drives the player or one of its bridges and checks
 * the activity window, the dispatched events, the core's config, or the renderer and track
 * selector behind the surface. Results arrive asynchronously, so every check goes through await.
 * Timed work is first run by idling the paused main looper for a set time.
 * PlayerCore.reportedEdition is static state that one test changes, and reset puts it back after
 * every test.
 */
package player.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.CaptioningManager;
import android.widget.LinearLayout;

import app.ads.vast.AdSystem;
import app.ads.vast.ScheduledAd;
import app.learning.quality.KeepScreenOnListener;
import app.player.events.AdEvent;
import app.player.events.MetaEvent;
import app.player.events.ViewableEvent;
import app.player.jw.PlayerSurface;
import app.testing.ServerTest;

import b.g.a.b.p0;

import b.g.a.b.z0.j0.j_2;

import com.google.ads.interactivemedia.v3.api.StreamRequest;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.longtailvideo.jwplayer.JWPlayerView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jsplayer.PlayerCore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCaptioningManager;
import org.robolectric.shadows.ShadowDialog;

import player.api.listeners.MetaListener;
import player.api.listeners.ViewableListener;
import player.metrics.events.MetadataEvent;
import player.webbridge.ButtonClickBridge;
import player.webbridge.EventBridge;
import player.webbridge.IntentLauncher;
import playlist.model.PlaylistItem;

/**
 * The player SDK's fullscreen, viewable state, ads and timed metadata, each from the player view's
 * calls through the core stand-in and back.
 */
public class PlayerFeaturesTest extends ServerTest {
    @After
    public void reset() {
        // The field is static, so a value set by one test would otherwise carry into the next;
        // after each test it goes back to invalid.
        PlayerCore.reportedEdition = "invalid";
    }

    private static JWPlayerView playerIn(Activity activity) {
        // The player gets a fixed height of 200 inside a layout that becomes the activity's
        // content. That gives it an inline parent that the fullscreen test can check against, and
        // a share of the screen for the viewable test.
        LinearLayout layout = new LinearLayout(activity);
        JWPlayerView player = new JWPlayerView(activity);
        layout.addView(player, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        activity.setContentView(layout);
        return player;
    }

    /** The core once past the key check (see the README). */
    private static PlayerCore setUp(JWPlayerView player) {
        // The wait ends once the core exists and has either refused or finished setup. In both
        // cases completeSetup is called next, and the helper returns only when setUp is true.
        PlayerCore core = await(() -> {
            PlayerCore loaded = player.host.webView.engine.core;
            return loaded != null && (loaded.setupRefused || loaded.setUp) ? loaded : null;
        });
        core.completeSetup();
        await(() -> core.setUp);
        return core;
    }

    @Test
    public void setFullscreenMovesThePlayerIntoADialogInLandscapeAndBack() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        JWPlayerView player = playerIn(activity);
        // The inline parent is kept so the test can check that the player comes back to this very
        // layout, compared by identity.
        ViewGroup inline = (ViewGroup) player.getParent();
        setUp(player);
        player.a(true, true);
        await(() -> player.getParent() != inline);
        // The dialog is taken as the latest one shown, after the wait has seen the player leave
        // its inline parent.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(5638, activity.getWindow().getDecorView().getSystemUiVisibility());

        // The second half checks the reverse: the player is back in the same parent, the dialog is
        // hidden, portrait is requested and the system UI visibility is 0 again.
        player.a(false, true);
        await(() -> player.getParent() == inline);
        assertFalse(dialog.isShowing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void theViewableStateFollowsThePlayersShareOfTheScreen() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        JWPlayerView player = playerIn(activity);
        // A thread-safe list is used because events may be added while await polls it.
        List<Boolean> viewable = new CopyOnWriteArrayList<>();
        player.host.viewableDispatcher.addListener(ViewableEvent.VIEWABLE, (ViewableListener) event -> viewable.add(event.viewable));
        setUp(player);
        // Idling the main looper by 600 ms runs every task posted with a delay up to that time,
        // and only then does the wait for a true event begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(() -> viewable.contains(true));

        // The list keeps the whole history, so the check after hiding the view looks for any false
        // event rather than the last value.
        player.setVisibility(View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(() -> viewable.contains(false));
    }

    @Test
    public void anAdScheduleIsHandedToTheCoreAndTheVpaidLayerSwitchesWithAdEvents() throws Exception {
        // The edition is set before the player is built. PlayerSdkTest shows the free edition
        // stopping a config with ads.
        PlayerCore.reportedEdition = "enterprise";
        Activity activity = Robolectric.setupActivity(Activity.class);
        JWPlayerView player = playerIn(activity);
        // The listener ties the window's keep-screen-on flag to the player, so the flag can be
        // checked as the ad events arrive.
        new KeepScreenOnListener(player, activity.getWindow());
        // The second schedule entry has an empty array as its tag. The check at index 1 below
        // shows that this entry reaches the core's config as an empty array rather than being
        // dropped.
        PlaylistItem scheduled = PlaylistItem.parse("{\"file\":\"" + media("lesson102.mp4")
                + "\",\"adschedule\":[{\"tag\":\"http://127.0.0.1/vast.xml\",\"offset\":\"pre\"},{\"tag\":[],\"offset\":\"post\"}]}");
        // The schedule goes on the host config before setUp, so it is part of the config the core
        // is set up with.
        player.host.config.advertising = new ScheduledAd(AdSystem.VAST, scheduled.adSchedule);
        PlayerCore core = setUp(player);
        JSONObject tag = core.config.getJSONObject("advertising").getJSONArray("schedule").getJSONObject(0);
        assertEquals("http://127.0.0.1/vast.xml", tag.getString("tag"));
        assertEquals("pre", tag.getString("offset"));
        assertEquals(0, core.config.getJSONObject("advertising").getJSONArray("schedule").getJSONObject(1).getJSONArray("tag").length());

        // The ad bridge is found by its name among the host's bridges; get throws if no bridge has
        // that name.
        EventBridge ads = player.host.eventBridges.stream().filter(b -> b.bridgeName.equals("AdEvents")).findFirst().get();
        // Events go in as the AdEvent ordinal plus a JSON payload. A play must switch the web view
        // to a software layer and set keep-screen-on. A start with a JavaScript creative type must
        // switch it to hardware. A skip must switch it back to software and clear the flag.
        ads.onEvent(AdEvent.AD_PLAY.ordinal(), "{\"client\":\"vast\"}");
        await(() -> player.host.webView.getLayerType() == View.LAYER_TYPE_SOFTWARE);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        ads.onEvent(AdEvent.AD_STARTED.ordinal(), "{\"creativetype\":\"application/javascript\"}");
        await(() -> player.host.webView.getLayerType() == View.LAYER_TYPE_HARDWARE);
        ads.onEvent(AdEvent.AD_SKIPPED.ordinal(), "{\"creativetype\":\"application/javascript\"}");
        await(() -> player.host.webView.getLayerType() == View.LAYER_TYPE_SOFTWARE);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // a skipped ad lets the screen sleep
    }

    @Test
    public void anImaDaiItemRequestsItsStreamFromIma() throws Exception {
        JWPlayerView player = playerIn(Robolectric.setupActivity(Activity.class));
        setUp(player);
        player.a(PlaylistItem.parse("{\"file\":\"" + media("lesson102.mp4")
                + "\",\"imaDaiSettings\":{\"assetKey\":\"sN_IYUG8STe1ZzhIIE_ksA\",\"apiKey\":\"key\"}}"));
        // The list is read through imaWrapper.b once and held by reference, then polled until the
        // item's stream request appears.
        List<StreamRequest> requests = player.host.provider.imaWrapper.b.requests;
        await(() -> !requests.isEmpty());
        assertEquals("sN_IYUG8STe1ZzhIIE_ksA", requests.get(0).assetKey);
        assertTrue(player.host.provider.streamRequested);
        // An item of a stream type IMA doesn't know is skipped, as other bad items are.
        assertEquals(1, PlaylistItem.listFromJsonArray(new JSONArray("[{\"file\":\"a.m3u8\",\"imaDaiSettings\":"
                + "{\"assetKey\":\"k\",\"streamType\":\"smooth\"}},{\"file\":\"b.mp4\"}]")).size());
    }

    @Test
    public void anHlsStreamsAudioTracksAndCaptionsAreListedAndSwitchedInTheSystemCaptionStyle() throws Exception {
        // The caption settings are put on the shadowed CaptioningManager before the player exists,
        // so the style is in place from the start. The same colours, edge type and font scale are
        // checked on the subtitle view later.
        ShadowCaptioningManager captioning = shadowOf((CaptioningManager) app().getSystemService(Context.CAPTIONING_SERVICE));
        captioning.setEnabled(true);
        captioning.setFontScale(2f);
        captioning.setUserStyle(0xFFFFFF00, 0x80000000, CaptioningManager.CaptionStyle.EDGE_TYPE_DROP_SHADOW, 0xFF000000, 0, null);
        JWPlayerView player = playerIn(Robolectric.setupActivity(Activity.class));
        setUp(player);
        player.a(PlaylistItem.parse("{\"file\":\"" + media("lesson203.m3u8") + "\"}"));
        player.e();
        PlayerModel model = player.host.model;
        // Both track lists are null until the stream has been read, so neither is indexed before
        // both are present.
        await(() -> model.audioTracks != null && model.captionTracks != null);
        assertEquals("Tiếng Việt", model.audioTracks.get(1).name);
        assertEquals("Off", model.captionTracks.get(0).label);
        // The renderer of the first item is kept to compare selected formats after the switches,
        // and later to tell a new player from this one.
        p0 renderer = ((PlayerSurface) player.host.mediaController.player).exoPlayer;
        assertEquals("Phụ đề", renderer.selectedFormats[2].c); // the closed captions, on by default

        player.host.scriptApi.setAudioTrack(1);
        player.host.scriptApi.setCaptions(0);
        // The wait needs the model to report audio 1 and the caption slot (index 2) to have no
        // selected format, which matches caption entry 0 being Off.
        await(() -> model.audioTrackIndex == 1 && renderer.selectedFormats[2] == null);
        assertEquals("vi", renderer.selectedFormats[1].B);
        ((PlayerSurface) player.host.mediaController.player).selectTrack(1, -1); // audio off: no track selected
        player.host.provider.metadataTracker.syncTracks();
        SubtitleView subtitles = player.host.mediaController.subtitleView;
        assertEquals(0xFFFFFF00, subtitles.style.a);
        assertEquals(0x7F000000, subtitles.style.b_4); // half opaque
        assertEquals(2, subtitles.style.d); // drop shadow
        assertEquals(28f, subtitles.getTextSize(), 0.1f); // 14 at the font scale of 2

        // A media playlist alone brings no track groups: no renderer has video or audio to switch.
        player.a(PlaylistItem.parse("{\"file\":\"" + media("lesson203_360.m3u8") + "\"}"));
        player.e();
        // The wait ends only on a surface whose renderer differs from the first item's and whose
        // trackSelector.c is no longer null. This way the calls below act on the second item.
        PlayerSurface surface = await(() -> {
            PlayerSurface now = (PlayerSurface) player.host.mediaController.player;
            return now != null && now.exoPlayer != renderer && now.trackSelector.c != null ? now : null;
        });
        // Neither call may throw even with no groups to switch, and the surface still records 1 as
        // its audio track index.
        surface.selectTrack(0, 1);
        surface.selectTrack(1, 1);
        assertEquals(1, surface.audioTrackIndex);
    }

    @Test
    public void thePagesButtonClicksRunOnTheMainThreadAndLinksNoAppOpensAreNoCrash() throws Exception {
        // The bridge is made directly, with a handler under rewind, and clicked from a thread
        // other than the main one, the way a page's calls come in.
        ButtonClickBridge buttons = new ButtonClickBridge();
        List<Thread> ranOn = new CopyOnWriteArrayList<>();
        buttons.handlers.put("rewind", event -> ranOn.add(Thread.currentThread()));
        Thread page = new Thread(() -> buttons.onButtonClick("rewind"));
        page.start();
        page.join();
        // join only waits for the click call to return. The handler's run is checked by waiting,
        // and its thread is then compared with the main looper's thread.
        await(() -> !ranOn.isEmpty());
        assertEquals(Looper.getMainLooper().getThread(), ranOn.get(0));

        // With checkActivities on, Robolectric throws when no activity resolves an intent. Opening
        // a URI with an unknown scheme therefore shows that IntentLauncher survives that case. The
        // check is switched off before the next launch.
        shadowOf(app()).checkActivities(true);
        new IntentLauncher(Robolectric.setupActivity(Activity.class)).openUri("nohandler://lesson/1");
        shadowOf(app()).checkActivities(false);
        // Started from the application context, an activity needs FLAG_ACTIVITY_NEW_TASK, which is
        // read from the recorded intent.
        new IntentLauncher(app()).openUri("https://learning.example/lesson/1");
        assertTrue((shadowOf(app()).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void externalMetadataCuesFireWhenPlaybackReachesThem() throws Exception {
        JWPlayerView player = playerIn(Robolectric.setupActivity(Activity.class));
        List<MetadataEvent> fired = new CopyOnWriteArrayList<>();
        List<Long> firedAt = new CopyOnWriteArrayList<>();
        // Each cue is recorded together with the renderer's i() value at that moment, which is
        // later compared with the cue start of 1500.
        player.host.cueScheduler.listeners.add(event -> {
            fired.add(event);
            firedAt.add(((PlayerSurface) player.host.mediaController.player).exoPlayer.i());
        });
        setUp(player);
        player.a(PlaylistItem.parse("{\"file\":\"" + media("lesson102.mp4")
                + "\",\"externalMetadata\":[{\"id\":7,\"startTime\":1.5,\"endTime\":2}]}"));
        player.e();
        await(() -> player.host.model.state == PlayerState.PLAYING);
        // The cue starts at 1.5 s, so nothing may have fired yet when the state first reads
        // PLAYING.
        assertTrue(fired.isEmpty());
        // Advancing the looper by 2000 ms carries playback past 1.5 s. Cue 7 must fire then, with
        // a recorded value of at least 1500, the start time in milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        await(() -> !fired.isEmpty());
        assertEquals(7, fired.get(0).cue.id);
        assertTrue(firedAt.get(0) >= 1500);
    }

    @Test
    public void anHlsStreamsPlaylistTagsAndId3FramesFireAsTimedMetadataAtTheirTimes() throws Exception {
        JWPlayerView player = playerIn(Robolectric.setupActivity(Activity.class));
        List<JSONObject> fired = new CopyOnWriteArrayList<>();
        List<Long> firedAt = new CopyOnWriteArrayList<>();
        // Every META event's JSON is kept with the renderer's i() value at dispatch, so the firing
        // times can be checked against the tag times.
        player.host.metaDispatcher.addListener(MetaEvent.META, (MetaListener) event -> {
            fired.add(event.metadata);
            firedAt.add(((PlayerSurface) player.host.mediaController.player).exoPlayer.i());
        });
        setUp(player);
        player.a(PlaylistItem.parse("{\"file\":\"" + media("lesson203.m3u8") + "\"}"));
        player.e();
        await(() -> player.host.model.state == PlayerState.PLAYING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        await(() -> fired.size() == 2); // segment 0's ID3 tag, then the program date-time
        assertEquals("Bài 2: Giới thiệu bản thân", fired.get(0).getJSONArray("frames").getJSONObject(0).getString("value"));
        assertEquals(1714982400000L, fired.get(1).getLong("programDateTime")); // 2024-05-06T08:00:00Z

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        await(() -> fired.size() == 4); // at 4 s: segment 1's ID3 tag and the date range
        // The two events at 4 s can come in either order, so the date range is found by its id
        // key. The other event sits at 5 - range: range 2 gives 3, and range 3 gives 2.
        int range = fired.get(2).has("id") ? 2 : 3;
        assertEquals("hello", fired.get(range).getJSONObject("attributes").getString("X-WORD"));
        assertEquals(4.0, fired.get(range).getDouble("start"), 0);
        // The date range must fire after 4000 and the ID3 frame at or after 4000.
        assertTrue(firedAt.get(range) > 4000 && firedAt.get(5 - range) >= 4000);
        assertEquals("Từ mới: hello", fired.get(5 - range).getJSONArray("frames").getJSONObject(0).getString("value"));

        // A refresh of the playlist while the date range runs (4 s to 8 s) does not fire it again.
        double refreshedAt = player.host.timeTracker.position;
        // The timeline tracker is handed a new timeline built from a playlist file read from disk,
        // in the place of a refreshed playlist.
        player.host.timeTracker.onTimelineChanged(null, new j_2(new j_2.Playlist(
                Files.readAllLines(Paths.get("stubs/server/apistub/hls/lesson203_360.m3u8")), true)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        await(() -> player.host.timeTracker.position > refreshedAt + 0.3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, fired.size());
    }
}
