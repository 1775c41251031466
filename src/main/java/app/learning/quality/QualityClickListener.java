/*
 * Click handler for one quality row: on click it reads the holder's current adapter position and,
 * when the adapter has an item click listener, passes that position and the item there to it
 * through w.a.
 */
package app.learning.quality;

import android.view.View;

import app.base.list.ItemAdapter;
import app.list.widget.BaseRecyclerAdapter.BaseViewHolder;

import i.v.w;

public final class QualityClickListener implements View.OnClickListener {
    public final BaseViewHolder holder;
    public final QualityAdapter adapter;

    @Override
    public final void onClick(View view) {
        // With no listener on the adapter the click is dropped.
        ItemAdapter.ItemClickListener itemClickListener = this.adapter.listener;
        if (itemClickListener != null) {
            // mask 4: the third argument is left to its default value
            w.a(itemClickListener, this.holder.getAdapterPosition(), this.adapter.getItem(this.holder.getAdapterPosition()), 0, 4, null);
        }
    }

    /**
     * Keeps the holder rather than a position, so the position is read fresh on every click.
     */
    public QualityClickListener(BaseViewHolder baseViewHolder, QualityAdapter qualityAdapter) {
        this.holder = baseViewHolder;
        this.adapter = qualityAdapter;
    }
}
