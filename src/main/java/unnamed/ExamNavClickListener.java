/*
 * Routes clicks on the exam screen's controls to a single ExamActivity, picking the action by the
 * kind fixed at construction. Every branch reaches its views through the activity's findCachedView
 * with ViewIds keys, so the activity's layout must already be inflated when a click arrives.
 * Moving between pages, back or forward, always ends with hideQuestionPanel, so the quick panel
 * closes whenever the shown question changes.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.ViewIds;

import com.ai.voa.R;
import com.ai.voa.ui.exam.ExamActivity;
import com.ai.voa.widget.AppToolbar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handlers of {@link ExamActivity}: {@code kind} 0 goes to the previous question,
 * 1 goes to the next question or submits, 2 toggles the quick question panel,
 * 3 starts the exam.
 */
public final class ExamNavClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and stays fixed for the listener's life.
     */
    public final int kind;
    /**
     * Cast to ExamActivity on every click, so any other object fails with a ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // The next button doubles as the submit button. When its tag holds the boxed
                // ic_send drawable id, the click submits instead of paging. A null or different
                // tag never matches in areEqual.
                int i2 = R.drawable.ic_send;
                ImageButton imageButton = (ImageButton) ((ExamActivity) this.target).findCachedView(ViewIds.imb_next);
                // Throws IllegalStateException naming imb_next if the cached lookup found no such
                // button.
                Intrinsics.checkExpressionValueIsNotNull((Object) imageButton, "imb_next");
                if (Intrinsics.areEqual(imageButton.getTag(), (Object) Integer.valueOf(i2))) {
                    // A fully answered exam is submitted at once. Otherwise the decision goes
                    // through confirmSubmit.
                    if (((ExamActivity) this.target).isAllAnswered()) {
                        ExamActivity.submitExam((ExamActivity) this.target);
                    } else {
                        ((ExamActivity) this.target).confirmSubmit();
                    }
                } else {
                    ViewPager viewPager = (ViewPager) ((ExamActivity) this.target).findCachedView(ViewIds.viewPager);
                    ViewPager viewPager2 = (ViewPager) ((ExamActivity) this.target).findCachedView(ViewIds.viewPager);
                    Intrinsics.checkExpressionValueIsNotNull((Object) viewPager2, "viewPager");
                    // Smooth-scrolls one page forward. ViewPager clamps the position, so on a
                    // ten-page pager 9 + 1 stays at 9.
                    viewPager.setCurrentItem(viewPager2.getCurrentItem() + 1, true);
                    ((ExamActivity) this.target).hideQuestionPanel();
                }
            } else if (i == 2) {
                LinearLayout linearLayout = (LinearLayout) ((ExamActivity) this.target).findCachedView(ViewIds.layoutQuestionQuick);
                Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout, "layoutQuestionQuick");
                // INVISIBLE and GONE both count as hidden, so either one opens the panel.
                if (linearLayout.getVisibility() != View.VISIBLE) {
                    LinearLayout linearLayout2 = (LinearLayout) ((ExamActivity) this.target).findCachedView(ViewIds.layoutQuestionQuick);
                    Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout2, "layoutQuestionQuick");
                    linearLayout2.setVisibility(View.VISIBLE);
                    ImageButton imageButton2 = (ImageButton) ((ExamActivity) this.target).findCachedView(ViewIds.imbQuestionQuick);
                    Intrinsics.checkExpressionValueIsNotNull((Object) imageButton2, "imbQuestionQuick");
                    // A scaleY of -1 flips the toggle icon upside down while the panel is open.
                    imageButton2.setScaleY(-1.0f);
                } else {
                    ((ExamActivity) this.target).hideQuestionPanel();
                }
            } else if (i == 3) {
                // Runs the timer, then swaps the info card for the question area. GONE also frees
                // the card's layout space.
                ExamActivity.startTimer((ExamActivity) this.target);
                ConstraintLayout constraintLayout = (ConstraintLayout) ((ExamActivity) this.target).findCachedView(ViewIds.layout_infor);
                Intrinsics.checkExpressionValueIsNotNull((Object) constraintLayout, "layout_infor");
                constraintLayout.setVisibility(View.GONE);
                RelativeLayout relativeLayout = (RelativeLayout) ((ExamActivity) this.target).findCachedView(ViewIds.layout_content);
                Intrinsics.checkExpressionValueIsNotNull((Object) relativeLayout, "layout_content");
                relativeLayout.setVisibility(View.VISIBLE);
                AppToolbar toolbar = (AppToolbar) ((ExamActivity) this.target).findCachedView(ViewIds.toolbar);
                // The title shows the label followed by answered / total, for example 0 / 20 for a
                // 20-question exam with no saved answers.
                StringBuilder sb = new StringBuilder();
                sb.append("Đã trả lời: ");
                sb.append(((ExamActivity) this.target).countAnswered());
                sb.append(" / ");
                sb.append(((ExamActivity) this.target).questions.size());
                toolbar.setCustomTitle(sb.toString());
            } else {
                // Any kind outside 0 to 3 throws a NullPointerException.
                throw null;
            }
        } else {
            ViewPager viewPager3 = (ViewPager) ((ExamActivity) this.target).findCachedView(ViewIds.viewPager);
            ViewPager viewPager4 = (ViewPager) ((ExamActivity) this.target).findCachedView(ViewIds.viewPager);
            Intrinsics.checkExpressionValueIsNotNull((Object) viewPager4, "viewPager");
            // Going back from page 0 asks for -1, which ViewPager clamps to 0, so the page stays
            // put.
            viewPager3.setCurrentItem(viewPager4.getCurrentItem() - 1, true);
            ((ExamActivity) this.target).hideQuestionPanel();
        }
    }

    public ExamNavClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
