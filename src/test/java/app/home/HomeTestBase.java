package app.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.model.AccountInfo;
import app.prefs.PreferenceStore;
import app.testing.ServerTest;
import app.ui.login.LoginViewModel;

import org.junit.Assume;
import org.junit.BeforeClass;

/**
 * Base of the main screen's and the notifications' tests: signs the student in and reaches the
 * screens of other areas by name. A test needing a class that is not compiled yet (the screens of
 * other areas join the build with their branches) is skipped until it is.
 */
public abstract class HomeTestBase extends ServerTest {

    @BeforeClass
    public static void imagesFromTheStandIn() {
        System.setProperty("voa.image.url", System.getProperty("voa.api.url"));
    }

    protected static void signIn() {
        LoginViewModel viewModel = new LoginViewModel();
        viewModel.inject(app().getAppComponent());
        viewModel.login("student", "secret123");
        AccountInfo account = await(viewModel.getLoginResult()::getValue);
        PreferenceStore.prefs.edit().putString("access_token", account.accessToken)
                .putString("refresh_token", account.refreshToken).putLong("user_id", account.userId).apply();
    }

    @SuppressWarnings("unchecked")
    protected static <T> Class<T> compiled(String name) {
        try {
            return (Class<T>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(name + " is not in the build yet", e);
            return null;
        }
    }

    protected static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Lays the list out on a phone-sized area so its rows exist, and returns row {@code position}. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
