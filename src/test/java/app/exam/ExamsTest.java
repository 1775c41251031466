/*
 * Covers exams for a signed-in student: the exams tab list, the exam detail viewer, and taking an
 * exam from a free course's lesson. openExamDetail builds ExamDetailActivity from an exam id and a
 * notification id and returns its PlayerWebViewFragment. openExam taps the course's exam lesson
 * and builds ExamActivity from the intent that tap would start. answer moves the pager to a
 * question, waits for that question's ExamFragment, picks a choice and drains the main looper so
 * the answered count in the title updates. The exam tests then check that counter, navigation, the
 * quick-jump panel, submission, and the confirm dialogs shown when questions are left.
 */
package app.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.model.Notification;
import app.exam.detail.PlayerWebViewFragment;
import app.exam.list.ExamListFragment;
import app.exam.list.ExamListViewModel;
import app.exam.result.ExamResultHostFragment;
import app.testing.ServerTest;
import app.testing.StudentSession;
import app.ui.courselist.CourseListFragment;
import app.voa.exam.ExamFragment;

import com.ai.voa.R;
import com.ai.voa.ui.exam.ExamActivity;
import com.ai.voa.ui.exam.detail.ExamDetailActivity;
import com.ai.voa.ui.exam.result.ResultExamActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static app.course.CourseScreenTest.openCourse;
import static app.testing.StudentSession.page;
import static app.testing.StudentSession.row;

public class ExamsTest extends ServerTest {
    @Before
    public void signInTheStudent() {
        signIn();
    }

    @Test
    public void examsTabListsTheExamsAndOpensOne() {
        ExamListFragment exams = new ExamListFragment();
        StudentSession.host(exams);
        RecyclerView list = exams.requireView().findViewById(R.id.view_recyclerview);
        // The list holds four exams, and row 1 opens exam id 2.
        await(() -> list.getAdapter().getItemCount() == 4);
        row(exams, R.id.view_recyclerview, 1).performClick();
        Intent opened = StudentSession.nextStarted();
        assertEquals(ExamDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("id", -1));
    }

    private PlayerWebViewFragment openExamDetail(int id, int notificationId) {
        // A notificationId of 0 is passed below where no notification is involved.
        Intent intent = new Intent(app(), ExamDetailActivity.class).putExtra("id", id).putExtra("notification_id", notificationId);
        return page(Robolectric.buildActivity(ExamDetailActivity.class, intent).setup().get(), PlayerWebViewFragment.class);
    }

    @Test
    public void examDetailShowsTheFileInItsViewerRecordsTheViewAndMarksTheNotificationRead() {
        PlayerWebViewFragment detail = openExamDetail(3, 4);
        WebView pdf = detail.requireView().findViewById(R.id.view_webview);
        // A pdf is shown through a document viewer URL that embeds the file path; the docx below
        // gets a different viewer URL, so the file type picks the viewer.
        await(() -> "http://docs.google.com/gview?embedded=true&url=/files/exam3.pdf".equals(shadowOf(pdf).getLastLoadedUrl()));
        await(() -> server.views(1, "exams").contains(3L));
        ExamListViewModel reader = detail.viewModel;
        Map<String, Object> query = new HashMap<>();
        query.put("id", 1);
        query.put("maxResultCount", 20);
        // Reads user 1's notifications through the fragment's own auth service and waits until
        // notification 4 has status 1, which is how this test checks it was marked read.
        await(() -> {
            List<Notification> own = reader.getAuthService().getNotificationMessages(query).blockingFirst().data.data;
            return own.stream().anyMatch(n -> n.notificationId == 4 && n.status == 1);
        });

        WebView docx = openExamDetail(2, 0).requireView().findViewById(R.id.view_webview);
        await(() -> "https://view.officeapps.live.com/op/embed.aspx?src=/files/exam2.docx".equals(shadowOf(docx).getLastLoadedUrl()));
    }

    /** The exam of the free course's type-2 lesson, opened as its lesson list opens it. */
    private ExamActivity openExam() {
        // Row 3 of the free course's lessons is its exam lesson; the intent it would start is
        // reused to build the exam.
        row(page(openCourse(1), CourseListFragment.class), R.id.view_recyclerview, 3).performClick();
        return Robolectric.buildActivity(ExamActivity.class, StudentSession.nextStarted()).setup().get();
    }

    private static String title(ExamActivity exam) {
        return ((TextView) exam.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static void answer(ExamActivity exam, int question, int choice) {
        ViewPager pager = exam.findViewById(R.id.viewPager);
        pager.setCurrentItem(question);
        // ViewPager creates pages lazily, so the question's fragment is awaited and matched by its
        // position argument rather than by pager order.
        ExamFragment page = await(() -> exam.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExamFragment && f.requireArguments().getInt("position") == question)
                .map(f -> (ExamFragment) f).findFirst().orElse(null));
        row(page, R.id.rvAnswer, choice).findViewById(R.id.rbAnswer).performClick();
        // Idling the main looper runs the work posted by the click, so the title counter is
        // current when the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void takingAnExamCountsAnswersMovesThroughQuestionsAndShowsTheResult() {
        ExamActivity exam = openExam();
        // Before start only the info layout shows. btnStart switches to the content, with 0 of 3
        // answered and the clock at zero.
        assertEquals(View.VISIBLE, exam.findViewById(R.id.layout_infor).getVisibility());
        exam.findViewById(R.id.btnStart).performClick();
        assertEquals(View.VISIBLE, exam.findViewById(R.id.layout_content).getVisibility());
        assertEquals("Đã trả lời: 0 / 3", title(exam));
        assertEquals("00:00", ((TextView) exam.findViewById(R.id.tvTime)).getText().toString());

        answer(exam, 0, 1);
        await(() -> title(exam).equals("Đã trả lời: 1 / 3"));
        ViewPager pager = exam.findViewById(R.id.viewPager);
        // imb_next and imb_preview each step one question forward or back.
        exam.findViewById(R.id.imb_next).performClick();
        assertEquals(1, pager.getCurrentItem());
        exam.findViewById(R.id.imb_preview).performClick();
        assertEquals(0, pager.getCurrentItem());

        exam.findViewById(R.id.imbQuestionQuick).performClick();
        assertEquals(View.VISIBLE, exam.findViewById(R.id.layoutQuestionQuick).getVisibility());
        RecyclerView quick = exam.findViewById(R.id.rvQuestionQuick);
        // Tapping entry 2 in the quick panel jumps to the last question and closes the panel. On
        // the last question, imb_next carries the send icon as its tag.
        await(() -> quick.findViewHolderForAdapterPosition(2)).itemView.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, exam.findViewById(R.id.layoutQuestionQuick).getVisibility());
        assertEquals(R.drawable.ic_send, exam.findViewById(R.id.imb_next).getTag());

        answer(exam, 1, 0);
        answer(exam, 2, 2);
        await(() -> title(exam).equals("Đã trả lời: 3 / 3"));
        // With all three answered, next on the last question submits without a dialog, finishes
        // the exam and starts the result screen.
        exam.findViewById(R.id.imb_next).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(exam.isFinishing());
        Intent result = StudentSession.nextStarted();
        assertEquals(ResultExamActivity.class.getName(), result.getComponent().getClassName());
        ResultExamActivity shown = Robolectric.buildActivity(ResultExamActivity.class, result).setup().get();
        View page = page(shown, ExamResultHostFragment.class).requireView();
        // The result page repeats the answered count that the exam's title showed.
        assertEquals("Đã trả lời: 3 / 3", ((TextView) page.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void submittingOrLeavingWithQuestionsLeftAsksFirst() {
        ExamActivity exam = openExam();
        exam.findViewById(R.id.btnStart).performClick();
        // Back with questions unanswered opens a dialog first; the negative button dismisses it
        // and keeps the exam open.
        exam.onBackPressed();
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(leave.isShowing());
        leave.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(() -> !leave.isShowing());
        assertTrue(!exam.isFinishing());

        ((ViewPager) exam.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Next on the last question with nothing answered opens a separate submit dialog.
        // Confirming it finishes the exam and passes 0 answered of 3 to the result.
        exam.findViewById(R.id.imb_next).performClick();
        AlertDialog submit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(submit != leave && submit.isShowing());
        submit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(exam::isFinishing);
        Intent result = StudentSession.nextStarted();
        assertEquals(0, result.getIntExtra("answered", -1));
        assertEquals(3, result.getIntExtra("total", -1));
    }
}
