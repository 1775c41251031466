/*
 * Runs the app outside the normal test suite. main starts the local API server, points the app's
 * API URL and Robolectric's dependency lookup at the right places, then runs the nested Launch
 * test through JUnitCore. Launch builds the manifest's launcher activity, then keeps building
 * whatever activity each screen starts until one starts nothing within the wait. It prints that
 * screen's visible text and saves its rendering. The process exit code reflects whether Launch
 * passed.
 */
package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import apistub.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would: the API server stand-in on 127.0.0.1 (port 8080, or a free one),
 * then the manifest's launcher activity under Robolectric, following the screens it opens until
 * one stays. Prints that screen and its text and saves it as target/screenshot.png.
 */
public class StartApp {

    public static void main(String[] args) throws IOException {
        ApiServer server;
        try {
            // Port 8080 is tried first; if it is taken, port 0 asks the system for any free port,
            // and server.port() reports the one actually bound.
            server = ApiServer.start(8080);
        } catch (BindException e) {
            server = ApiServer.start(0);
        }
        // Set before Launch runs, so the app under Robolectric sees this server's address.
        System.setProperty("voa.api.url", "http://127.0.0.1:" + server.port());
        // Robolectric takes android-all from the local Maven repository, as the pom's tests do.
        URL androidJar = StartApp.class.getClassLoader().getResource("android/app/Activity.class");
        // For a class inside a jar, getPath() gives file:/…/x.jar!/android/app/Activity.class, and
        // the part between file: and ! is the jar's file path; its parent directory is then used.
        String jar = androidJar.getPath().substring("file:".length(), androidJar.getPath().indexOf('!'));
        System.setProperty("robolectric.dependency.dir", new File(jar).getParent());
        // Turns off Robolectric's preinstrumented jars, so it resolves the plain android-all
        // artifact from the directory set above.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.out.println("API server stand-in on " + System.getProperty("voa.api.url"));
        // JUnitCore.run with no listeners reports nothing itself, so failures are printed from the
        // result as stack traces.
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        // The server is stopped before exiting, and the exit status is 0 only when Launch
        // succeeded.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode renders real pixels for the screenshot, on a 360x640 dp xhdpi screen.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Launch {

        @Test
        public void launch() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen;
            // Each pass builds the activity named by the current intent and hands it that intent,
            // so its extras are delivered. The loop ends on the first activity that starts no
            // other within nextScreen's wait, leaving screen holding it.
            do {
                System.out.println("Opening " + intent.getComponent().getClassName());
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
            } while ((intent = nextScreen(screen)) != null);
            System.out.println("Showing " + screen.getClass().getName() + ":");
            View decor = screen.getWindow().getDecorView();
            printText(decor);
            // The bitmap takes the decor's laid-out width and height, so the whole window is
            // captured.
            Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(shot));
            File file = new File("target/screenshot.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        }

        /** The screen the activity opens within 5 s (the splash takes about 2.5 s), or null. */
        private static Intent nextScreen(Activity activity) throws InterruptedException {
            // Polls every 20 ms for up to 5000 ms of wall-clock time, idling the main looper on
            // each pass to run what is due before checking for a started activity.
            for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    return next;
                }
            }
            return null;
        }

        /** Prints each shown text view's text (or an empty field's hint), in layout order. */
        private static void printText(View view) {
            // A view that is not VISIBLE is skipped together with its whole subtree.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // An EditText with no text prints its hint instead, marked as a hint; other text
                // views print their text even when it is empty.
                boolean hint = text instanceof EditText && text.getText().length() == 0;
                System.out.println("  " + view.getClass().getSimpleName() + (hint ? " (hint): " + text.getHint() : ": " + text.getText()));
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printText(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
