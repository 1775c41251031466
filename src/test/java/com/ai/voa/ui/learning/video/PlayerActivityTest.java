package com.ai.voa.ui.learning.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.g.a.b.p0;

import app.learning.quality.QualityAdapter;
import app.license.tier.Edition;
import app.player.jw.PlayerSurface;
import app.testing.ServerTest;

import com.ai.voa.R;
import com.ai.voa.ui.exam.ExamActivity;
import com.ai.voa.ui.learning.webview.WebViewFlashActivity;
import com.longtailvideo.jwplayer.JWPlayerView;

import java.time.Duration;
import java.util.function.Supplier;

import jsplayer.PlayerCore;

import player.bridge.PlayerState;
import playlist.model.PlaylistItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The video lesson screen playing through the player SDK against the API stand-in's media. No
 * licence key exists, so the core stand-in refuses setup; each test takes the core past that check
 * (PlayerCore.completeSetup) and goes on from there.
 */
public class PlayerActivityTest extends ServerTest {
    private ActivityController<PlayerActivity> controller;
    private PlayerActivity activity;
    private JWPlayerView player;

    @Before
    public void logIn() {
        signIn();
    }

    private void open(int lessonId, String title) {
        open(lessonId, title, "lesson" + lessonId + ".mp4");
    }

    private void open(int lessonId, String title, String file) {
        Intent intent = new Intent(app(), PlayerActivity.class)
                .putExtra("AUTO_PLAY", true)
                .putExtra("URL_EXTRA", media(file))
                .putExtra("TITLE_EXTRA", title)
                .putExtra("TYPE_EXTRA", 0)
                .putExtra("id", lessonId);
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        activity = controller.get();
        player = activity.findViewById(R.id.mPlayerView);
    }

    /** The core once it has refused setup for the missing key, taken past that check. */
    static PlayerCore pastKeyCheck(JWPlayerView player) {
        PlayerCore core = await(() -> {
            PlayerCore loaded = player.host.webView.engine.core;
            return loaded != null && loaded.setupRefused ? loaded : null;
        });
        core.completeSetup();
        return core;
    }

    /** Lets time pass on the main looper, a tenth of a second at a time, until the condition holds. */
    static void playUntil(Supplier<Boolean> condition) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.get();
        });
    }

    private int icon(int viewId) {
        return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    private boolean screenKeptOn() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void lessonPlaysFromItsUrlAndTheControlsFollowIt() throws Exception {
        open(102, "Bài 1: Chào hỏi");
        pastKeyCheck(player);
        await(activity::isPlaying);
        assertEquals(media("lesson102.mp4"), player.host.mediaController.mediaUrl);
        assertEquals(R.drawable.ic_baseline_pause_24, icon(R.id.ivPlay));
        assertTrue(screenKeptOn());

        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        TextView time = activity.findViewById(R.id.tvSeekBar);
        playUntil(() -> seekBar.getProgress() >= 3);
        assertTrue(time.getText().toString().matches("00:0[2-9] / 01:35"));

        // Dragging to the middle of the bar seeks to the middle of the 95 s lesson.
        touch(seekBar, MotionEvent.ACTION_DOWN, seekBar.getWidth() / 2f);
        touch(seekBar, MotionEvent.ACTION_UP, seekBar.getWidth() / 2f);
        playUntil(() -> player.getPosition() >= 45 && seekBar.getProgress() >= 48);

        activity.findViewById(R.id.ivPlay).performClick();
        await(() -> !activity.isPlaying());
        assertEquals(R.drawable.ic_baseline_play_arrow_24, icon(R.id.ivPlay));
        assertFalse(screenKeptOn());

        // Media that can't be had (HTTP 404) ends in an error the screen's listener hears, not in
        // endless buffering, and shows no duration of the lesson before.
        activity.findViewById(R.id.ivPlay).performClick();
        await(() -> activity.isPlaying() && screenKeptOn());
        player.a(PlaylistItem.parse("{\"file\":\"" + media("missing.mp4") + "\"}"));
        await(() -> !screenKeptOn() && player.host.model.state == PlayerState.IDLE);
        assertEquals(0, player.getDuration(), 0);
    }

    @Test
    public void controlsHideAfterFiveSecondsAndAKeyBringsThemBack() {
        open(102, "Bài 1: Chào hỏi");
        pastKeyCheck(player);
        View controls = activity.findViewById(R.id.rootController);
        await(activity::isPlaying);
        assertEquals(View.VISIBLE, controls.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, controls.getVisibility());

        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(View.VISIBLE, controls.getVisibility());
        controls.performClick();
        assertEquals(View.GONE, controls.getVisibility());
    }

    private RecyclerView openLessonDialog() {
        activity.findViewById(R.id.ivLesson).performClick();
        RecyclerView lessons = ShadowDialog.getLatestDialog().findViewById(R.id.rvLesson);
        lessons.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        lessons.layout(0, 0, 720, 1280);
        return lessons;
    }

    private static void choose(RecyclerView lessons, int position) {
        lessons.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void lessonDialogPlaysAVideoInPlaceAndOpensTheOthersByType() {
        open(103, "Bài 2: Giới thiệu bản thân");
        pastKeyCheck(player);
        await(activity::isPlaying);
        await(() -> activity.getLessonAdapter().getItemCount() == 5);

        choose(openLessonDialog(), 1); // lesson 102, a video
        await(() -> media("lesson102.mp4").equals(player.host.mediaController.mediaUrl) && activity.isPlaying());
        assertEquals("Bài 1: Chào hỏi", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());

        choose(openLessonDialog(), 3); // lesson 104, an exam
        assertEquals(ExamActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        open(103, "Bài 2: Giới thiệu bản thân");
        await(() -> activity.getLessonAdapter().getItemCount() == 5);
        choose(openLessonDialog(), 4); // lesson 105, a web page
        Intent web = next();
        assertEquals(WebViewFlashActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://learning.example/lesson/105", web.getStringExtra("URL_EXTRA"));
    }

    @Test
    public void playbackPausesResumesAndStopsWithTheActivity() {
        open(102, "Bài 1: Chào hỏi");
        PlayerCore core = pastKeyCheck(player);
        await(activity::isPlaying);

        controller.pause();
        await(() -> !activity.isPlaying() && core.state.equals("paused"));
        controller.resume();
        await(() -> activity.isPlaying() && core.state.equals("playing"));

        controller.pause().stop();
        await(() -> core.state.equals("idle") && player.host.mediaController.player == null);
    }

    @Test
    public void anHlsLessonsQualitiesFillTheQualityDialogAndChoosingOneSwitchesTheVideoTrack() {
        open(203, "Bài 2: Giới thiệu bản thân", "lesson203.m3u8");
        pastKeyCheck(player);
        await(activity::isPlaying);
        QualityAdapter qualities = activity.getQualityAdapter();
        await(() -> qualities.getItemCount() == 4);
        assertEquals("Auto", qualities.getItem(0).toString());
        assertEquals("720p (2800 kbps)", qualities.getItem(1).toString());
        assertEquals("360p (800 kbps)", qualities.getItem(3).toString());

        View button = activity.findViewById(R.id.ivQuality);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rvQuality);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        choose(list, 1);
        p0 renderer = ((PlayerSurface) player.host.mediaController.player).exoPlayer;
        await(() -> renderer.o.p == 720 && qualities.selectedIndex == 1);
        assertEquals(1, player.getCurrentQuality());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutALicenceKeyTheCoreRefusesSetupAndNothingPlays() {
        open(102, "Bài 1: Chào hỏi");
        PlayerCore core = await(() -> {
            PlayerCore loaded = player.host.webView.engine.core;
            return loaded != null && loaded.setupRefused ? loaded : null;
        });
        assertEquals("", core.key);
        assertEquals(Edition.INVALID, player.host.executor.licenseInfo.edition);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(core.setUp);
        assertFalse(activity.isPlaying());
        assertNull(player.host.mediaController.player);
    }

}
