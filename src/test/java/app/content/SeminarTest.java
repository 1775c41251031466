package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.voa.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The seminar screens are looked up by name: they hand off to PlayerSeminarActivity, which comes
 * into the build with the player, and until then these tests are skipped.
 */
public class SeminarTest extends ContentTest {
    private static final String PLAYER = "com.ai.voa.ui.seminar.detail.PlayerSeminarActivity";

    @Before
    public void needsThePlayerScreen() {
        assumeTrue(exists(PLAYER) && exists("app.seminar.list.SeminarListFragment"));
    }

    private static boolean exists(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity recordings(int workshop, int notification) throws Exception {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName("com.ai.voa.ui.seminar.list.SeminarRecordingsActivity");
        Intent intent = new Intent(app(), screen).putExtra("id", workshop).putExtra("notification_id", notification);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void tabOpensTheTappedWorkshopInThePlayerScreen() throws Exception {
        Fragment tab = (Fragment) Class.forName("app.seminar.list.SeminarListFragment").getDeclaredConstructor().newInstance();
        RecyclerView list = showTab(tab);
        assertEquals(3, list.getAdapter().getItemCount());
        Intent player = tap(list, 1);
        assertEquals(PLAYER, player.getComponent().getClassName());
        assertEquals(2L, player.getLongExtra("id", 0));
    }

    @Test
    public void workshopRecordingsAreListedAndTheViewRecordedAndTheNotificationMarkedRead() throws Exception {
        RecyclerView list = firstPage(recordings(1, 7).findViewById(R.id.view_recyclerview));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Phần 1: Mở đầu", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());
        assertTrue(await(() -> viewed("Workshops").contains(1L)));
        awaitRead(7);
        Intent player = tap(list, 1);
        assertEquals(PLAYER, player.getComponent().getClassName());
        assertEquals(1L, player.getLongExtra("id", 0));
    }

    @Test
    public void aWorkshopWithoutRecordingsShowsTheEmptyNotice() throws Exception {
        TextView notice = recordings(3, 0).findViewById(R.id.view_empty_result_notice);
        await(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals("Nội dung trống", notice.getText().toString());
    }
}
