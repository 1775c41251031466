package app.testing;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.stats.StatsViewModel;

import org.junit.Before;

/** A ServerTest whose user "student" (userId 1) is signed in the way LoginActivity stores it. */
public abstract class SignedInTest extends ServerTest {

    @Before
    public void signInTheStudent() {
        signIn();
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
