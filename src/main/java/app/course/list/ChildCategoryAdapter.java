/*
 * Vertical list of child category names, using one layout for every row, whose taps go to this
 * adapter's listener.
 */
package app.course.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.voa.R;
import com.ai.voa.widget.VectorSupportTextView;

import app.ViewIds;
import app.api.model.CategoryItem;
import app.base.list.ItemAdapter;
import app.list.widget.BaseRecyclerAdapter.BaseViewHolder;

import i.v.w;

public final class ChildCategoryAdapter extends ItemAdapter<CategoryItem> {

  @Override
  public int getLayoutResId(int viewType) {
    return R.layout.item_category_child;
  }

  @Override
  public BaseViewHolder<CategoryItem> createViewHolder(View v, int viewType) {
    return new ChildCategoryHolder(v);
  }

  @Override
  public void bindViewHolder(final BaseViewHolder<CategoryItem> holder, int position) {
    CategoryItem data = items.get(position);
    holder.bind(data);
    // Each bind replaces the row's click listener, and the position is read at tap time, so it
    // stays correct if rows move after binding.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        int adapterPosition = holder.getAdapterPosition();
        // Clicks are ignored at NO_POSITION (-1), so getItem is never called with
        // -1.
        if (adapterPosition == RecyclerView.NO_POSITION) return;
        // The listener is read at tap time; with none set, the tap is ignored.
        ItemAdapter.ItemClickListener<CategoryItem> listener = ChildCategoryAdapter.this.listener;
        if (listener != null) {
          w.a(listener, adapterPosition, getItem(adapterPosition), 0, 4, null);
        }
      }
    });
  }

  public final class ChildCategoryHolder extends BaseViewHolder<CategoryItem> {
    public ChildCategoryHolder(View view) {
      super(view);
    }

    @Override
    public void bind(CategoryItem data) {
      VectorSupportTextView tvTitleCategory =
          (VectorSupportTextView) itemView.findViewById(ViewIds.tvTitleCategory);
      // Only the name of the child is shown.
      tvTitleCategory.setText(data.name);
    }
  }

}
