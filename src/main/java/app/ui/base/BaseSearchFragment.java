package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ViewIds;
import app.search.SearchFragment;
import app.search.SearchViewModel;
import app.util.SearchTextWatcher;

import com.ai.voa.R;
import com.ai.voa.widget.VectorSupportEditText;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base for search screens: builds a search bar shell, feeds typed text to the search view model,
 * and wires the back and cancel buttons. Subclasses must be SearchFragment, because this instance
 * is cast to it.
 */
public abstract class BaseSearchFragment extends BaseFragment implements LayoutProvider, SearchAware {

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.compositeDisposable.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        View view = inflater.inflate(R.layout.base_fragment_search, container, false);
        // This cast throws ClassCastException unless this instance is a SearchFragment. The result
        // is not used.
        SearchFragment searchFragment = (SearchFragment) this;
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "view");
        // The content layout is attached inside the view_content frame, so base_fragment_search
        // must contain that frame.
        inflater.inflate(R.layout.content_search_swipable_recyclerview,
                (FrameLayout) view.findViewById(ViewIds.view_content), true);
        return view;
    }

    public View findViewById(int id) {
        return _$_findCachedViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        super.onViewCreated(view, savedInstanceState);
        boolean focused = true;
        CompositeDisposable disposables = this.compositeDisposable;
        EditText searchField = (VectorSupportEditText) findViewById(ViewIds.view_search_field);
        Intrinsics.checkExpressionValueIsNotNull((Object) searchField, "view_search_field");
        // SearchTextWatcher pushes every text change into queries. The listener added below is its
        // only source.
        PublishSubject<String> queries = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(queries, "PublishSubject.create<String>()");
        searchField.addTextChangedListener(new SearchTextWatcher(queries));
        // debounce the typed text by 600 ms before searching
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Observable<String> searchQueries = queries.debounce(600L, unit)
                .filter(NonNullPredicate.INSTANCE).distinctUntilChanged().subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // Each query that passes the debounce and the null check is stored on the fragment first,
        // then passed to searchKeyword on the main-thread scheduler.
        disposables.add(searchQueries.observeOn(mainThread).subscribe(new Consumer<String>() {
            @Override
            public void accept(String query) {
                BaseSearchFragment fragment = BaseSearchFragment.this;
                Intrinsics.checkExpressionValueIsNotNull(query, "it");
                SearchFragment searchFragment = (SearchFragment) fragment;
                searchFragment.query = query;
                SearchViewModel searchViewModel = searchFragment.searchViewModel;
                // searchViewModel must be assigned before the first query arrives, or this throws.
                if (searchViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchViewModel");
                    throw null;
                }
                searchViewModel.searchKeyword(searchFragment.query);
            }
        }));
        ((ImageView) findViewById(ViewIds.view_back)).setOnClickListener(new SearchClickListener(0, this));
        ((TextView) findViewById(ViewIds.view_cancel)).setOnClickListener(new SearchClickListener(1, this));
        // The keyboard is requested only when the field exists and actually took focus. Otherwise
        // showSoftInput is skipped.
        if (((VectorSupportEditText) findViewById(ViewIds.view_search_field)) != null) {
            VectorSupportEditText focusField = (VectorSupportEditText) findViewById(ViewIds.view_search_field);
            Intrinsics.checkExpressionValueIsNotNull((Object) focusField, "view_search_field");
            if (!focusField.requestFocus()) {
                focused = false;
            }
            if (focused) {
                Object systemService = focusField.getContext().getSystemService("input_method");
                // If the service is missing or not an InputMethodManager, the keyboard is simply
                // not shown.
                if (!(systemService instanceof InputMethodManager)) {
                    systemService = null;
                }
                InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                if (inputMethodManager != null) {
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                    inputMethodManager.showSoftInput(focusField, 1);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
