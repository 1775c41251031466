/*
 * Signs in, opens NotificationActivity and checks its toolbar title, the seven notification rows
 * from the server, and which rows have a bold title. Row 0 must carry the expected newest title.
 * Clicking row 4 must start the thematic item screen with id 2 and notification_id 3. Finally, a
 * recreated screen must keep one NotificationContainerFragment.
 */
package app.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.notification.NotificationContainerFragment;
import app.testing.StudentSession;

import com.ai.voa.R;

import com.ai.voa.ui.notification.NotificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The user's notifications, unread ones in bold, each opening its target screen. */
public class NotificationListTest extends HomeTestBase {

    @Test
    public void listsTheUsersNotificationsAndOpensTheTappedOnesTarget() {
        signIn();
        Activity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals("Danh sách thông báo", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.view_recyclerview);
        // The list loads asynchronously, so its count is polled before rows are laid out through
        // row().
        await(() -> list.getAdapter().getItemCount() == 7);
        // Unread flag per row position. A row counts as unread when its title's typeface has the
        // BOLD bit set, and a null typeface counts as not bold.
        boolean[] unread = {true, true, false, true, true, false, false};
        for (int i = 0; i < 7; i++) {
            TextView title = row(list, i).findViewById(R.id.tvTitle);
            assertEquals(unread[i], title.getTypeface() != null && (title.getTypeface().getStyle() & Typeface.BOLD) != 0);
        }
        TextView newest = row(list, 0).findViewById(R.id.tvTitle);
        assertEquals("Bản ghi hội thảo", newest.getText().toString());
        // The started intent must carry both the target item's id and the tapped notification's
        // own id.
        row(list, 4).performClick();
        Intent opened = nextStarted();
        assertEquals("com.ai.voa.ui.thematic.list.ThematicItemActivity", target(opened));
        assertEquals(2, opened.getIntExtra("id", -1));
        assertEquals(3, opened.getIntExtra("notification_id", -1));
        assertEquals(1, StudentSession.childrenAfterRecreate(Robolectric.buildActivity(NotificationActivity.class).setup(), NotificationContainerFragment.class)); // a recreated screen keeps the one child it restored
    }
}
