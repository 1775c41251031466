/*
 * Forwards a tap on a course in a type 4 row to the enclosing CategoryAdapter's listener as a new
 * CategoryItem carrying only the course id.
 */
package app.course.list;

import android.content.Context;
import android.view.View;

import app.api.model.CategoryItem;
import app.api.model.Course;
import app.base.list.ItemAdapter;

public final class CourseListListener implements ItemAdapter.ItemClickListener {
  public final View rootView;
  public final CategoryAdapter.CategoryHolder adapter;

  public CourseListListener(View rootView, CategoryAdapter.CategoryHolder adapter, CategoryItem category) {
    this.rootView = rootView;
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(int position, Object item, int viewType) {
    Course course = (Course) item;
    Context context = rootView.getContext();

    CategoryItem parent = new CategoryItem();
    // Only the id is copied, so the receiver gets no course name.
    parent.id = course.id;

    ItemAdapter.ItemClickListener listener = adapter.getCategoryAdapter().listener;
    if (listener != null) {
      // Sends view type 1, the same code CourseItemListener uses, so the receiver cannot tell the
      // two row kinds apart.
      listener.onItemClick(position, parent, 1);
    }
  }
}
