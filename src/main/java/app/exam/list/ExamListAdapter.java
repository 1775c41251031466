/*
 * Binds each Exam into an item_exam row by title, using ItemAdapter's items and listener. Tap
 * handling is set on every bind in bindViewHolder, not when the holder is created.
 */
package app.exam.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;
import app.api.model.Exam;
import app.base.list.ItemAdapter;

import com.ai.voa.R;

/**
 * Exam cards (item_exam) showing each exam's title; a tap goes to the listener with the exam.
 */
public final class ExamListAdapter extends ItemAdapter<Exam> {

    @Override
    public BaseViewHolder<Exam> createViewHolder(View view, int viewType) {
        return new BaseViewHolder<Exam>(view) {
            @Override
            public void bind(Exam data) {
                ((TextView) itemView.findViewById(ViewIds.tvName)).setText(data.title);
            }
        };
    }

    @Override
    public void bindViewHolder(BaseViewHolder<Exam> holder, int position) {
        holder.bind(items.get(position));
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at tap time, because the bound position may be stale after the
            // list changes. NO_POSITION means the row is leaving, so the tap is dropped.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && listener != null) {
                listener.onItemClick(index, getItem(index), 0);
            }
        });
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_exam;
    }
}
