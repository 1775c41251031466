package app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import apistub.ApiServer;

import app.api.model.AccountInfo;
import app.prefs.PreferenceStore;
import app.ui.login.LoginViewModel;

import com.ai.voa.app.MyApp;

import java.util.function.Supplier;

import player.coreupdate.CoreUpdater;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs the app under Robolectric against a fresh API server stand-in on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws java.io.IOException {
        server = ApiServer.start(0);
        System.setProperty("voa.api.url", "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The player's core updater is one per app; each test's app gets its own. */
    @Before
    public void newCoreUpdater() {
        CoreUpdater.instance = null;
    }

    protected static MyApp app() {
        return (MyApp) RuntimeEnvironment.getApplication();
    }

    /** Signs a user in through the app's LoginViewModel and stores the session as LoginActivity does. */
    protected static AccountInfo signIn(String user, String password) {
        LoginViewModel viewModel = new LoginViewModel();
        viewModel.inject(app().getAppComponent());
        viewModel.login(user, password);
        AccountInfo account = await(viewModel.getLoginResult()::getValue);
        PreferenceStore.prefs.edit().putLong("user_id", account.userId)
                .putString("access_token", account.accessToken)
                .putString("refresh_token", account.refreshToken).commit();
        return account;
    }

    /** The URL of a media file the stand-in serves. */
    protected static String media(String file) {
        return "http://127.0.0.1:" + server.port() + "/media/" + file;
    }

    /** Signs the seed's student (user 1) in. */
    protected static AccountInfo signIn() {
        return signIn("student", "secret123");
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    protected static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10_000;
        T result;
        while ((result = value.get()) == null || Boolean.FALSE.equals(result)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return result;
    }
}
