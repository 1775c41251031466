/*
 * Base for the content screen tests. Each test signs in first. Helpers then host a list fragment,
 * wait for its first row, tap a row and capture the intent it starts, or start a detail activity
 * and wait for its WebView to load. Checks of server-side effects use direct authenticated GETs on
 * the test server, which return the viewed item ids and the notification read statuses recorded
 * for user 1.
 */
package app.content;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.testing.ServerTest;

import com.ai.voa.R;
import com.ai.voa.widget.AppToolbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;

/** Signed in as the stand-in's student (user 1); hosts list tabs and reads what the stand-in recorded. */
public abstract class ContentTest extends ServerTest {
    /**
     * Bearer token that get sends; logIn sets it before each test.
     */
    protected String token;

    @Before
    public void logIn() {
        token = signIn().accessToken;
    }

    /** The tab fragment in a plain activity, with its first page shown. */
    protected static RecyclerView showTab(Fragment tab) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return firstPage(tab.requireView().findViewById(R.id.view_recyclerview));
    }

    /** The list once its first row is shown. */
    protected static RecyclerView firstPage(RecyclerView list) {
        // Rows bind only after the data arrives; waiting for a view holder at position 0 makes
        // sure rows are laid out, not just counted.
        await(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /** The screen the intent starts, once its WebView has loaded a page. */
    protected static <A extends Activity> A openPage(Class<A> screen, Intent intent) {
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        WebView web = activity.findViewById(R.id.view_webview);
        // Some screens load a URL and others load HTML through loadDataWithBaseURL, so either one
        // counts as loaded.
        await(() -> shadowOf(web).getLastLoadedUrl() != null || shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return activity;
    }

    /** Taps row position of the tab and opens the detail screen it starts, which must be screen. */
    protected static <A extends Activity> A openRow(Fragment tab, int position, Class<A> screen) {
        Intent detail = tap(showTab(tab), position);
        // Checks that the tapped row targets the expected screen, then launches that screen with
        // the same intent.
        org.junit.Assert.assertEquals(screen.getName(), detail.getComponent().getClassName());
        return openPage(screen, detail);
    }

    /** The detail screen as a notification about item id opens it. */
    protected static <A extends Activity> A openFromNotification(Class<A> screen, int id, int notificationId) {
        // The intent carries only the id and notification_id extras, and no other data.
        return openPage(screen, new Intent(app(), screen).putExtra("id", id).putExtra("notification_id", notificationId));
    }

    /** Waits until the stand-in holds the notification as read. */
    protected void awaitRead(long notificationId) {
        await(() -> notificationStatus(notificationId) == 1);
    }

    protected static String title(Activity screen) {
        return ((AppToolbar) screen.findViewById(R.id.toolbar)).getTitleView().getText().toString();
    }

    /** Taps row position and returns the screen it starts. */
    protected static Intent tap(RecyclerView list, int position) {
        // Scrolling first makes the row bind, and its view holder may appear only after layout,
        // hence the wait.
        list.scrollToPosition(position);
        View row = await(() -> list.findViewHolderForAdapterPosition(position)).itemView;
        row.performClick();
        // Returns the next intent recorded on the application, or null if the click started
        // nothing.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Ids of the items of kinds ("Libraries", "Articles", ...) the stand-in recorded as viewed by user 1, latest first. */
    protected List<Long> viewed(String kinds) {
        // The response is nested: get returns the outer data, then data.data is the array, and
        // each item holds its id under its own data object.
        JsonArray items = get("MobileApplicationApi/GetViewed" + kinds + "?userId=1&maxResultCount=50")
                .getAsJsonObject().get("data").getAsJsonObject().get("data").getAsJsonArray();
        List<Long> ids = new ArrayList<>();
        items.forEach(item -> ids.add(item.getAsJsonObject().get("data").getAsJsonObject().get("id").getAsLong()));
        return ids;
    }

    /** The stand-in's read status of one of user 1's notifications (1 = read). */
    protected int notificationStatus(long notificationId) {
        // Scans for the matching notificationId; a missing notification fails the test instead of
        // returning a status.
        for (JsonElement n : get("NotificationMessage/GetAllByUserId?id=1&maxResultCount=50").getAsJsonObject().get("data").getAsJsonArray()) {
            if (n.getAsJsonObject().get("notificationId").getAsLong() == notificationId) {
                return n.getAsJsonObject().get("status").getAsInt();
            }
        }
        throw new AssertionError("no notification " + notificationId);
    }

    /** The data of a GET on the stand-in's /api/services/app/ path. */
    private JsonElement get(String path) {
        try {
            // Goes straight to the test server without the app's API layer, so the checks see
            // recorded state apart from the screens under test.
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/services/app/" + path).openConnection();
            http.setRequestProperty("Authorization", "Bearer " + token);
            try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
                // Only the top-level data member is returned; callers unwrap any further levels
                // themselves.
                return JsonParser.parseReader(in).getAsJsonObject().get("data");
            }
        } catch (java.io.IOException e) {
            // An IO failure becomes an AssertionError, so the helpers need no throws clause and
            // the test fails.
            throw new AssertionError(e);
        }
    }
}
