/*
 * List adapter for video quality choices that marks one row as selected. Each bound row shows its
 * quality label, and the row whose adapter position equals selectedIndex takes focus and a visible
 * tick while the other rows are reset. Row clicks go through QualityClickListener to the adapter's
 * item click listener. setSelectedIndex only stores the index, so rows change on their next bind.
 */
package app.learning.quality;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ViewIds;
import app.base.list.ItemAdapter;
import app.list.widget.BaseRecyclerAdapter.BaseViewHolder;
import app.ads.quality.VideoQuality;

import com.ai.voa.R;

import kotlin.jvm.internal.Intrinsics;

public final class QualityAdapter extends ItemAdapter<VideoQuality> {
    /**
     * Defaults to 0, so the first row is ticked until set; a value outside the list ticks no row.
     */
    public int selectedIndex;

    public void setSelectedIndex(int index) {
        // No notify call follows, so rows that are already bound keep their old tick until they
        // are bound again.
        selectedIndex = index;
    }

    @Override
    public void bindViewHolder(BaseViewHolder<VideoQuality> viewHolder, int i) {
        if (viewHolder != null) {
            viewHolder.bind(this.items.get(i));
            // A new listener is made on each bind; it reads the holder's position at click time
            // rather than this i.
            viewHolder.itemView.setOnClickListener(new QualityClickListener(viewHolder, this));
            return;
        }
        Intrinsics.checkNotNullParameter(null, "holder");
        throw null;
    }

    @Override
    public BaseViewHolder<VideoQuality> createViewHolder(View view, int i) {
        if (view != null) {
            // A null view throws instead of producing a holder.
            return new QualityViewHolder(view);
        }
        Intrinsics.checkNotNullParameter(null, "v");
        throw null;
    }

    @Override
    public int getLayoutResId(int i) {
        return R.layout.item_quality;
    }

    public final class QualityViewHolder extends BaseViewHolder<VideoQuality> {
        public QualityViewHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkNotNullParameter(null, "itemView");
                throw null;
            }
        }

        @Override
        public void bind(VideoQuality videoQuality) {
            if (videoQuality != null) {
                TextView textView = (TextView) this.itemView.findViewById(ViewIds.tvQuality);
                Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tvQuality");
                textView.setText(videoQuality.label);
                // Only the selected row takes the focus and shows the tick.
                if (getAdapterPosition() == QualityAdapter.this.selectedIndex) {
                    this.itemView.requestFocus();
                    ImageView imageView = (ImageView) this.itemView.findViewById(ViewIds.ivTick);
                    Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "ivTick");
                    imageView.setVisibility(View.VISIBLE);
                    return;
                }
                // Both focus and tick are reset, because a recycled row may still carry them from
                // the item it showed before.
                this.itemView.clearFocus();
                ImageView imageView2 = (ImageView) this.itemView.findViewById(ViewIds.ivTick);
                Intrinsics.checkExpressionValueIsNotNull((Object) imageView2, "ivTick");
                imageView2.setVisibility(View.GONE);
                return;
            }
            Intrinsics.checkNotNullParameter(null, "data");
            throw null;
        }
    }
}
