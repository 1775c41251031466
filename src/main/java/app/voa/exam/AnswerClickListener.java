package app.voa.exam;

import android.view.View;

import app.api.model.Answer;
import app.base.list.ItemAdapter;
import app.list.widget.BaseRecyclerAdapter;
import i.v.w;

public final class AnswerClickListener implements View.OnClickListener {

  public final BaseRecyclerAdapter.BaseViewHolder holder;

  public final AnswerAdapter adapter;

  @Override
  public final void onClick(View view) {
    // The position is read at click time, not bind time, so it stays right after rows move. The
    // earlier choice is unmarked first.
    if (adapter.selectedPosition >= 0) {
      adapter.getItem(adapter.selectedPosition).selected = 0;
    }
    adapter.selectedPosition = holder.getAdapterPosition();
    Answer item = adapter.getItem(holder.getAdapterPosition());
    item.selected = 1;

    ItemAdapter.ItemClickListener notify = adapter.listener;
    if (notify != null) {
      w.a(notify, holder.getAdapterPosition(), adapter.getItem(holder.getAdapterPosition()), 0, 4, null);
    }
    // Rebinds all rows so the old choice unchecks and only selectedPosition stays checked.
    adapter.notifyDataSetChanged();
  }

  public AnswerClickListener(BaseRecyclerAdapter.BaseViewHolder holder, AnswerAdapter adapter) {
    this.holder = holder;
    this.adapter = adapter;
  }
}
