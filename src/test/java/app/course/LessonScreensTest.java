/*
 * Covers the web lesson screen and the payment screen for a signed-in student. The web lesson test
 * builds WebViewFlashActivity from the extras the lesson list passes and checks its title and
 * loaded page. It then uses the toolbar and the lesson panel: hide and show the side list, rotate,
 * close, and open another lesson. The payment test parses a course from the json extra and checks
 * the page heading and closing. It also checks that a recreate keeps a single
 * SingleContentFragment.
 */
package app.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.learning.lesson.LessonFragment;
import app.payment.PaymentFragment;
import app.payment.SingleContentFragment;
import app.testing.ServerTest;
import app.testing.StudentSession;

import com.ai.voa.R;
import com.ai.voa.ui.learning.webview.WebViewFlashActivity;
import com.ai.voa.ui.payment.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LessonScreensTest extends ServerTest {
    @Before
    public void signInTheStudent() {
        signIn();
    }

    @Test
    public void webLessonShowsItsPageAndTheCourseLessonsWithTheToolbarActions() {
        // URL_EXTRA, TITLE_EXTRA and id are the extras the lesson list puts in the intent for
        // lesson 105.
        Intent intent = new Intent(app(), WebViewFlashActivity.class).putExtra("URL_EXTRA", "https://learning.example/lesson/105")
                .putExtra("TITLE_EXTRA", "Tài liệu đọc thêm").putExtra("id", 105);
        WebViewFlashActivity activity = Robolectric.buildActivity(WebViewFlashActivity.class, intent).setup().get();
        LessonFragment lesson = StudentSession.page(activity, LessonFragment.class);
        assertEquals("Tài liệu đọc thêm", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        WebView page = lesson.requireView().findViewById(R.id.view_webview);
        assertEquals("https://learning.example/lesson/105", shadowOf(page).getLastLoadedUrl());
        RecyclerView lessons = lesson.requireView().findViewById(R.id.rvLesson);
        // The side list is filled asynchronously with the five lessons of the course.
        await(() -> lessons.getAdapter().getItemCount() == 5);

        // ivHide hides the panel at once, while toolbar_right brings it back asynchronously, so
        // the test awaits only the second change.
        lesson.requireView().findViewById(R.id.ivHide).performClick();
        assertEquals(View.GONE, lesson.requireView().findViewById(R.id.constrainLesson).getVisibility());
        activity.findViewById(R.id.toolbar_right).performClick();
        await(() -> lesson.requireView().findViewById(R.id.constrainLesson).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.toolbar_right2).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.findViewById(R.id.toolbar_left).performClick();
        // Under Robolectric a finishing activity is not destroyed, so the lesson list below can
        // still be tapped.
        assertTrue(activity.isFinishing());

        // Row 2 is lesson 103, a video, so the player is started with that id.
        StudentSession.row(lesson, R.id.rvLesson, 2).performClick();
        Intent video = StudentSession.nextStarted();
        assertEquals("com.ai.voa.ui.learning.video.PlayerActivity", video.getComponent().getClassName());
        assertEquals(103, video.getIntExtra("id", -1));
    }

    @Test
    public void paymentPageOpensWithTheCourseItIsGiven() {
        // The json extra carries only the course id 2.
        Intent intent = new Intent(app(), PaymentActivity.class).putExtra("json", "{\"course\":{\"id\":2}}");
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        PaymentFragment payment = StudentSession.page(activity, PaymentFragment.class);
        // The heading is the first child of the fragment root's first child, so this check depends
        // on that layout order.
        ViewGroup page = (ViewGroup) ((ViewGroup) payment.requireView()).getChildAt(0);
        assertEquals("Thanh toán khoá học", ((TextView) page.getChildAt(0)).getText().toString());
        activity.findViewById(R.id.toolbar_left).performClick();
        assertTrue(activity.isFinishing());
        // Recreating the activity must leave exactly one SingleContentFragment.
        assertEquals(1, StudentSession.childrenAfterRecreate(Robolectric.buildActivity(PaymentActivity.class, intent).setup(), SingleContentFragment.class));
    }
}
