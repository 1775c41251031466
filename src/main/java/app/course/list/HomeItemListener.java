package app.course.list;

import app.api.model.CategoryItem;
import app.base.list.ItemAdapter;

public final class HomeItemListener implements ItemAdapter.ItemClickListener {
  public final CategoryAdapter.CategoryHolder adapter;

  public HomeItemListener(CategoryAdapter.CategoryHolder adapter, CategoryItem category) {
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(int position, Object item, int viewType) {
    CategoryItem category = (CategoryItem) item;

    // Only the id and the name (the category screen's title) are copied; every other field of
    // the forwarded item keeps its default.
    CategoryItem parent = new CategoryItem();
    parent.id = category.id;
    parent.name = category.name;

    ItemAdapter.ItemClickListener listener = adapter.getCategoryAdapter().listener;
    if (listener != null) {
      // View type 3 marks clicks coming from a horizontal category row.
      listener.onItemClick(position, parent, 3);
    }
  }
}
