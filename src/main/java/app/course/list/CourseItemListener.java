/*
 * Forwards a tap on a course in a type 1 row to the enclosing CategoryAdapter's listener as a new
 * CategoryItem carrying only the course id, with view type 1.
 */
package app.course.list;

import app.api.model.CategoryItem;
import app.api.model.Course;
import app.base.list.ItemAdapter;

/**
 * An {@link ItemAdapter.ItemClickListener} that handles {@link Course} items.
 */
public final class CourseItemListener implements ItemAdapter.ItemClickListener {
  public final CategoryAdapter.CategoryHolder adapter;

  public CourseItemListener(CategoryAdapter.CategoryHolder adapter, CategoryItem category) {
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(int position, Object item, int viewType) {
    Course course = (Course) item;

    CategoryItem parent = new CategoryItem();
    // The course id is placed in the id field of a CategoryItem, and the name and all other fields
    // keep their defaults.
    parent.id = course.id;

    ItemAdapter.ItemClickListener listener = adapter.getCategoryAdapter().listener;
    if (listener != null) {
      // The position is the course's index within the nested list.
      listener.onItemClick(position, parent, 1);
    }
  }
}
