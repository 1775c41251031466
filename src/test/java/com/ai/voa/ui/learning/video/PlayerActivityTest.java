package com.ai.voa.ui.learning.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.api.model.AccountInfo;
import app.prefs.PreferenceStore;
import app.testing.ServerTest;
import app.ui.login.LoginViewModel;

import com.longtailvideo.jwplayer.JWPlayerView;

import java.time.Duration;

import jsplayer.PlayerCore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PlayerActivityTest extends ServerTest {

    @Before
    public void logIn() {
        LoginViewModel login = new LoginViewModel();
        login.inject(app().getAppComponent());
        login.login("student", "secret123");
        AccountInfo account = await(login.getLoginResult()::getValue);
        PreferenceStore.prefs.edit().putString("access_token", account.accessToken).apply();
    }

    @Test
    public void explore() {
        String url = "http://127.0.0.1:" + server.port() + "/media/lesson102.mp4";
        Intent intent = new Intent(app(), PlayerActivity.class).putExtra("AUTO_PLAY", true).putExtra("URL_EXTRA", url)
                .putExtra("TITLE_EXTRA", "Bài 1").putExtra("TYPE_EXTRA", 0).putExtra("id", 102);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerActivity activity = controller.get();
        JWPlayerView view = activity.findViewById(com.ai.voa.R.id.mPlayerView);
        PlayerCore core = await(() -> view.host.webView.engine.core != null && view.host.webView.engine.core.setupRefused ? view.host.webView.engine.core : null);
        core.completeSetup();
        await(() -> activity.isPlaying());
        System.out.println("playing; url=" + view.host.mediaController.mediaUrl + " state=" + core.state);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { }
        }
        System.out.println("pos=" + view.getPosition() + " dur=" + view.getDuration() + " text=" + ((android.widget.TextView) activity.findViewById(com.ai.voa.R.id.tvSeekBar)).getText());
    }
}
