package com.ai.voa.ui.seminar.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.ads.quality.VideoQuality;
import app.api.model.Recording;
import app.testing.ServerTest;
import app.util.AppUtils;

import com.ai.voa.R;
import com.ai.voa.widget.AppToolbar;
import com.longtailvideo.jwplayer.JWPlayerView;

import java.util.Collections;

import jsplayer.PlayerCore;

import org.junit.Test;
import org.robolectric.Robolectric;

import player.api.QualityLevelsEvent;
import player.bridge.PlayerState;

/** The seminar screen as the recordings list opens it: the recording plays, the seminar shows. */
public class PlayerSeminarActivityTest extends ServerTest {

    @Test
    public void recordingPlaysAndTheSeminarShows() {
        signIn();

        Recording recording = new Recording();
        recording.title = "Phần 1: Mở đầu";
        recording.file = media("workshop1_part1.mp4");
        Intent intent = new Intent(app(), PlayerSeminarActivity.class)
                .putExtra("json", AppUtils.JsonHelper.getInstance().toJson(recording))
                .putExtra("id", 1L);
        PlayerSeminarActivity activity = Robolectric.buildActivity(PlayerSeminarActivity.class, intent).setup().get();
        JWPlayerView player = activity.findViewById(R.id.mPlayerView);
        assertEquals("Phần 1: Mở đầu", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());

        // No licence key exists: the core refused setup; go on from past that check.
        PlayerCore core = await(() -> {
            PlayerCore loaded = player.host.webView.engine.core;
            return loaded != null && loaded.setupRefused ? loaded : null;
        });
        core.completeSetup();
        await(() -> player.host.model.state == PlayerState.PLAYING);
        assertEquals(recording.file, player.host.mediaController.mediaUrl);
        assertEquals(300.0, player.getDuration(), 0.001);
        activity.onLevels(new QualityLevelsEvent(Collections.singletonList(new VideoQuality(1280, 720, 2800000, "720p", 0, 0))));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivQuality).getVisibility()); // levels show the quality button

        AppToolbar toolbar = activity.findViewById(R.id.toolbar);
        await(() -> "Hội thảo: Học ngoại ngữ hiệu quả".equals(toolbar.getTitleView().getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.constraintLayout).getVisibility());
        WebView content = activity.findViewById(R.id.webView);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("Chia sẻ kinh nghiệm"));
    }
}
