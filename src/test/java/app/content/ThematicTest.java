package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.thematic.ThematicListFragment;

import com.ai.voa.R;
import com.ai.voa.ui.thematic.detail.ThematicDetailActivity;
import com.ai.voa.ui.thematic.list.ThematicItemActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ThematicTest extends ContentTest {

    /** The thematic's items as ThematicItemActivity lists them. */
    private static RecyclerView items(Intent intent) {
        ThematicItemActivity screen = Robolectric.buildActivity(ThematicItemActivity.class, intent).setup().get();
        return firstPage(screen.findViewById(R.id.view_recyclerview));
    }

    @Test
    public void tabOpensAThematicWhoseItemsOpenTheirPage() {
        Intent thematic = tap(showTab(new ThematicListFragment()), 1);
        assertEquals(ThematicItemActivity.class.getName(), thematic.getComponent().getClassName());

        RecyclerView items = items(thematic);
        assertEquals(3, items.getAdapter().getItemCount());
        assertTrue(await(() -> viewed("Thematics").contains(2L)));
        Intent item = tap(items, 2);
        assertEquals(ThematicDetailActivity.class.getName(), item.getComponent().getClassName());

        ThematicDetailActivity page = openPage(ThematicDetailActivity.class, item);
        assertEquals("/media/thematic23.mp4", shadowOf((WebView) page.findViewById(R.id.view_webview)).getLastLoadedUrl());
        assertEquals("Hỏi đường", title(page));
    }

    @Test
    public void fromANotificationTheItemsAreLoadedByIdAndTheNotificationMarkedRead() {
        RecyclerView items = items(new Intent(app(), ThematicItemActivity.class).putExtra("id", 1).putExtra("notification_id", 3));
        assertEquals(2, items.getAdapter().getItemCount());
        awaitRead(3);
        assertTrue(await(() -> viewed("Thematics").contains(1L)));
    }

    @Test
    public void itemPageToolbarRotatesAndCloses() {
        Intent item = new Intent(app(), ThematicDetailActivity.class).putExtra("json", "{\"id\":11,\"title\":\"Thành viên gia đình\",\"url\":\"/media/thematic11.mp4\"}");
        ThematicDetailActivity page = Robolectric.buildActivity(ThematicDetailActivity.class, item).setup().get();
        page.findViewById(R.id.toolbar_right2).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        page.findViewById(R.id.toolbar_left).performClick();
        assertTrue(page.isFinishing());
    }
}
