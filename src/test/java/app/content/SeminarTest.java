/*
 * Covers the seminar screens. A row in the seminars tab starts the player screen with the workshop
 * id as a long extra. The recordings screen, opened by workshop and notification ids, lists the
 * recordings, records the view, marks the notification read and keeps one child list after
 * recreation. A workshop with nothing recorded shows the empty notice instead.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.voa.R;

import app.lesson.list.LessonListFragment;
import app.seminar.list.SeminarListFragment;
import app.testing.StudentSession;

import com.ai.voa.ui.seminar.detail.PlayerSeminarActivity;
import com.ai.voa.ui.seminar.list.SeminarRecordingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The seminars tab, a workshop's recordings, and the hand-off to the seminar player screen. */
public class SeminarTest extends ContentTest {
    /**
     * Class name that started intents are compared against.
     */
    private static final String PLAYER = PlayerSeminarActivity.class.getName();

    /**
     * Starts the recordings screen with both extras; notification 0 is used where no notification
     * is being checked.
     */
    private static Activity recordings(int workshop, int notification) {
        Intent intent = new Intent(app(), SeminarRecordingsActivity.class).putExtra("id", workshop).putExtra("notification_id", notification);
        return Robolectric.buildActivity(SeminarRecordingsActivity.class, intent).setup().get();
    }

    @Test
    public void tabOpensTheTappedWorkshopInThePlayerScreen() {
        Fragment tab = new SeminarListFragment();
        RecyclerView list = showTab(tab);
        assertEquals(3, list.getAdapter().getItemCount());
        Intent player = tap(list, 1);
        assertEquals(PLAYER, player.getComponent().getClassName());
        // Row 1 is workshop 2. The id is read as a long, so an id stored as an int would read as
        // the default 0.
        assertEquals(2L, player.getLongExtra("id", 0));
    }

    @Test
    public void workshopRecordingsAreListedAndTheViewRecordedAndTheNotificationMarkedRead() {
        RecyclerView list = firstPage(recordings(1, 7).findViewById(R.id.view_recyclerview));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Phần 1: Mở đầu", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());
        assertTrue(await(() -> viewed("Workshops").contains(1L)));
        awaitRead(7);
        assertEquals(1, StudentSession.childrenAfterRecreate(Robolectric.buildActivity(SeminarRecordingsActivity.class,
                new Intent(app(), SeminarRecordingsActivity.class).putExtra("id", 1)).setup(), LessonListFragment.class)); // a recreated screen keeps the one child it restored
        Intent player = tap(list, 1);
        assertEquals(PLAYER, player.getComponent().getClassName());
        assertEquals(1L, player.getLongExtra("id", 0));
    }

    @Test
    public void aWorkshopWithoutRecordingsShowsTheEmptyNotice() {
        TextView notice = recordings(3, 0).findViewById(R.id.view_empty_result_notice);
        // The notice shows only after the empty result arrives, so its visibility is polled.
        await(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals("Nội dung trống", notice.getText().toString());
    }
}
