package app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import apistub.ApiServer;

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
