/*
 * Checks the courses tab's all-courses list and the my-courses presenter for the signed-in user.
 * The first test moves the tab's ViewPager to page 1 and finds the CourseHomeFragment among its
 * children. It then re-attaches the tab, pages on scroll, reloads on pull and opens a course. The
 * second test loads my courses through MyCoursesPresenter directly. It then signs in as another
 * user and loads again to show the list follows the session.
 */
package app.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.api.model.Course;
import app.api.request.PageRequest;
import app.course.home.CourseHomeFragment;
import app.course.list2.MyCoursesPresenter;
import app.course.home.CourseTabFragment;
import app.testing.ServerTest;
import app.testing.StudentSession;

import com.ai.voa.R;
import com.ai.voa.ui.course.CourseActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

public class CoursesTabTest extends ServerTest {
    @Before
    public void signInTheStudent() {
        signIn();
    }

    @Test
    public void allCoursesPageOnScrollReloadOnPullAndOpenACourse() {
        CourseTabFragment tab = new CourseTabFragment();
        StudentSession.host(tab);
        ((ViewPager) tab.requireView().findViewById(R.id.viewPager)).setCurrentItem(1);
        // The pager creates its pages lazily, so the home page is awaited among the tab's child
        // fragments after switching to it.
        CourseHomeFragment home = await(() -> (CourseHomeFragment) tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CourseHomeFragment).findFirst().orElse(null));
        // Shown again, as the main screen does when the tab comes back: each page is still added once.
        Object shown = await(() -> home.viewModel.getCoursesLiveData().getValue());
        tab.getParentFragmentManager().beginTransaction().detach(tab).commitNow();
        tab.getParentFragmentManager().beginTransaction().attach(tab).commitNow();
        // Re-attaching gives home a new view, so the list is looked up from its current view.
        RecyclerView list = await(home::getView).findViewById(R.id.view_list_product);
        await(() -> home.viewModel.getCoursesLiveData().getValue() != shown); // the view's own reload came back
        await(() -> list.getAdapter().getItemCount() == 20);

        list.scrollToPosition(19);
        // Scrolling to row 19 of the first 20 loads the next page and brings the total to 26.
        await(() -> list.getAdapter().getItemCount() == 26);

        // Pulled at the top of the list, as a pull to refresh is.
        list.scrollToPosition(0);
        // Refresh is run from the top of the list, where a pull would start, and must end with the
        // spinner stopped.
        home.onRefresh();
        await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(false, ((SwipeRefreshLayout) home.requireView().findViewById(R.id.swipe)).isRefreshing());

        await(() -> list.findViewHolderForAdapterPosition(0)).itemView.performClick();
        Intent opened = StudentSession.nextStarted();
        assertEquals(CourseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("id", -1));
        // A course from this list opens CourseActivity with type false, matching openCourse.
        assertEquals(false, opened.getBooleanExtra("type", true));
    }

    @Test
    public void myCoursesAreAllTheSignedInUsersRegistrations() {
        MyCoursesPresenter presenter = new MyCoursesPresenter();
        presenter.inject(app().getAppComponent());
        presenter.load(new PageRequest());
        List<? extends Course> courses = await(presenter.getLiveData()::getValue);
        // The student's registrations are courses 1, 2 and 5, in that order.
        assertEquals(List.of(1, 2, 5), courses.stream().map(c -> c.id).collect(Collectors.toList()));
        signIn("teacher", "teach456");
        presenter.load(new PageRequest());
        // The reload is detected by the value changing by reference from the first list; the
        // teacher then has 12 courses.
        await(() -> presenter.getLiveData().getValue() != courses);
        assertEquals(12, presenter.getLiveData().getValue().size());
    }
}
