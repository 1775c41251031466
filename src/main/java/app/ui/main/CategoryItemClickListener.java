/*
 * Opens CategoryActivity for a tapped category, passing the item's id and the whole item
 * serialized by Gson as the "id" and "json" extras.
 */
package app.ui.main;

import android.content.Intent;

import app.api.model.CategoryItem;
import app.base.list.ItemAdapter;
import app.util.AppUtils;

import com.ai.voa.ui.category.CategoryActivity;
import com.ai.voa.ui.main.MainActivity;

public final class CategoryItemClickListener implements ItemAdapter.ItemClickListener<CategoryItem> {

    public final MainActivity activity;

    public CategoryItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index, CategoryItem data, int extra) {
        Intent intent = new Intent(this.activity, CategoryActivity.class);
        intent.putExtra("id", data.id);
        intent.putExtra("json", AppUtils.getGson().toJson(data));
        this.activity.startActivity(intent);

    }
}
