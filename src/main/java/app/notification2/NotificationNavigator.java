/*
 * Turns the string extras of a push notification into an activity launch. Three numeric extras are
 * read: contentType picks the detail screen, itemId is the content shown there and id identifies
 * the notification, with a missing key counting as 0. A non-zero itemId opens the matching detail
 * screen. Otherwise the app opens its main screen when an access token is stored and the login
 * screen when it is not.
 */
package app.notification2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import app.prefs.PreferenceStore;

import com.ai.voa.ui.course.CourseActivity;
import com.ai.voa.ui.exam.detail.ExamDetailActivity;
import com.ai.voa.ui.library.detail.LibraryDetailActivity;
import com.ai.voa.ui.live.detail.LiveStreamDetailActivity;
import com.ai.voa.ui.login.LoginActivity;
import com.ai.voa.ui.main.MainActivity;
import com.ai.voa.ui.post.detail.PostDetailActivity;
import com.ai.voa.ui.seminar.list.SeminarRecordingsActivity;
import com.ai.voa.ui.thematic.list.ThematicItemActivity;

/**
 * Utils for device push notifications.
 */
public final class NotificationNavigator {
   /**
    * Single shared instance; the class has no other fields.
    */
   public static final NotificationNavigator INSTANCE = new NotificationNavigator();

   /**
    * Handles the data of a notification and opens the matching screen.
    *
    * @param context The receiving context
    * @param extras  Extras
    */
   public final void handleNotification(Context context,
        Bundle extras) {
      Log.d("NotificationUtils", "notification:  " + extras);

      String contentTypeValue = extras.getString("contentType");
      if (contentTypeValue == null) contentTypeValue = "0";
      // Each value must be a decimal integer string, since Integer.parseInt throws
      // NumberFormatException otherwise and nothing here catches it.
      int contentType = Integer.parseInt(contentTypeValue);

      String itemIdValue = extras.getString("itemId");
      if (itemIdValue == null) itemIdValue = "0";
      int itemId = Integer.parseInt(itemIdValue);

      String idValue = extras.getString("id");
      if (idValue == null) idValue = "0";
      int id = Integer.parseInt(idValue);

      Intent intent;

      // An itemId of 0, whether sent or defaulted, means no specific content, so control goes to
      // the else branch.
      if (itemId != 0) {

         // Each case passes the item as "id" and the notification as "notification_id"; for
         // example, contentType 3 with itemId 42 opens ExamDetailActivity with id 42.
         switch (contentType) {
            case 0:
               intent = new Intent(context, LiveStreamDetailActivity.class);
               intent.putExtra("id", itemId);
               intent.putExtra("notification_id", id);
               break;
            case 1:
               intent = new Intent(context, CourseActivity.class);
               intent.putExtra("id", itemId);
               intent.putExtra("notification_id", id);
               // Only the course screen also gets the boolean "type", set to false.
               intent.putExtra("type", false);
               break;
            case 2:
               intent = new Intent(context, ThematicItemActivity.class);
               intent.putExtra("id", itemId);
               intent.putExtra("notification_id", id);
               break;
            case 3:
               intent = new Intent(context, ExamDetailActivity.class);
               intent.putExtra("id", itemId);
               intent.putExtra("notification_id", id);
               break;
            case 4:
               intent = new Intent(context, LibraryDetailActivity.class);
               intent.putExtra("id", itemId);
               intent.putExtra("notification_id", id);
               break;
            case 5:
               intent = new Intent(context, PostDetailActivity.class);
               intent.putExtra("id", itemId);
               intent.putExtra("notification_id", id);
               break;
            case 6:
               intent = new Intent(context, SeminarRecordingsActivity.class);
               intent.putExtra("id", itemId);
               intent.putExtra("notification_id", id);
               break;
            // An unknown contentType starts nothing.
            default:
               return;
         }
         // The new-task flag lets startActivity work when context is not an activity, such as a
         // service that received the push.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(intent);
      } else {
         SharedPreferences pref = PreferenceStore.prefs;
         String accessToken = pref.getString("access_token", "");
         // An empty token, including the "" default for an absent key, counts as logged out.
         boolean isLogged = (accessToken != null ? accessToken : "").length() > 0;
         if (isLogged) {
            intent = new Intent(context, MainActivity.class);
         } else {
            intent = new Intent(context, LoginActivity.class);
         }
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(intent);
      }
   }
}
