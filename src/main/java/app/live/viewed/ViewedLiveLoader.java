/*
 * Loads one page of the live streams the signed-in user has viewed and posts them into the list
 * view model's live data, which ViewedLiveFragment shows. onResponse handles only a PageRequest.
 * It sends the user id, maxResultCount and currentPage to getViewedLiveStreamings on the io
 * scheduler. The observer peels the AjaxResponse, the ApiResponse and each ListItem down to
 * ContentItems. Errors are forwarded to onApiError, and the observer is registered through
 * addDisposable.
 */
package app.live.viewed;

import io.reactivex.schedulers.Schedulers;

import android.content.SharedPreferences;

import app.api.ApiObserver;
import app.api.model.AjaxResponse;
import app.api.model.ApiResponse;
import app.api.model.ContentItem;
import app.api.model.ListItem;
import app.api.request.PageRequest;
import app.api.request.RequestParams;
import app.base.list.ListViewModel;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.prefs.PreferenceStore;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public final class ViewedLiveLoader extends ListViewModel<List<? extends ContentItem>> implements AppComponent.Injectable {

    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).viewedLiveLoader.injectMembers(this);
    }

    @Override
    public void onResponse(RequestParams params) {
        // Any other kind of RequestParams is skipped without a request.
        if (params instanceof PageRequest) {
            Map<String, Object> map = new LinkedHashMap();
            SharedPreferences sharedPreferences = PreferenceStore.prefs;
            // -1 is sent when no user id has been stored.
            map.put("userId", Long.valueOf(sharedPreferences.getLong("user_id", -1)));
            // The fragment always asks for 20 items, so maxResultCount is 20 and currentPage is
            // the page it asked for.
            map.put("maxResultCount", ((PageRequest) params).maxResultCount);
            map.put("currentPage", ((PageRequest) params).currentPage);
            Observable request = getAuthService().getViewedLiveStreamings(map).subscribeOn(Schedulers.io());
            ApiObserver observer = new ApiObserver<AjaxResponse<ApiResponse<List<ListItem<ContentItem>>>>>() {
                @Override
                public void onApiError(int code, String message) {
                    ViewedLiveLoader.this.onApiError(code, message);
                }

                @Override
                public void handleData(AjaxResponse<ApiResponse<List<ListItem<ContentItem>>>> data) {
                    AjaxResponse<ApiResponse<List<ListItem<ContentItem>>>> ajaxResponse = (AjaxResponse) data;
                    // Any null layer or an empty list posts an empty list, which makes the
                    // fragment show its empty notice on a refresh.
                    if (ajaxResponse == null || (ajaxResponse.data) == null || (ajaxResponse.data.data) == null || ajaxResponse.data.data.isEmpty()) {
                        getLiveData().postValue(new ArrayList());
                        return;
                    }
                    // Only non-null layers and a non-empty list get past the first check, so the
                    // filtering branch runs.
                    if (ajaxResponse == null || (ajaxResponse.data) == null) {
                        return;
                    } else if (ajaxResponse.data.data != null) {
                        // keep only the entries that carry an item
                        List array = new ArrayList();
                        for (ListItem<ContentItem> listItem : ajaxResponse.data.data) {
                            // Entries without an item are skipped, so a page of 20 with 2 empty
                            // entries posts 18 streams.
                            if (listItem.data != null) {
                                array.add(listItem.data);
                            }
                        }
                        getLiveData().postValue(array);
                    }
                }
            };
            request.subscribe(observer);
            // Registering the observer with addDisposable links the request's lifetime to this
            // view model.
            addDisposable(observer);
        }
    }

    public ViewedLiveLoader() {
        new MutableLiveData<>();
    }
}
