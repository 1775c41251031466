/*
 * Item click listener that smoothly scrolls the exam pager to the clicked position and then hides
 * the activity's question panel; data and type are ignored.
 */
package app.voa.exam;

import androidx.viewpager.widget.ViewPager;

import app.ViewIds;
import app.base.list.ItemAdapter;

import com.ai.voa.ui.exam.ExamActivity;

public final class PagerSelectListener implements ItemAdapter.ItemClickListener {

  public final ExamActivity activity;

  @Override
  public void onItemClick(int position, Object data, int type) {
    ViewPager viewPager = (ViewPager) this.activity.findCachedView(ViewIds.viewPager);
    viewPager.setCurrentItem(position, true);
    this.activity.hideQuestionPanel();
  }

  public PagerSelectListener(ExamActivity activity) {
    this.activity = activity;
  }
}
