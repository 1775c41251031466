/*
 * Fetches live-stream data from the auth service and hands the results to the UI through LiveData.
 * Each request builds a LinkedHashMap body and subscribes on the io scheduler. Its ApiObserver is
 * passed to addDisposable, so the base ListViewModel holds it. Results come back with postValue,
 * which may be called off the main thread. Paged lists go to the base list LiveData, a single item
 * goes to liveStreamLiveData, and a join URL goes to joinUrlLiveData. Every call except
 * recordLiveStream sends its errors to the shared onApiError.
 */
package app.live.list;

import io.reactivex.schedulers.Schedulers;

import android.content.SharedPreferences;

import app.api.ApiObserver;
import app.api.model.ApiResponse;
import app.api.model.ContentItem;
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

public final class LiveStreamViewModel extends ListViewModel<List<? extends ContentItem>>
        implements AppComponent.Injectable {
    /**
     * Receives the join URL from fetchJoinUrl, and PlayerWebviewFragment loads it into its
     * WebView.
     */
    public MutableLiveData<String> joinUrlLiveData;
    public MutableLiveData<ContentItem> liveStreamLiveData;

    @Override
    public void onResponse(RequestParams params) {
        // Only PageRequest params start a fetch; any other RequestParams type posts nothing. For
        // example, maxResultCount 20 and currentPage 2 give the body {maxResultCount=20,
        // currentPage=2}, in that insertion order.
        if (params instanceof PageRequest) {
            Map<String, Object> request = new LinkedHashMap<>();
            PageRequest pageRequest = (PageRequest) params;
            request.put("maxResultCount", pageRequest.maxResultCount);
            request.put("currentPage", pageRequest.currentPage);
            Observable source = getAuthService().getLiveMeetings(request).subscribeOn(Schedulers.io());
            ApiObserver<ApiResponse<List<ContentItem>>> observer =
                    new ApiObserver<ApiResponse<List<ContentItem>>>() {
                        @Override
                        public void onApiError(int code, String message) {
                            LiveStreamViewModel.this.onApiError(code, message);
                        }

                        @Override
                        public void handleData(ApiResponse<List<ContentItem>> data) {
                            // A null response wrapper posts a null list, so list observers must
                            // handle null as well as an empty list.
                            getLiveData().postValue(data != null ? data.data : null);
                        }
                    };
            source.subscribe(observer);
            addDisposable(observer);
        }
    }

    /**
     * This is used when only an id is known. The item it posts triggers fetchJoinUrl in the
     * fragment's observer.
     */
    public final void loadLiveStream(int id) {
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("id", id);
        Observable source = getAuthService().getLiveMeetingById(request).subscribeOn(Schedulers.io());
        ApiObserver<ContentItem> observer = new ApiObserver<ContentItem>() {
            @Override
            public void onApiError(int code, String message) {
                LiveStreamViewModel.this.onApiError(code, message);
            }

            @Override
            public void handleData(ContentItem data) {
                getLiveStreamLiveData().postValue(data);
            }
        };
        source.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * The id here is a long, while loadLiveStream and recordLiveStream take an int, so the map
     * holds a boxed Long.
     */
    public final void fetchJoinUrl(long id) {
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("id", id);
        Observable source = getAuthService().getLiveMeetingUrl(request).subscribeOn(Schedulers.io());
        ApiObserver<String> observer = new ApiObserver<String>() {
            @Override
            public void onApiError(int code, String message) {
                LiveStreamViewModel.this.onApiError(code, message);
            }

            @Override
            public void handleData(String data) {
                getJoinUrlLiveData().postValue(data);
            }
        };
        source.subscribe(observer);
        addDisposable(observer);
    }

    public final void recordLiveStream(int id) {
        Map<String, Object> request = new LinkedHashMap<>();
        SharedPreferences prefs = PreferenceStore.prefs;
        // When no user_id is stored the value falls back to -1, and the request is still sent with
        // userId -1.
        request.put("userId", prefs.getLong("user_id", -1L));
        request.put("id", id);
        Observable source = getAuthService().recordLiveStreamingView(request).subscribeOn(Schedulers.io());
        // RecordCallback ignores both the data and any error, so a failed view record never
        // reaches onApiError or the UI.
        RecordCallback callback = new RecordCallback();
        source.subscribe(callback);
        addDisposable(callback);
    }

    /**
     * The cast means only an AppComponentImpl can inject this view model; any other AppComponent
     * throws ClassCastException.
     */
    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).liveStreamViewModelInjector.injectMembers(this);
    }

    public LiveStreamViewModel() {
        // Instance created but not kept
        new MutableLiveData<>();
        // Both LiveData fields exist from construction, so the fragment can observe them before
        // any request returns.
        joinUrlLiveData = new MutableLiveData<>();
        liveStreamLiveData = new MutableLiveData<>();
    }

    public final MutableLiveData<ContentItem> getLiveStreamLiveData() {
        return liveStreamLiveData;
    }

    public final MutableLiveData<String> getJoinUrlLiveData() {
        return joinUrlLiveData;
    }
}
