/*
 * Opens CourseActivity for a tapped course in CourseHomeFragment's list. It passes the course id
 * and a type flag of false as intent extras, and starts the activity from the list view's context.
 */
package app.course.home;

import android.content.Context;
import android.content.Intent;

import app.ViewIds;
import app.api.model.Course;
import app.base.list.ItemAdapter;

import com.ai.voa.ui.course.CourseActivity;
import com.ai.voa.widget.GridRecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ProductClickListener implements ItemAdapter.ItemClickListener {
    public final CourseHomeFragment fragment;

    @Override
    public void onItemClick(int i, Object obj, int i2) {
        Course course = (Course) obj;
        // A null item throws through Kotlin's parameter null check, and no activity is started.
        if (course != null) {
            GridRecyclerView view_list_product = (GridRecyclerView) this.fragment.findCachedView(ViewIds.view_list_product);
            Intrinsics.checkExpressionValueIsNotNull(view_list_product, "view_list_product");
            // The context comes from the cached list view, so the fragment's view must still exist
            // when a click arrives.
            Context context = view_list_product.getContext();
            Intent intent = new Intent(context, CourseActivity.class);
            intent.putExtra("id", course.id);
            intent.putExtra("type", false);
            GridRecyclerView view_list_product2 = (GridRecyclerView) this.fragment.findCachedView(ViewIds.view_list_product);
            Intrinsics.checkExpressionValueIsNotNull(view_list_product2, "view_list_product");
            view_list_product2.getContext().startActivity(intent);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "data");
        throw null;
    }

    public ProductClickListener(CourseHomeFragment courseHomeFragment) {
        this.fragment = courseHomeFragment;
    }
}
