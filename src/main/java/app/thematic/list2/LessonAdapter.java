/*
 * Recycler adapter that shows ThematicItem entries as item_lesson rows, sets each row's name text,
 * and reports a row click with its position and item to the adapter's listener.
 */
package app.thematic.list2;

import android.view.View;
import android.widget.TextView;

import app.ViewIds;
import app.api.model.ThematicItem;
import app.base.list.ItemAdapter;
import app.list.widget.BaseRecyclerAdapter;

import com.ai.voa.R;

public final class LessonAdapter extends ItemAdapter<ThematicItem> {

    /**
     * {@inheritDoc}
     */
    @Override
    public BaseRecyclerAdapter.BaseViewHolder<ThematicItem> createViewHolder(View v, int viewType) {
        return new LessonHolder(v);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void bindViewHolder(BaseRecyclerAdapter.BaseViewHolder<ThematicItem> holder,
        int position) {
        // Each bind replaces the row's previous click listener.
        holder.bind(items.get(position));
        holder.itemView.setOnClickListener((View v) -> {
            // Read at click time, so a row that has moved reports its current position; -1
            // (RecyclerView.NO_POSITION) means the row has no valid position, and the click is
            // dropped.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == -1) return;
            // Read when the click happens, so a listener set or cleared after binding still
            // applies.
            ItemAdapter.ItemClickListener<ThematicItem> listener = LessonAdapter.this.listener;
            if (listener != null) {
                // forwards the click to the listener, leaving its last argument at the default
                i.v.w.a(listener, adapterPosition, getItem(adapterPosition), 0, 4, null);
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_lesson;
    }

    public final class LessonHolder extends BaseRecyclerAdapter.BaseViewHolder<ThematicItem> {

        public LessonHolder(View view) {
            super(view);
        }

        @Override
        public void bind(ThematicItem data) {
            TextView tvName = itemView.findViewById(ViewIds.tvName);
            tvName.setText(i.v.w.b(data.getName()));
        }
    }
}
