/*
 * Horizontal strip of category chips, one of which is marked as selected. At bind time,
 * selectedPosition decides which chip gets the selected background and white text. A tap moves the
 * selection, asks RecyclerView to rebind both the old and the new chip, and passes the tapped item
 * on to the listener.
 */
package app.course.list;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.voa.R;
import com.ai.voa.widget.VectorSupportTextView;

import app.ViewIds;
import app.api.model.CategoryItem;
import app.base.list.ItemAdapter;
import app.list.widget.BaseRecyclerAdapter.BaseViewHolder;

import i.v.w;

public final class HorizontalCategoryAdapter extends ItemAdapter<CategoryItem> {
  /**
   * Index of the selected chip; it starts at 0, so the first chip shows as selected before any
   * tap.
   */
  public int selectedPosition;

  @Override
  public BaseViewHolder<CategoryItem> createViewHolder(View v, int viewType) {
    return new HorizontalCategoryHolder(v);
  }

  @Override
  public int getLayoutResId(int viewType) {
    return R.layout.item_category_home_horizontal;
  }

  @Override
  public void bindViewHolder(final BaseViewHolder<CategoryItem> holder, int position) {
    CategoryItem data = items.get(position);
    holder.bind(data);
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) return;
        // The old chip is notified before the index moves, so it redraws as unselected. For
        // example, with 0 selected and chip 2 tapped: row 0 is notified, selectedPosition becomes
        // 2, the listener runs, and row 2 is notified. Row 0 then rebinds grey, and row 2 rebinds
        // white on the selected background.
        notifyItemChanged(selectedPosition);
        selectedPosition = holder.getAdapterPosition();
        ItemAdapter.ItemClickListener<CategoryItem> listener = HorizontalCategoryAdapter.this.listener;
        if (listener != null) {
          w.a(listener, adapterPosition, getItem(adapterPosition), 0, 4, null);
        }
        // Notifies the new index so its chip rebinds with the selected look.
        notifyItemChanged(selectedPosition);
      }
    });
  }

  public final class HorizontalCategoryHolder extends BaseViewHolder<CategoryItem> {
    public HorizontalCategoryHolder(View view) {
      super(view);
    }

    @Override
    public void bind(CategoryItem data) {
      View rootView = itemView;
      VectorSupportTextView tvTitleCategory =
          (VectorSupportTextView) rootView.findViewById(ViewIds.tvTitleCategory);
      // Selection is checked at bind time; unselected rows use grey text, rgb(67, 67,
      // 67).
      if (selectedPosition == getAdapterPosition()) {
        tvTitleCategory.setBackgroundResource(R.drawable.bg_category_selected);
        tvTitleCategory.setTextColor(tvTitleCategory.getResources().getColor(R.color.md_white_1000));
      } else {
        tvTitleCategory.setBackgroundResource(R.drawable.bg_category_nomal);
        tvTitleCategory.setTextColor(Color.rgb(67, 67, 67));
      }
      // The name is set after the colors, on both branches.
      tvTitleCategory.setText(data.name);
    }
  }

}
