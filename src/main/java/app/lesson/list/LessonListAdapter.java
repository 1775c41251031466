/*
 * Shows Recording items as item_lesson rows, where each holder fills one name view and each row
 * passes taps to the adapter's listener. bindViewHolder binds the item at the given position. It
 * then sets a click handler that looks up the holder's current position only when the row is
 * tapped.
 */
package app.lesson.list;

import android.view.View;
import android.widget.TextView;

import app.ViewIds;
import app.api.model.Recording;
import app.base.list.ItemAdapter;
import app.list.widget.BaseRecyclerAdapter.BaseViewHolder;

import com.ai.voa.R;

import i.v.w;

public final class LessonListAdapter extends ItemAdapter<Recording> {
    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_lesson;
    }

    @Override
    public BaseViewHolder<Recording> createViewHolder(View v, int viewType) {
        return new LessonViewHolder(v);
    }

    @Override
    public void bindViewHolder(final BaseViewHolder<Recording> holder, int position) {
        holder.bind(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The position is read at tap time rather than taken from bind, because rows shift
                // after items are inserted or removed. A value of -1 means the holder no longer
                // has a position, so the tap is dropped.
                int itemPos = holder.getAdapterPosition();
                if (itemPos == -1) {
                    return;
                }
                LessonListAdapter adapter = LessonListAdapter.this;
                ItemAdapter.ItemClickListener<Recording> listener = adapter.listener;
                // When no listener is set, taps do nothing.
                if (listener != null) {
                    w.a(listener, itemPos, adapter.getItem(itemPos), 0, 4, null);
                }
            }
        });
    }

    public final class LessonViewHolder extends BaseViewHolder<Recording> {
        public LessonViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(Recording data) {
            // A title of length 0 uses the numbered label. A non-empty title is passed through w.b
            // before it is shown.
            TextView tvName = (TextView) itemView.findViewById(ViewIds.tvName);
            // Untitled recordings are numbered from 1 by their position.
            tvName.setText(data.title.length() > 0 ? w.b(data.title)
                    : new StringBuilder().append("Recording ").append(getAdapterPosition() + 1).toString());
        }

    }
}
