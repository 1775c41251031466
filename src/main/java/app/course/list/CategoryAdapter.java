/*
 * Lays out a list of CategoryItem rows in four shapes chosen by the item's type, and builds each
 * row's nested list at bind time. getItemViewType and getLayoutResId pick the layout, and
 * CategoryHolder.bind fills it: type 1 rows get a horizontal CourseAdapter, type 3 a
 * HorizontalCategoryAdapter, type 4 another CourseAdapter, and the rest a title that expands child
 * categories. Taps inside the nested lists go to the listener classes of this package. They wrap
 * the tapped entry in a new CategoryItem and pass it to this adapter's own listener through
 * getCategoryAdapter.
 */
package app.course.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.voa.R;
import com.ai.voa.widget.GridRecyclerView;
import com.ai.voa.widget.VectorSupportTextView;

import app.ViewIds;
import app.api.model.CategoryItem;
import app.base.list.ItemAdapter;
import app.course.detail.CourseAdapter;
import app.list.widget.BaseRecyclerAdapter.BaseViewHolder;

public final class CategoryAdapter extends ItemAdapter<CategoryItem> {

  @Override
  public int getItemViewType(int position) {
    // Types 2, 3 and 4 keep their own view type, and any other value becomes 1. For example, type
    // 7 gives view type 1 and so the course_home layout.
    switch (items.get(position).type) {
      case 2:
        return 2;
      case 3:
        return 3;
      case 4:
        return 4;
      default:
        return 1;
    }
  }

  @Override
  public BaseViewHolder<CategoryItem> createViewHolder(View v, int viewType) {
    return new CategoryHolder(v);
  }

  @Override
  public int getLayoutResId(int viewType) {
    // Types 3 and 4 share the home-list layout, which holds the view_list RecyclerView that both
    // of their branches in bind use.
    switch (viewType) {
      case 2:
        return R.layout.item_category_menu;
      case 3:
      case 4:
        return R.layout.item_category_home_list;
      default:
        return R.layout.item_category_course_home;
    }
  }

  @Override
  public void bindViewHolder(BaseViewHolder<CategoryItem> holder, int position) {
    CategoryItem category = items.get(position);
    holder.bind(category);
  }

  public final class CategoryHolder extends BaseViewHolder<CategoryItem> {
    public CategoryHolder(View view) {
      super(view);
    }

    @Override
    public void bind(CategoryItem data) {
      View rootView = itemView;
      // Chooses by data.getType(), not by view type. Items whose type is 2 or anything other than
      // 1, 3 and 4 take the default branch, which expects tvTitleCategory in the layout.
      switch (data.getType()) {
        case 1: {
          TextView tvTitle = (TextView) rootView.findViewById(ViewIds.tvTitle);
          tvTitle.setText(data.name);
          GridRecyclerView rvCourse = (GridRecyclerView) rootView.findViewById(ViewIds.rvCourse);
          rvCourse.setVisibility(View.VISIBLE);

          // A new adapter and layout manager are built on every bind, so a recycled row drops the
          // nested list it showed before.
          CourseAdapter courseAdapter = new CourseAdapter(0.4F, 0.0F, 2);
          // A span count of 1 in horizontal orientation lays the courses out as a single scrolling
          // row.
          RecyclerView.LayoutManager layoutManager =
              new GridLayoutManager(rootView.getContext(), 1, RecyclerView.HORIZONTAL, false);
          layoutManager.setAutoMeasureEnabled(true);

          rvCourse.setHasFixedSize(true);
          // Nested scrolling is off, so the inner list does not take over the outer list's scroll
          // events.
          rvCourse.setNestedScrollingEnabled(false);
          rvCourse.setLayoutManager(layoutManager);
          courseAdapter.replaceItems(data.childCourse);
          rvCourse.setAdapter(courseAdapter);

          // Course taps are forwarded with view type 1.
          courseAdapter.listener = new CourseItemListener(this, data);
          break;
        }
        case 3: {
          HorizontalCategoryAdapter categoryAdapter = new HorizontalCategoryAdapter();
          GridRecyclerView viewList = (GridRecyclerView) rootView.findViewById(ViewIds.view_list);
          viewList.setAdapter(categoryAdapter);
          RecyclerView.LayoutManager layoutManager =
              new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false);

          viewList.setLayoutManager(layoutManager);

          layoutManager.setAutoMeasureEnabled(true);
          viewList.setHasFixedSize(true);
          viewList.setNestedScrollingEnabled(false);

          categoryAdapter.replaceItems(data.horizontalCategory);

          // Chip taps are forwarded with view type 3.
          categoryAdapter.listener = new HomeItemListener(this, data);
          break;
        }
        case 4: {
          CourseAdapter courseAdapter = new CourseAdapter(0.4F, 0.0F, 2);
          GridRecyclerView viewList = (GridRecyclerView) rootView.findViewById(ViewIds.view_list);
          // setPadding takes pixels, so this gives 4 px above and below the strip.
          viewList.setPadding(0, 4, 0, 4);
          viewList.setAdapter(courseAdapter);
          RecyclerView.LayoutManager layoutManager =
              new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false);

          viewList.setLayoutManager(layoutManager);

          layoutManager.setAutoMeasureEnabled(true);
          viewList.setHasFixedSize(true);
          viewList.setNestedScrollingEnabled(false);

          courseAdapter.replaceItems(data.horizontalCourse);

          // Taps are forwarded with view type 1, the same code that type 1 rows use.
          courseAdapter.listener = new CourseListListener(rootView, this, data);
          break;
        }
        default: {
          // The default branch shows a tappable title, and its CategoryToggleListener expands or
          // collapses the row's child categories.
          VectorSupportTextView tvTitleCategory =
              (VectorSupportTextView) rootView.findViewById(ViewIds.tvTitleCategory);
          tvTitleCategory.setText(data.name);
          // The leading icon follows the list position, and positions past 2 keep the drawables
          // the view already has. The trailing forward arrow marks the collapsed state, which
          // CategoryToggleListener swaps for a down arrow.
          switch (getAdapterPosition()) {
            case 0:
              tvTitleCategory.setDrawablesFromResources(R.drawable.ic_baseline_format_list_bulleted_24, 0, R.drawable.ic_baseline_arrow_forward_ios_24, 0);
              break;
            case 1:
              tvTitleCategory.setDrawablesFromResources(R.drawable.ic_baseline_home_work_24, 0, R.drawable.ic_baseline_arrow_forward_ios_24, 0);
              break;
            case 2:
              tvTitleCategory.setDrawablesFromResources(R.drawable.ic_teacher_menu, 0, R.drawable.ic_baseline_arrow_forward_ios_24, 0);
              break;
          }
          ((VectorSupportTextView) rootView.findViewById(ViewIds.tvTitleCategory)).setOnClickListener(
              new CategoryToggleListener(rootView, this, data));
          break;
        }
      }
    }

    // Gives the click listeners of this package access to the enclosing adapter.
    CategoryAdapter getCategoryAdapter() {
      return CategoryAdapter.this;
    }
  }
}
