/*
 * Loads one page of bulletin board items for the home list and publishes it through the LiveData
 * inherited from ListViewModel. inject must run first so the API fields behind getAuthService are
 * filled; onResponse then sends the paging fields, subscribes on the IO scheduler and posts the
 * inner list, while API errors go to handleApiError.
 */
package app.course.list2;

import app.api.ApiObserver;
import app.api.model.ApiResponse;
import app.api.model.BulletinBoardItem;
import app.api.request.PageRequest;
import app.api.request.RequestParams;
import app.base.list.ListViewModel;
import app.di.AppComponent;
import app.di.AppComponentImpl;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class HomePresenter extends ListViewModel<List<? extends BulletinBoardItem>> implements AppComponent.Injectable {

    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).homePresenterMembersInjector.injectMembers(this);
    }

    @Override
    public void onResponse(RequestParams params) {
        // Only page requests are handled; any other RequestParams is ignored and nothing is
        // posted.
        if (params instanceof PageRequest) {
            // LinkedHashMap keeps the fields in insertion order, maxResultCount before
            // currentPage.
            Map<String, Object> fields = new LinkedHashMap<>();
            PageRequest pageRequest = (PageRequest) params;
            fields.put("maxResultCount", pageRequest.maxResultCount);
            fields.put("currentPage", pageRequest.currentPage);
            Observable request = getAuthService().getBulletinBoardItems(fields).subscribeOn(Schedulers.io());
            ApiObserver<ApiResponse<ApiResponse<List<BulletinBoardItem>>>> observer =
                    new ApiObserver<ApiResponse<ApiResponse<List<BulletinBoardItem>>>>() {

                        @Override
                        public void onApiError(int code, String message) {
                            HomePresenter.this.handleApiError(code, message);
                        }

                        @Override
                        public void handleData(ApiResponse<ApiResponse<List<BulletinBoardItem>>> data) {
                            // The response is wrapped twice, so the list sits at data.data.data,
                            // and a null outer or middle layer posts null. postValue is used
                            // because this callback may run off the main thread.
                            getLiveData().postValue(data != null && data.data != null ? data.data.data : null);
                        }
                    };
            request.subscribe(observer);
            addDisposable(observer);
        }
    }

    public HomePresenter() {
        // the created instance is not kept
        new MutableLiveData<>();
    }
}
