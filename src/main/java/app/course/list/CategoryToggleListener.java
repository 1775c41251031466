/*
 * Expands or collapses the child categories under a category title row. On each tap it checks
 * rvCategory's visibility. If the list is visible, it hides it and shows the forward arrow.
 * Otherwise it shows the list with a down arrow and fills it from the item's childCategory. A tap
 * on a child becomes a CategoryItem holding only that child's id and name, and goes to the
 * enclosing CategoryAdapter's listener with view type 2.
 */
package app.course.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.voa.R;
import com.ai.voa.widget.GridRecyclerView;
import com.ai.voa.widget.VectorSupportTextView;

import app.ViewIds;
import app.api.model.CategoryItem;
import app.base.list.ItemAdapter;

public final class CategoryToggleListener implements View.OnClickListener {
  public final View rootView;
  /**
   * Despite its name, this field holds the row's holder: its position picks the icon, and it gives
   * access to the CategoryAdapter.
   */
  public final CategoryAdapter.CategoryHolder adapter;
  public final CategoryItem category;

  public CategoryToggleListener(View rootView, CategoryAdapter.CategoryHolder adapter, CategoryItem category) {
    this.rootView = rootView;
    this.adapter = adapter;
    this.category = category;
  }

  @Override
  public final void onClick(View v) {
    // Both views are looked up on each tap in the row view captured at bind time.
    GridRecyclerView rvCategory = (GridRecyclerView) rootView.findViewById(ViewIds.rvCategory);
    VectorSupportTextView tvTitleCategory = (VectorSupportTextView) rootView.findViewById(ViewIds.tvTitleCategory);
    // The visibility of rvCategory is the only state kept for the toggle.
    if (rvCategory.getVisibility() == View.VISIBLE) {
      // The leading icon follows the position; values other than 0, 1 and 2 leave the drawables
      // unchanged.
      switch (adapter.getAdapterPosition()) {
        case 0:
          tvTitleCategory.setDrawablesFromResources(
              R.drawable.ic_baseline_format_list_bulleted_24,
              0,
              R.drawable.ic_baseline_arrow_forward_ios_24,
              0);
          break;
        case 1:
          tvTitleCategory.setDrawablesFromResources(
              R.drawable.ic_baseline_home_work_24,
              0,
              R.drawable.ic_baseline_arrow_forward_ios_24,
              0);
          break;
        case 2:
          tvTitleCategory.setDrawablesFromResources(
              R.drawable.ic_teacher_menu,
              0,
              R.drawable.ic_baseline_arrow_forward_ios_24,
              0);
          break;
      }
      // GONE rather than INVISIBLE, so the collapsed list takes no space in the row.
      rvCategory.setVisibility(View.GONE);
    } else {

      rvCategory.setVisibility(View.VISIBLE);
      switch (adapter.getAdapterPosition()) {
        case 0:
          tvTitleCategory.setDrawablesFromResources(
              R.drawable.ic_baseline_format_list_bulleted_24,
              0,
              R.drawable.ic_baseline_keyboard_arrow_down_24,
              0);
          break;
        case 1:
          tvTitleCategory.setDrawablesFromResources(
              R.drawable.ic_baseline_home_work_24,
              0,
              R.drawable.ic_baseline_keyboard_arrow_down_24,
              0);
          break;
        case 2:
          tvTitleCategory.setDrawablesFromResources(
              R.drawable.ic_teacher_menu,
              0,
              R.drawable.ic_baseline_keyboard_arrow_down_24,
              0);
          break;
      }

      // A new adapter and layout manager are made on every expand, so the child list is rebuilt
      // from category.childCategory each time it opens.
      ChildCategoryAdapter childCategoryAdapter = new ChildCategoryAdapter();
      RecyclerView.LayoutManager layoutManager =
          new LinearLayoutManager(rootView.getContext(), RecyclerView.VERTICAL, false);
      layoutManager.setAutoMeasureEnabled(true);

      rvCategory.setHasFixedSize(true);
      rvCategory.setNestedScrollingEnabled(false);
      rvCategory.setLayoutManager(layoutManager);

      childCategoryAdapter.replaceItems(category.childCategory);
      rvCategory.setAdapter(childCategoryAdapter);

      childCategoryAdapter.listener = new ItemAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position, Object item, int viewType) {
          // The child adapter holds CategoryItem entries, so the cast matches what it passes.
          CategoryItem courseCat = (CategoryItem) item;

          // The new item carries only the id and name, and every other field keeps its default.
          CategoryItem parent = new CategoryItem();
          parent.id = courseCat.id;
          parent.name = courseCat.name;

          // The listener is read at tap time, so one set on CategoryAdapter after the expand still
          // gets the tap; with none set, the tap is dropped.
          ItemAdapter.ItemClickListener listener = adapter.getCategoryAdapter().listener;
          if (listener != null) {
            // View type 2 marks a child-category tap, while the course listeners send 1. The
            // position given is the one within the child list, not within CategoryAdapter.
            listener.onItemClick(position, parent, 2);
          }
        }

      };
    }
  }
}
