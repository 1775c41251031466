package app.testing;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.api.model.AccountInfo;
import app.prefs.PreferenceStore;
import app.stats.StatsViewModel;
import app.ui.login.LoginViewModel;

import org.junit.Before;

/** A ServerTest whose user "student" (userId 1) is signed in the way LoginActivity stores it. */
public abstract class SignedInTest extends ServerTest {

    @Before
    public void signIn() {
        LoginViewModel login = new LoginViewModel();
        login.inject(app().getAppComponent());
        login.login("student", "secret123");
        AccountInfo account = await(login.getLoginResult()::getValue);
        PreferenceStore.prefs.edit()
                .putString("access_token", account.accessToken)
                .putString("refresh_token", account.refreshToken)
                .putLong("user_id", account.userId)
                .apply();
    }

    /** The stand-in's counts of what the user has viewed, through the app's own calls. */
    protected static StatsViewModel viewedCounts() {
        StatsViewModel stats = new StatsViewModel();
        stats.inject(app().getAppComponent());
        stats.loadViewedLessonCount();
        stats.loadViewedLiveCount();
        await(() -> stats.getViewedLessonCount().getValue() != null && stats.getViewedLiveCount().getValue() != null);
        return stats;
    }

    /** The text of a view once it is non-empty. */
    protected static String shownText(Activity screen, int id) {
        return await(() -> {
            View view = screen.findViewById(id);
            CharSequence text = view == null ? null : ((TextView) view).getText();
            return text == null || text.length() == 0 ? null : text.toString();
        });
    }
}
