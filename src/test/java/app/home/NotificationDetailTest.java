/*
 * Builds a Notification model with a title and description and passes it as Gson JSON in the json
 * extra to NotificationDetailActivity. It checks that the toolbar shows the title and that the
 * WebView was loaded with HTML whose body is the description. It then checks that a recreated
 * screen holds exactly one WebViewContainerFragment.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import app.api.model.Notification;
import app.notification.webview.WebViewContainerFragment;
import app.testing.StudentSession;
import app.util.AppUtils;

import com.ai.voa.R;
import com.ai.voa.ui.notification.detail.NotificationDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The notification detail screen shows the notification's page under its title. */
public class NotificationDetailTest extends HomeTestBase {

    @Test
    public void showsTheNotificationPageInTheWebView() {
        Notification notification = new Notification();
        notification.title = "Khoá học mới";
        notification.description = "Tiếng Anh thương mại giảm 50% học phí cho lớp #1.";
        // The screen reads its notification from this JSON string, so the model is serialised with
        // the app's own Gson to match the field naming it expects.
        Intent intent = new Intent(app(), NotificationDetailActivity.class)
                .putExtra("json", AppUtils.getGson().toJson(notification));
        Activity detail = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
        assertEquals("Khoá học mới", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        // The content goes through loadDataWithBaseURL rather than loadUrl, so the data of the
        // last such call holds the generated page.
        String page = shadowOf((WebView) detail.findViewById(R.id.view_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<body>Tiếng Anh thương mại giảm 50% học phí cho lớp #1.</body>"));
        assertEquals(1, StudentSession.childrenAfterRecreate(Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup(), WebViewContainerFragment.class)); // a recreated screen keeps the one child it restored
    }
}
