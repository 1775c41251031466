/*
 * Loads one page of the current user's viewed Seminar entries. For a PageRequest, onResponse
 * combines the stored user id with the page size and number and sends them to getViewedWorkshops
 * on the io scheduler. The observer flattens the AjaxResponse and ApiResponse wrappers into a
 * Seminar list posted to the inherited LiveData. Errors are passed to the inherited onApiError.
 * inject has to run first so getAuthService has a service to return.
 */
package app.ui.seminar.list;

import android.content.SharedPreferences;

import app.api.ApiObserver;
import app.api.model.AjaxResponse;
import app.api.model.ApiResponse;
import app.api.model.ListItem;
import app.api.model.Seminar;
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

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class ViewedWorksLoader extends ListViewModel<List<? extends Seminar>> implements AppComponent.Injectable {
    /**
     * Passes this loader through AppComponentImpl to viewedWorksLoaderInjector. A null component
     * throws, and a component of another class fails the cast.
     */
    @Override
    public void inject(AppComponent appComponent) {
        if (appComponent == null) {
            Intrinsics.checkNotNullParameter(null, "appComponent");
            throw null;
        }
        ((AppComponentImpl) appComponent).viewedWorksLoaderInjector.injectMembers(this);
    }

    @Override
    public void onResponse(RequestParams requestParams) {
        if (requestParams == null) {
            Intrinsics.checkNotNullParameter(null, "params");
            throw null;
        }
        // Non-PageRequest parameters fall through: nothing is requested and the LiveData keeps its
        // value.
        if (requestParams instanceof PageRequest) {
            LinkedHashMap map = new LinkedHashMap();
            SharedPreferences sharedPreferences = PreferenceStore.prefs;
            // Without PreferenceStore.prefs the method throws before building or sending any
            // request.
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pref");
                throw null;
            }
            // -1 is sent when no user_id is stored. For example, user 5 asking for page 3 with 15
            // per page sends {userId=5, maxResultCount=15, currentPage=3}.
            map.put("userId", Long.valueOf(sharedPreferences.getLong("user_id", -1L)));
            map.put("maxResultCount", ((PageRequest) requestParams).maxResultCount);
            map.put("currentPage", ((PageRequest) requestParams).currentPage);
            Observable request = getAuthService().getViewedWorkshops(map).subscribeOn(Schedulers.io());
            ApiObserver observer = new ApiObserver<AjaxResponse<ApiResponse<List<ListItem<Seminar>>>>>() {
                @Override
                public void onApiError(int code, String message) {
                    if (message == null) {
                        Intrinsics.checkNotNullParameter(null, "message");
                        throw null;
                    }
                    ViewedWorksLoader.this.onApiError(code, message);
                }

                // Null item data is skipped while the order is kept. For example, items holding P,
                // Q and null post [P, Q].
                @Override
                public void handleData(AjaxResponse<ApiResponse<List<ListItem<Seminar>>>> ajaxResponse) {
                    ApiResponse apiResponse;
                    List list;
                    ArrayList arrayList;
                    // Unwrap the items; missing or empty data posts an empty list
                    if (!(ajaxResponse == null || (apiResponse = ajaxResponse.data) == null || (list = (List) apiResponse.data) == null || list.isEmpty())) {
                        ApiResponse<List<ListItem<Seminar>>> data = ajaxResponse.data;
                        if (data != null) {
                            List<ListItem<Seminar>> list2 = data.data;
                            if (list2 != null) {
                                arrayList = new ArrayList();
                                for (ListItem<Seminar> item : list2) {
                                    Seminar seminar = item.data;
                                    if (seminar != null) {
                                        arrayList.add(seminar);
                                    }
                                }
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        arrayList = new ArrayList();
                    }
                    // Because the response may arrive on a background thread, postValue is used;
                    // observers get the list on the main thread.
                    ViewedWorksLoader.this.getLiveData().postValue((List<? extends Seminar>) arrayList);
                }
            };
            request.subscribe(observer);
            Intrinsics.checkExpressionValueIsNotNull(observer, "authService.getViewedWor\u2026 }\n                    })");
            addDisposable(observer);
        }
    }

    public ViewedWorksLoader() {
        new MutableLiveData<>();
    }
}
