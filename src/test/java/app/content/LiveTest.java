/*
 * Tests the live stream detail screen, which loads a meeting's join page in a WebView. The join
 * link is handed straight to the WebView client. The screen passes it to the installed meeting
 * app, or opens that app's store page when the package is missing, and finishes itself either way.
 * Also checks opening from the list and from a notification, view recording, and the toolbar's
 * rotate and close buttons.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import app.live.list.LiveStreamListFragment;

import com.ai.voa.R;
import com.ai.voa.ui.live.detail.LiveStreamDetailActivity;

import org.junit.Test;

public class LiveTest extends ContentTest {

    private static LiveStreamDetailActivity meeting(int id) {
        // Opens by id with notification id 0, for tests where no notification is being checked.
        return openFromNotification(LiveStreamDetailActivity.class, id, 0);
    }

    private static String page(LiveStreamDetailActivity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.view_webview)).getLastLoadedUrl();
    }

    /** The page's join link, as the WebView hands it to its client. */
    private static void join(LiveStreamDetailActivity screen, String url) {
        WebView web = screen.findViewById(R.id.view_webview);
        // Calls the client the way a page navigation would, so no real link has to be clicked.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    @Test
    public void tabOpensTheTappedMeetingWhichLoadsItsJoinPageAndRecordsTheView() {
        LiveStreamDetailActivity screen = openRow(new LiveStreamListFragment(), 1, LiveStreamDetailActivity.class);
        assertEquals("https://meet.learning.example/j/1002", page(screen));
        assertEquals("Giải đề IELTS Writing", title(screen));
        assertTrue(await(() -> viewed("LiveStreamings").contains(2L)));
    }

    @Test
    public void fromANotificationTheMeetingIsLoadedByIdAndTheNotificationMarkedRead() {
        LiveStreamDetailActivity screen = openFromNotification(LiveStreamDetailActivity.class, 3, 4);
        assertEquals("https://meet.learning.example/j/1003", page(screen));
        // The title arrives after the load by id, so it is polled until it is non-empty.
        assertEquals("Hỏi đáp ngữ pháp", await(() -> title(screen).isEmpty() ? null : title(screen)));
        awaitRead(4);
        assertTrue(await(() -> viewed("LiveStreamings").contains(3L)));
    }

    @Test
    public void joiningWithoutTheMeetingAppOpensItsStorePage() {
        LiveStreamDetailActivity screen = meeting(1);
        join(screen, "zoommtg://zoom.us/join?confno=1001");
        Intent store = shadowOf(app()).getNextStartedActivity();
        // The store URI names the meeting app's package, the same package the next test installs.
        assertEquals("market://details?id=us.zoom.videomeetings", store.getDataString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void joiningWithTheMeetingAppInstalledHandsItTheUrl() {
        // Installing a package with this name in the shadow package manager makes the meeting app
        // count as present.
        PackageInfo zoom = new PackageInfo();
        zoom.packageName = "us.zoom.videomeetings";
        zoom.applicationInfo = new ApplicationInfo();
        zoom.applicationInfo.packageName = zoom.packageName;
        shadowOf(app().getPackageManager()).installPackage(zoom);
        LiveStreamDetailActivity screen = meeting(1);
        join(screen, "zoommtg://zoom.us/join?confno=1001");
        Intent meeting = shadowOf(app()).getNextStartedActivity();
        // The meeting URL is passed on unchanged as the data of a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, meeting.getAction());
        assertEquals("zoommtg://zoom.us/join?confno=1001", meeting.getDataString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void toolbarRotatesAndCloses() {
        LiveStreamDetailActivity screen = meeting(1);
        screen.findViewById(R.id.toolbar_right2).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        screen.findViewById(R.id.toolbar_left).performClick();
        assertTrue(screen.isFinishing());
    }
}
