// Placeholder for src/main/java/app/course/list/CategoryAdapter.java while that file is not in the build
// (build-tools/prepare-android.sh links it only then), so the courses tab in the build can hold it.
package app.course.list;

public final class CategoryAdapter extends app.base.list.ItemAdapter<app.api.model.CategoryItem> {
    @Override
    public BaseViewHolder<app.api.model.CategoryItem> createViewHolder(android.view.View view, int viewType) {
        return new BaseViewHolder<>(view);
    }

    @Override
    public int getLayoutResId(int viewType) {
        return 0;
    }
}
