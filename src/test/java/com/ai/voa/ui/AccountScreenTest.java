package com.ai.voa.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.testing.ServerTest;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;

/** What the account screens' tests share: typing, the shown Snackbar, the next screen, a session. */
public abstract class AccountScreenTest extends ServerTest {

    /** Material's SnackbarManager is process-wide: drop the Snackbar an earlier test left showing. */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        Field instance = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the Snackbar the screen shows. */
    protected static String snackbar(Activity activity) {
        return await(() -> {
            TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
            return text == null ? null : text.getText().toString();
        });
    }

    /** The intent of the next screen the activity starts. */
    protected static Intent nextStarted(Activity activity) {
        return await(shadowOf(activity)::getNextStartedActivity);
    }

    /** The HTTP status the stand-in answers to a GET of path with this bearer token. */
    protected static int status(String path, String token) throws java.io.IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        return connection.getResponseCode();
    }
}
