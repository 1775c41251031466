/*
 * Fetches library data through getAuthService and publishes results as LiveData: onResponse loads
 * a page of libraries into the inherited list LiveData, loadLibrary loads one library into
 * libraries, and recordLibraryView reports a view without reading the reply. Each request
 * subscribes on the io scheduler and its observer is passed to addDisposable; errors from the
 * first two go to the view model's own onApiError.
 */
package app.library;

import app.api.model.AjaxResponse;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiObserver;
import app.api.model.ApiResponse;
import app.api.model.Library;
import app.api.request.PageRequest;
import app.api.request.RequestParams;
import app.base.list.ListViewModel;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.prefs.PreferenceStore;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class LibraryViewModel extends ListViewModel<List<? extends Library>> implements AppComponent.Injectable {

    /**
     * Holds the single library from loadLibrary; observers receive null when the reply or its data
     * is missing.
     */
    public MutableLiveData<Library> libraries = new MutableLiveData<Library>();

    @Override
    public void onResponse(@NonNull RequestParams params) {
        // Only PageRequest parameters start a fetch; any other RequestParams is ignored.
        if (params instanceof PageRequest) {
            // LinkedHashMap keeps insertion order, so MaxResultCount comes before SkipCount
            // whenever the map is iterated.
            Map<String, Object> query = new LinkedHashMap<>();
            query.put("MaxResultCount", ((PageRequest) params).maxResultCount);
            query.put("SkipCount", ((PageRequest) params).skipCount);
            Observable<AjaxResponse<ApiResponse<ApiResponse<List<Library>>>>> observable = getAuthService().getLibraryPagedData(query)
                    .subscribeOn(Schedulers.io());
            ApiObserver listCallback = new ApiObserver<ApiResponse<ApiResponse<List<Library>>>>() {
                @Override
                public void onApiError(int code, @NonNull String message) {
                    LibraryViewModel.this.onApiError(code, message);
                }

                @Override
                public void handleData(@Nullable ApiResponse<ApiResponse<List<Library>>> data) {
                    MutableLiveData<List<? extends Library>> listData = LibraryViewModel.this.getLiveData();
                    // The list sits two ApiResponse layers deep; a null at any layer posts null
                    // instead of throwing, and postValue is used because it may be called from any
                    // thread while the subscription runs on the io scheduler.
                    listData.postValue(data == null ? null : (data.data == null ? null : data.data.data));
                }
            };
            observable.subscribe(listCallback);
            addDisposable(listCallback);
        }
    }

    public final MutableLiveData<Library> getLibraries() {
        return libraries;
    }

    @Override
    public void inject(@NonNull AppComponent appComponent) {
        ((AppComponentImpl) appComponent).libraryViewModelInjector.injectMembers(this);
    }

    public final void loadLibrary(final int libraryId) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("id", libraryId);
        Observable<AjaxResponse<ApiResponse<Library>>> observable = getAuthService().getLibraryById(params)
                .subscribeOn(Schedulers.io());
        ApiObserver<ApiResponse<Library>> listCallback = new ApiObserver<ApiResponse<Library>>() {
            @Override
            public void onApiError(int code, @NonNull String message) {
                LibraryViewModel.this.onApiError(code, message);
            }

            @Override
            public void handleData(@Nullable ApiResponse<Library> data) {
                // Posting null for an empty reply is harmless to both fragments here, since their
                // observers skip null values.
                getLibraries().postValue(data != null ? data.data : null);
            }
        };
        observable.subscribe(listCallback);
        addDisposable(listCallback);
    }

    public final void recordLibraryView(final int libraryId) {
        Map<String, Object> params = new LinkedHashMap<>();
        SharedPreferences sharedPreferences = PreferenceStore.prefs;
        // The stored user id, or -1 when no "user_id" preference exists, is sent along with the
        // library id.
        params.put("userId", sharedPreferences.getLong("user_id", -1L));
        params.put("id", libraryId);
        Observable<AjaxResponse<Object>> observable = getAuthService().recordLibraryView(params)
                .subscribeOn(Schedulers.io());
        // EmptyCallback discards both the reply and any error, so a failed record goes unnoticed.
        EmptyCallback listCallback = new EmptyCallback();
        observable.subscribe(listCallback);
        addDisposable(listCallback);
    }
}
