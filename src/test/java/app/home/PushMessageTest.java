/*
 * Feeds FcmService the same MESSAGING_EVENT intent Firebase would deliver, then reads the posted
 * notification from the shadow NotificationManager by the message's item id. Tapping a
 * notification sends its content intent and reads the next started activity. The tests cover a
 * data-only message getting a default title, and a full message's channel, texts and target
 * screen. They also cover a tap whose target depends on whether an access token is stored, and
 * FcmIdService logging a new token.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.prefs.PreferenceStore;

import com.ai.voa.service.FcmIdService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

import com.ai.voa.service.FcmService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Push messages become system notifications whose tap opens the message's screen; new tokens are taken. */
public class PushMessageTest extends HomeTestBase {

    /** Hands FcmService a message as FCM does, and returns the notification it posts. */
    private static Notification deliver(String id, String itemId, String contentType) {
        // Data keys go into plain extras, while the gcm.notification.* extras give the message a
        // notification part with a title and body.
        Intent message = new Intent(FirebaseMessagingService.MESSAGING_EVENT)
                .putExtra("id", id).putExtra("itemId", itemId).putExtra("contentType", contentType)
                .putExtra("title", "Chủ đề mới: Du lịch").putExtra("body", "Thêm ba bài học mới.")
                .putExtra("gcm.notification.title", "Chủ đề mới: Du lịch")
                .putExtra("gcm.notification.body", "Thêm ba bài học mới.");
        // create() and then startCommand() run the service's lifecycle with the message as its
        // start intent.
        Robolectric.buildService(FcmService.class, message)
                .create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are looked up by the item id parsed as an int, so itemId must be numeric;
        // for example, deliver("3", "2", "2") is read back as notification 2.
        return shadowOf(manager).getNotification(Integer.parseInt(itemId));
    }

    @Test
    public void aDataOnlyMessageIsPostedWithTheDefaultText() throws Exception {
        // No title or body extras are given, so the posted notification shows a default title.
        Robolectric.buildService(FcmService.class, new Intent(FirebaseMessagingService.MESSAGING_EVENT)
                .putExtra("id", "5").putExtra("itemId", "7").putExtra("contentType", "2")).create().startCommand(0, 1);
        Notification notification = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertEquals("Sample", shadowOf(notification).getContentTitle().toString());
        assertEquals(7, tap(notification).getIntExtra("id", -1));
    }

    private static Intent tap(Notification notification) throws Exception {
        // send() on the content PendingIntent starts its activity under Robolectric, which
        // nextStarted then picks up.
        notification.contentIntent.send();
        return nextStarted();
    }

    @Test
    public void messageBecomesANotificationWhoseTapOpensItsTarget() throws Exception {
        Notification notification = deliver("3", "2", "2");
        assertEquals("2", notification.getChannelId());
        assertEquals("Chủ đề mới: Du lịch", shadowOf(notification).getContentTitle().toString());
        assertEquals("Thêm ba bài học mới.", shadowOf(notification).getContentText().toString());
        Intent opened = tap(notification);
        assertEquals("com.ai.voa.ui.thematic.list.ThematicItemActivity", target(opened));
        assertEquals(2, opened.getIntExtra("id", -1));
        assertEquals(3, opened.getIntExtra("notification_id", -1));

        // For content type 1 with item 0, the tap target depends on login state: with an access
        // token stored, it opens MainActivity.
        PreferenceStore.prefs.edit().putString("access_token", "stored").apply();
        assertEquals("com.ai.voa.ui.main.MainActivity", target(tap(deliver("4", "0", "1"))));
        PreferenceStore.prefs.edit().remove("access_token").apply();
        // Once the token is removed, the same message's tap opens LoginActivity instead.
        assertEquals("com.ai.voa.ui.login.LoginActivity", target(tap(deliver("4", "0", "1"))));
    }

    @Test
    public void newTokenIsTakenAsTheInstanceIdsToken() {
        // The NEW_TOKEN intent carries the current instance id token, and the service must log
        // exactly that token under its own tag.
        Robolectric.buildService(FcmIdService.class, new Intent(FirebaseMessagingService.NEW_TOKEN)
                .putExtra("token", FirebaseInstanceId.getInstance().getToken())).create().startCommand(0, 1);
        assertTrue(ShadowLog.getLogsForTag("FcmIdService").stream().anyMatch(log ->
                log.msg.equals("Refreshed token: " + FirebaseInstanceId.getInstance().getToken())));
    }
}
