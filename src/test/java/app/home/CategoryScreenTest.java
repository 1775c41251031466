/*
 * Follows a category from the main screen's drawer to its CategoryActivity and on to a course.
 * Tapping the title of the drawer's second category expands it. Tapping its first subcategory
 * yields the intent for category 21, which then builds the screen. That screen shows the empty
 * notice, so its course list is filled by hand through the adapter, and tapping the row yields the
 * CourseActivity intent. A final recreate checks that only one CategoryFragment is added.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.model.Course;
import app.base.list.SwipeListFragment;
import app.course.list.CategoryFragment;
import app.list.widget.BaseRecyclerAdapter;
import app.testing.StudentSession;

import com.ai.voa.R;

import java.util.List;

import com.ai.voa.ui.category.CategoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A drawer category opens its screen, titled with it and listing its courses; a course opens its screen. */
public class CategoryScreenTest extends HomeTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void drawerCategoryOpensItsScreenWhoseCoursesOpenTheCourseScreen() {
        signIn();
        Activity main = MainScreenTest.startMain();
        RecyclerView drawer = main.findViewById(R.id.rv_categories);
        // The drawer lists four categories once loaded; row 1's title is checked before that row
        // is expanded.
        await(() -> drawer.getAdapter().getItemCount() == 4);
        View languages = row(drawer, 1);
        assertEquals("Ngoại ngữ", ((TextView) languages.findViewById(R.id.tvTitleCategory)).getText().toString());
        languages.findViewById(R.id.tvTitleCategory).performClick();
        row(drawer, 1);
        row(languages.findViewById(R.id.rvCategory), 0).performClick();
        Intent category = nextStarted();
        assertEquals("com.ai.voa.ui.category.CategoryActivity", target(category));
        // The first subcategory of the expanded category is category 21, passed as the id extra.
        assertEquals(21, category.getIntExtra("id", -1));

        Activity screen = Robolectric.buildActivity(CategoryActivity.class, category).setup().get();
        assertEquals("Tiếng Anh", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        TextView empty = screen.findViewById(R.id.view_empty_result_notice);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("Nội dung trống", empty.getText().toString());

        // The course list is the first child fragment of the screen's first fragment. The
        // unchecked cast lets the test place a Course with id 7 directly in its adapter.
        SwipeListFragment<?, ?> courses = (SwipeListFragment<?, ?>) ((FragmentActivity) screen).getSupportFragmentManager()
                .getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        Course course = new Course();
        course.id = 7;
        ((BaseRecyclerAdapter<Course>) courses.getAdapter()).replaceItems(List.of(course));
        row(screen.findViewById(R.id.view_recyclerview), 0).performClick();
        Intent opened = nextStarted();
        assertEquals("com.ai.voa.ui.course.CourseActivity", target(opened));
        assertEquals(7, opened.getIntExtra("id", -1));
        // type false matches how other course lists open CourseActivity.
        assertFalse(opened.getBooleanExtra("type", true));
        // Recreating the category screen must leave exactly one CategoryFragment.
        assertEquals(1, StudentSession.childrenAfterRecreate(Robolectric.buildActivity(CategoryActivity.class, category).setup(), CategoryFragment.class));
    }
}
