/*
 * Keeps the exam activity's navigation buttons in step with the selected page. The back button is
 * hidden on the first page, and the next button shows the send icon only on the last page. Only
 * onPageSelected does any work.
 */
package app.voa.exam;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import app.ViewIds;

import com.ai.voa.R;
import com.ai.voa.ui.exam.ExamActivity;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

  public final ExamActivity activity;

  @Override
  public void onPageScrollStateChanged(final int i) {
  }

  @Override
  public void onPageScrolled(final int i, final float v, final int i1) {
  }

  @Override
  public void onPageSelected(final int i) {
    ImageButton imgbBack = (ImageButton) activity.findCachedView(ViewIds.imb_preview);
    if (i != 0) {
      // Only an INVISIBLE button is shown again; any other state, including GONE, is left alone.
      if (imgbBack.getVisibility() == View.INVISIBLE) {
        ImageButton backButton = (ImageButton) activity.findCachedView(ViewIds.imb_preview);
        backButton.setVisibility(View.VISIBLE);
      }
    } else {
      imgbBack.setVisibility(View.INVISIBLE);
    }

    // With 10 questions page 9 is last; an empty list gives -1, which no page matches.
    if (i == activity.questions.size() - 1) {
      ((ImageButton) activity.findCachedView(ViewIds.imb_next)).setImageResource(R.drawable.ic_send);
      ImageButton imgbNext = (ImageButton) activity.findCachedView(ViewIds.imb_next);
      // The tag records which icon is showing, since the button offers no way to read its image
      // resource back.
      imgbNext.setTag(R.drawable.ic_send);
    } else {
      ImageButton imgbNext = (ImageButton) activity.findCachedView(ViewIds.imb_next);
      // The arrow is restored only when the tag says the send icon is showing.
      if (Integer.valueOf(R.drawable.ic_send).equals(imgbNext.getTag())) {
        imgbNext = (ImageButton) activity.findCachedView(ViewIds.imb_next);
        imgbNext.setTag(R.drawable.ic_baseline_keyboard_arrow_right_24);
        ((ImageButton) activity.findCachedView(ViewIds.imb_next)).setImageResource(R.drawable.ic_baseline_keyboard_arrow_right_24);
      }
    }
  }

  public PageChangeListener(ExamActivity activity) {
    this.activity = activity;
  }
}
