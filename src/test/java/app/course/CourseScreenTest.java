/*
 * Exercises the course screens for a signed-in student. It covers CourseActivity's header, lessons
 * and comments, its links to CourseDetailActivity, the HTML course content, the detail screen's
 * bottom bar and how lessons open by type. openCourse builds the screen the way the all-courses
 * list does, with type false, and other test classes reuse it. Pages inside an activity are found
 * with StudentSession.page and rows with StudentSession.row. Intents the screens would start are
 * read back with StudentSession.nextStarted instead of being launched.
 */
package app.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.model.Course;
import app.comment.CommentFragment;
import app.course.detail.ProductDetailFragment;
import app.coursedetail.chat.StudentListFragment;
import app.testing.ServerTest;
import app.testing.StudentSession;
import app.ui.courselist.CourseListFragment;

import com.ai.voa.R;
import com.ai.voa.ui.course.CourseActivity;
import com.ai.voa.ui.course.detail.CourseDetailActivity;
import com.ai.voa.ui.exam.ExamActivity;
import com.ai.voa.ui.learning.webview.WebViewFlashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CourseScreenTest extends ServerTest {
    @Before
    public void signInTheStudent() {
        // Signs in before each test; the views checked below are read for user 1.
        signIn();
    }

    /** The course screen as the all-courses list opens it. */
    public static CourseActivity openCourse(int id) {
        // The type extra is false here, while the links out of this screen open
        // CourseDetailActivity with it set to true.
        Intent intent = new Intent(app(), CourseActivity.class).putExtra("id", id).putExtra("type", false);
        return Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
    }

    @Test
    public void courseScreenShowsHeaderLessonsCommentsRecordsTheViewAndOpensTheDetail() {
        CourseActivity activity = openCourse(1);
        TextView name = activity.findViewById(R.id.tvCourseName);
        // The course name arrives asynchronously, so the test waits for it before checking the
        // price and the subscriber block.
        await(() -> "Tiếng Anh giao tiếp cơ bản".contentEquals(name.getText()));
        assertEquals("0 VNĐ", ((TextView) activity.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.constraintSubscriber).getVisibility());
        RecyclerView lessons = StudentSession.page(activity, CourseListFragment.class).requireView().findViewById(R.id.view_recyclerview);
        await(() -> lessons.getAdapter().getItemCount() == 5);
        RecyclerView comments = StudentSession.page(activity, CommentFragment.class).requireView().findViewById(R.id.view_recyclerview);
        await(() -> comments.getAdapter().getItemCount() == 2);
        // Opening the screen records a view of course 1 for user 1 on the server, which arrives
        // after the screen is shown.
        await(() -> server.views(1, "courses").contains(1L));

        activity.findViewById(R.id.tvBuySubscriber).performClick();
        Intent opened = StudentSession.nextStarted();
        assertEquals(CourseDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("id", -1));
        assertTrue(opened.getBooleanExtra("type", false));
        // Register opens the same detail screen and also finishes the course screen, which the
        // last assertion checks.
        StudentSession.page(activity, ProductDetailFragment.class).requireView().findViewById(R.id.btnRegister).performClick();
        Intent registered = StudentSession.nextStarted();
        assertEquals(CourseDetailActivity.class.getName(), registered.getComponent().getClassName());
        assertTrue(registered.getBooleanExtra("type", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void courseContentWithPercentAndHashSignsReachesItsPageWhole() {
        ProductDetailFragment detail = StudentSession.page(openCourse(1), ProductDetailFragment.class);
        // Waits until the viewModel holds the course, so the fragment's own load has finished
        // before content is loaded by hand.
        await(detail.viewModel.getCourseLiveData()::getValue);
        Course course = new Course();
        course.content = "Giảm 50% học phí cho lớp #1";
        detail.loadProductHtml(course);
        WebView page = detail.requireView().findViewById(R.id.view_webview);
        // The text must reach the body with % and # intact; both carry special meaning in a data
        // URL, and the page is loaded with loadDataWithBaseURL.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<body>Giảm 50% học phí cho lớp #1</body>"));
    }

    @Test
    public void courseDetailBottomBarSwitchesBetweenLessonsLecturerAndStudents() {
        Intent intent = new Intent(app(), CourseDetailActivity.class).putExtra("id", 1).putExtra("type", true);
        CourseDetailActivity activity = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        // The navigation view's first child holds the item views, so child i is the i-th tab and
        // should select pager page i.
        ViewGroup bar = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.view_bottom_navigation)).getChildAt(0);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        bar.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Each switch is also checked to have created that page's fragment, comments on page 1 and
        // students on page 2.
        StudentSession.page(activity, CommentFragment.class);
        bar.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        StudentSession.page(activity, StudentListFragment.class);
        bar.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void lessonsOfAFreeCourseOpenByType() {
        CourseListFragment lessons = StudentSession.page(openCourse(1), CourseListFragment.class);
        // Row 1 is a video lesson, row 3 an exam and row 4 a web lesson; each row's type decides
        // which activity it starts.
        StudentSession.row(lessons, R.id.view_recyclerview, 1).performClick();
        Intent video = StudentSession.nextStarted();
        assertEquals("com.ai.voa.ui.learning.video.PlayerActivity", video.getComponent().getClassName());
        // The player receives the lesson's media URL, its title and lesson id 102 as extras.
        assertEquals(media("lesson102.mp4"), video.getStringExtra("URL_EXTRA"));
        assertEquals("Bài 1: Chào hỏi", video.getStringExtra("TITLE_EXTRA"));
        assertEquals(102, video.getIntExtra("id", -1));
        StudentSession.row(lessons, R.id.view_recyclerview, 3).performClick();
        assertEquals(ExamActivity.class.getName(), StudentSession.nextStarted().getComponent().getClassName());
        StudentSession.row(lessons, R.id.view_recyclerview, 4).performClick();
        Intent web = StudentSession.nextStarted();
        assertEquals(WebViewFlashActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://learning.example/lesson/105", web.getStringExtra("URL_EXTRA"));
    }

    @Test
    public void lessonsOfAPaidCourseStayClosedWithoutRegistration() {
        CourseListFragment lessons = StudentSession.page(openCourse(2), CourseListFragment.class);
        // The tap is made only after courseInfo is true, so it is judged with the paid course
        // already loaded.
        await(() -> lessons.courseInfo);
        StudentSession.row(lessons, R.id.view_recyclerview, 1).performClick();
        // Without registration a paid lesson shows only this toast; a null nextStarted proves
        // nothing was started.
        assertEquals("Vui lòng đăng ký khoá học trên website của chúng tôi", ShadowToast.getTextOfLatestToast());
        assertNull(StudentSession.nextStarted());
    }
}
