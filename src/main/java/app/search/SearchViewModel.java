/*
 * Searches courses by keyword for the UI. searchKeyword posts a body with "keywordSearch" through
 * the injected auth service, observes the reply on the main thread and publishes the outcome
 * through two LiveData fields. searchResults receives the course list, and loadingState is set to
 * true after an API error or an empty result. inject must run before any search, since it fills
 * the service fields through the generated members injector.
 */
package app.search;

import androidx.lifecycle.MutableLiveData;

import app.api.ApiObserver;
import app.api.model.AjaxResponse;
import app.api.model.ApiResponse;
import app.api.model.Course;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.ui.base.NotificationReader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchViewModel extends NotificationReader implements AppComponent.Injectable {
    public MutableLiveData<List<Course>> searchResults = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    @Override
    public void inject(@NotNull AppComponent appComponent) {
        Intrinsics.checkParameterIsNotNull(appComponent, "appComponent");

        ((AppComponentImpl) appComponent).searchViewModelMembersInjector.injectMembers(this);
    }

    public final void searchKeyword(@NotNull String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");

        // A LinkedHashMap keeps insertion order for the request body, which here holds the single
        // search key.
        Map body = (Map)(new LinkedHashMap());
        body.put("keywordSearch",key);
        Object subs = getAuthService().getCourseForClientPage(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<AjaxResponse<ApiResponse<List<Course>>>>() {
                    @Override
                    public void onApiError(int code, @NotNull String message) {
                        Intrinsics.checkParameterIsNotNull(message, "message");

                        SearchViewModel.this.handleApiError(code, message);
                        // handleApiError runs before loadingState is flagged, and searchResults
                        // keeps its previous value.
                        SearchViewModel.this.getLoadingState().setValue(true);
                    }

                    @Override
                    public void handleData(@Nullable AjaxResponse<ApiResponse<List<Course>>> response) {
                        if (response != null) {
                            MutableLiveData<List<Course>> it = SearchViewModel.this.getSearchResults();
                            ApiResponse<List<Course>> result = response.data;
                            // A missing envelope or list becomes an empty list, so observers
                            // always receive a non-null value.
                            List<Course> courses = result == null ? null : result.data;
                            if (courses == null) {
                                courses = new ArrayList<>();
                            }

                            it.setValue(courses);
                            // No match brings the same "not found" notice as a failed search.
                            if (courses.isEmpty()) {
                                SearchViewModel.this.getLoadingState().setValue(true);
                            }
                        }

                    }
                });

        Intrinsics.checkExpressionValueIsNotNull(subs, "authService.getSearchCou…     }\n                })");
        // The subscription is handed to addDisposable rather than being discarded.
        addDisposable((Disposable) subs);
    }

    @NotNull
    public final MutableLiveData<List<Course>> getSearchResults() {
        return searchResults;
    }

    @NotNull
    public final MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }
}
