/*
 * Click handler for a QuickQuestionAdapter row: if the adapter has a listener, it passes that
 * listener, the holder's adapter position read at click time and the item there to w.a.
 */
package app.voa.exam;

import android.view.View;

import app.base.list.ItemAdapter;
import app.list.widget.BaseRecyclerAdapter;
import i.v.w;

public final class QuickClickListener implements View.OnClickListener {

  public final BaseRecyclerAdapter.BaseViewHolder holder;

  public final QuickQuestionAdapter adapter;

  @Override
  public final void onClick(View view) {
    ItemAdapter.ItemClickListener notify = adapter.listener;
    if (notify != null) {
      w.a(notify, holder.getAdapterPosition(), adapter.getItem(holder.getAdapterPosition()), 0, 4, null);
    }
  }

  public QuickClickListener(BaseRecyclerAdapter.BaseViewHolder holder, QuickQuestionAdapter adapter) {
    this.holder = holder;
    this.adapter = adapter;
  }
}
