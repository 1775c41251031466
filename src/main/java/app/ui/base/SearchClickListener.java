package app.ui.base;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.ViewIds;
import app.search.SearchFragment;
import app.search.SearchViewModel;

import com.ai.voa.widget.VectorSupportEditText;

import i.v.w;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves both buttons, and mode selects the behaviour. fragment must be a
 * BaseSearchFragment that is also a SearchFragment, or the casts throw.
 */
public final class SearchClickListener implements View.OnClickListener {

    // 0: back button, 1: cancel button
    public final int mode;
    public final Object fragment;

    public SearchClickListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode == 0) {
            // If the search field exists, it is passed to w.a before the screen is left.
            if (((BaseSearchFragment) this.fragment).findViewById(ViewIds.view_search_field) != null) {
                VectorSupportEditText searchField = (VectorSupportEditText) ((BaseSearchFragment) this.fragment).findViewById(ViewIds.view_search_field);
                Intrinsics.checkExpressionValueIsNotNull((Object) searchField, "view_search_field");
                w.a((View) searchField);
            }
            SearchFragment searchFragment = (SearchFragment) ((BaseSearchFragment) this.fragment);
            ComponentActivity activity = searchFragment.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        } else if (mode == 1) {
            if (((BaseSearchFragment) this.fragment).findViewById(ViewIds.view_search_field) != null) {
                VectorSupportEditText searchField = (VectorSupportEditText) ((BaseSearchFragment) this.fragment).findViewById(ViewIds.view_search_field);
                Intrinsics.checkExpressionValueIsNotNull((Object) searchField, "view_search_field");
                w.a((View) searchField);
            }
            VectorSupportEditText textField = (VectorSupportEditText) ((BaseSearchFragment) this.fragment).findViewById(ViewIds.view_search_field);
            Intrinsics.checkExpressionValueIsNotNull((Object) textField, "view_search_field");
            // An empty field decides what cancel does: with text it clears, without text it acts
            // like back.
            boolean hasText = !(String.valueOf(textField.getText()).length() == 0);
            SearchFragment searchFragment = (SearchFragment) ((BaseSearchFragment) this.fragment);
            // The first cancel with text clears the field and reruns the search with "". The next
            // cancel, on an empty field, leaves the screen.
            if (hasText) {
                VectorSupportEditText clearedField = (VectorSupportEditText) searchFragment.findViewById(ViewIds.view_search_field);
                clearedField.setText("");
                searchFragment.query = "";
                SearchViewModel searchViewModel = searchFragment.searchViewModel;
                if (searchViewModel != null) {
                    searchViewModel.searchKeyword(searchFragment.query);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("searchViewModel");
                    throw null;
                }
            } else {
                ComponentActivity activity = searchFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        } else {
            // A mode other than 0 or 1 throws a NullPointerException on click.
            throw null;
        }
    }
}
