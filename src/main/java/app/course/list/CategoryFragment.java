/*
 * Screen for a single category. It reads the category from JSON in the hosting activity's intent,
 * sets up the toolbar with the category's name and a back button, and hosts a CourseListFragment
 * for the content. findCachedViewById keeps looked-up views in viewCache, and onDestroyView clears
 * that cache so a recreated view is looked up afresh.
 */
package app.course.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ai.voa.R;
import com.ai.voa.widget.AppToolbar;

import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

import app.ViewIds;
import app.api.model.CategoryItem;
import app.ui.base.BaseActionBarFragment;
import app.util.AppUtils;

public final class CategoryFragment extends BaseActionBarFragment {

  /**
   * Companion.newInstance creates the fragment with the given Bundle as its arguments.
   */
  public static final Companion Companion = new Companion();

  public CategoryItem category;
  /**
   * Stays null until the first lookup, and is emptied rather than dropped when the view is
   * destroyed.
   */
  public HashMap<Integer, View> viewCache;

  public static final class Companion {
    public final CategoryFragment newInstance(Bundle params) {
      CategoryFragment fragment = new CategoryFragment();
      fragment.setArguments(params);
      return fragment;
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_single_content;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Activity activity = getActivity();
    Intent intent;
    String data;
    if (activity != null && (intent = activity.getIntent()) != null) {
      // The category arrives in the "json" extra; with no activity or no intent, data stays null.
      data = intent.getStringExtra("json");
    } else {
      data = null;
    }
    // Gson returns null for a null string, so category may be null here, and the title below then
    // falls back to "".
    this.category = AppUtils.getGson().fromJson(data, CategoryItem.class);

    ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setTitleColor(R.color.md_white_1000);
    ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setRightButtonIcon(R.drawable.ic_left_arrow, 0);
    ((AppToolbar) findCachedViewById(ViewIds.toolbar)).showRightIcon(true);
    ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setLeftButtonClickListener(new BackClickHandler(this));
    AppToolbar toolbar = (AppToolbar) findCachedViewById(ViewIds.toolbar);
    CategoryItem category = this.category;
    String name;
    if (category == null || (name = category.name) == null) {
      name = "";
    }
    toolbar.setCustomTitle(name);
    ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setBackgroundToolbarDrawable(R.color.colorPrimaryDark);

    if (hasRestoredChild()) {
      return; // the child the manager restored with the view is kept
    }
    // Adds a CourseListFragment, passing this fragment's arguments, or an empty Bundle when there
    // are none.
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    Bundle arguments = getArguments();
    transaction.add(R.id.view_main_content,
        CourseListFragment.Companion.newInstance(arguments == null ? new Bundle() : arguments), null);
    transaction.commit();
  }

  // Looks up views of the fragment's layout once and keeps them by id.
  public View findCachedViewById(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = viewCache.get(id);
    // A cached null counts as a miss, so an id absent from the layout is looked up again on every
    // call.
    if (view == null) {
      View root = getView();
      // Before the view exists or after it is destroyed, null is returned and nothing is cached.
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing here keeps a later view hierarchy from being handed views of the destroyed one.
    clearFindViewByIdCache();
  }

  @Override
  public void clearFindViewByIdCache() {
    HashMap<Integer, View> viewCache = this.viewCache;
    if (viewCache != null) {
      viewCache.clear();
    }
  }
}
