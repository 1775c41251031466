/*
 * Signs in, starts the main screen and checks the home tab's bulletin list. It waits for seven
 * rows, then for each position checks that the adapter's view type equals that position. It then
 * clicks the row and checks which activity the click starts and the integer id extra it carries.
 */
package app.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.course.list2.HomeListFragment;
import app.testing.StudentSession;

import com.ai.voa.R;

import org.junit.Test;

/** The home tab lists the bulletin board and opens each item's screen by its type. */
public class HomeTabTest extends HomeTestBase {

    @Test
    public void bulletinItemsShowByTypeAndOpenTheirScreens() {
        signIn();
        Activity main = MainScreenTest.startMain();
        RecyclerView list = StudentSession.page((FragmentActivity) main, HomeListFragment.class)
                .requireView().findViewById(R.id.view_recyclerview);
        // Rows arrive asynchronously from the server, so the adapter count is polled until all
        // seven are present before any row is read or clicked.
        await(() -> list.getAdapter().getItemCount() == 7);
        String[] screens = {"live.detail.LiveStreamDetailActivity", "course.CourseActivity",
            "thematic.list.ThematicItemActivity", "exam.detail.ExamDetailActivity",
            "library.detail.LibraryDetailActivity", "post.detail.PostDetailActivity",
            "seminar.list.SeminarRecordingsActivity"};
        // ids[type] pairs with screens[type]; for example, the row at position 3 must open the
        // exam detail screen with id 3, and position 4 the library detail screen with id 2.
        int[] ids = {1, 2, 2, 3, 2, 3, 2};
        for (int type = 0; type < 7; type++) {
            assertEquals(type, list.getAdapter().getItemViewType(type));
            row(list, type).performClick();
            Intent opened = nextStarted();
            assertEquals("com.ai.voa.ui." + screens[type], target(opened));
            assertEquals(ids[type], opened.getIntExtra("id", -1));
        }
    }
}
