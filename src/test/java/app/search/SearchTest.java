/*
 * Opens SearchActivity before each test and drives it through its search field. search() types a
 * keyword and waits until the screen's SearchFragment has taken it as its query, then returns the
 * results grid. The tests check a keyword's single matching course and the course screen its
 * result opens. They also check the no-match toast after a successful search, the cancel button's
 * two steps, and the back button.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.api.model.Course;
import app.base.list.ItemAdapter;
import app.testing.SignedInTest;

import com.ai.voa.R;
import com.ai.voa.ui.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Search: typed keywords, results and their course, the no-match notice, cancel and back. */
public class SearchTest extends SignedInTest {

    private SearchActivity screen;

    @Before
    public void openSearch() {
        screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private RecyclerView search(String keyword) {
        ((EditText) screen.findViewById(R.id.view_search_field)).setText(keyword);
        RecyclerView grid = screen.findViewById(R.id.view_recyclerview);
        // Typing does not query at once, so the test waits until the fragment's query equals the
        // keyword; the grid's count may still be stale then, which is why callers poll it.
        await(() -> ((SearchFragment) screen.fragment).query.equals(keyword));
        return grid;
    }

    @Test
    public void aKeywordShowsTheMatchingCoursesAndAResultOpensItsCourse() {
        RecyclerView grid = search("ielts");
        await(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("Luyện thi IELTS 6.5", ((ItemAdapter<Course>) grid.getAdapter()).getItem(0).name);

        // Measuring with unspecified specs and laying out at 1080x1920 binds the first result, so
        // its view holder exists for the click.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent course = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.ai.voa.ui.course.CourseActivity", course.getComponent().getClassName());
        assertEquals(3, course.getIntExtra("id", -1));
        // The default passed here is true, so getting false shows the extra was actually set to
        // false.
        assertFalse(course.getBooleanExtra("type", true));
    }

    @Test
    public void aKeywordWithNoMatchShowsTheNotice() {
        RecyclerView grid = search("ielts");
        await(() -> grid.getAdapter().getItemCount() == 1);
        // Searching first for a match makes the grid non-empty, so the zero count afterwards shows
        // the old results were cleared.
        search("khong co khoa nay");
        // The toast appears asynchronously, so await polls until a latest-toast text exists and
        // returns it.
        assertEquals("Không tìm thấy dữ liệu", await(ShadowToast::getTextOfLatestToast));
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void cancelClearsTheTextFirstThenCloses() {
        EditText field = screen.findViewById(R.id.view_search_field);
        field.setText("ielts");
        // The first cancel, with text present, only clears the field; the second, with the field
        // empty, finishes the screen.
        screen.findViewById(R.id.view_cancel).performClick();
        assertEquals("", field.getText().toString());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.view_cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backCloses() {
        screen.findViewById(R.id.view_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
