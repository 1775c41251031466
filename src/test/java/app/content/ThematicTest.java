/*
 * Checks the thematic flow: the thematic tab opens ThematicItemActivity, whose rows open
 * ThematicDetailActivity with the item's video. items() builds the list screen from an intent and
 * returns its first page's RecyclerView, and both the tab path and the notification path use it.
 * Each path checks that viewed("Thematics") recorded the thematic's id. The notification path also
 * waits for the notification to be marked read and checks that a recreate leaves one
 * SingleContentFragment. A separate test binds one holder twice to prove a missing description
 * clears the earlier one.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.model.Thematic;
import app.testing.StudentSession;
import app.thematic.ThematicAdapter;
import app.thematic.ThematicListFragment;
import app.thematic.list2.SingleContentFragment;

import com.ai.voa.R;
import com.ai.voa.ui.thematic.detail.ThematicDetailActivity;
import com.ai.voa.ui.thematic.list.ThematicItemActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ThematicTest extends ContentTest {

    /** The thematic's items as ThematicItemActivity lists them. */
    private static RecyclerView items(Intent intent) {
        // setup() takes the activity through create, start and resume, so its list fragment is
        // attached before the view is looked up.
        ThematicItemActivity screen = Robolectric.buildActivity(ThematicItemActivity.class, intent).setup().get();
        return firstPage(screen.findViewById(R.id.view_recyclerview));
    }

    @Test
    public void tabOpensAThematicWhoseItemsOpenTheirPage() {
        // tap returns the intent that tapping row 1 would start instead of launching it, and the
        // same intent then builds the items screen.
        Intent thematic = tap(showTab(new ThematicListFragment()), 1);
        assertEquals(ThematicItemActivity.class.getName(), thematic.getComponent().getClassName());

        RecyclerView items = items(thematic);
        assertEquals(3, items.getAdapter().getItemCount());
        // Opening the list records a view of the thematic's id, which is 2 for the tab's second
        // row.
        assertTrue(await(() -> viewed("Thematics").contains(2L)));
        Intent item = tap(items, 2);
        assertEquals(ThematicDetailActivity.class.getName(), item.getComponent().getClassName());

        ThematicDetailActivity page = openPage(ThematicDetailActivity.class, item);
        // The detail page loads the item's url into its WebView exactly as given, a relative path.
        assertEquals("/media/thematic23.mp4", shadowOf((WebView) page.findViewById(R.id.view_webview)).getLastLoadedUrl());
        assertEquals("Hỏi đường", title(page));
    }

    @Test
    public void fromANotificationTheItemsAreLoadedByIdAndTheNotificationMarkedRead() {
        // Given only an id and a notification id, the screen loads thematic 1's two items by id
        // and marks notification 3 read.
        RecyclerView items = items(new Intent(app(), ThematicItemActivity.class).putExtra("id", 1).putExtra("notification_id", 3));
        assertEquals(2, items.getAdapter().getItemCount());
        awaitRead(3);
        assertTrue(await(() -> viewed("Thematics").contains(1L)));
        Intent intent = new Intent(app(), ThematicItemActivity.class).putExtra("id", 1);
        // Recreating the screen must not add a second SingleContentFragment, so the count stays at
        // 1.
        assertEquals(1, StudentSession.childrenAfterRecreate(Robolectric.buildActivity(ThematicItemActivity.class, intent).setup(), SingleContentFragment.class));
    }

    @Test
    public void aRecycledRowShowsNoDescriptionOfTheThematicBefore() {
        ThematicAdapter adapter = new ThematicAdapter();
        Thematic described = new Thematic();
        described.description = "Mẫu câu ở sân bay.";
        // The first item has a description and the second has none; binding both into one holder
        // reproduces a recycled row.
        adapter.replaceItems(List.of(described, new Thematic()));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(Robolectric.setupActivity(AppCompatActivity.class)), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // An empty text proves the adapter clears the field when the description is missing
        // instead of keeping the earlier row's text.
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tvDescription)).getText().toString());
    }

    @Test
    public void itemPageToolbarRotatesAndCloses() {
        Intent item = new Intent(app(), ThematicDetailActivity.class).putExtra("json", "{\"id\":11,\"title\":\"Thành viên gia đình\",\"url\":\"/media/thematic11.mp4\"}");
        ThematicDetailActivity page = Robolectric.buildActivity(ThematicDetailActivity.class, item).setup().get();
        // toolbar_right2 requests landscape and toolbar_left finishes the page; neither step needs
        // the server.
        page.findViewById(R.id.toolbar_right2).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        page.findViewById(R.id.toolbar_left).performClick();
        assertTrue(page.isFinishing());
    }
}
