/*
 * Loads one page of seminars into the list live data. onResponse acts only on PageRequest params.
 * It sends the page size and page number to getWorkshopEvents on an io thread and posts the list
 * taken out of the ApiResponse wrapper. Errors go to the presenter's onApiError.
 */
package app.seminar.list;

import io.reactivex.schedulers.Schedulers;

import app.api.ApiObserver;
import app.api.model.ApiResponse;
import app.api.model.Seminar;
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

public final class SeminarListPresenter extends ListViewModel<List<? extends Seminar>> implements AppComponent.Injectable {

    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).seminarListPresenterInjector.injectMembers(this);
    }

    @Override
    public void onResponse(RequestParams params) {
        if (params instanceof PageRequest) {
            Map<String, Object> data = new LinkedHashMap<>();
            PageRequest request = (PageRequest) params;
            // A PageRequest with maxResultCount 20 and currentPage 2 sends {maxResultCount=20,
            // currentPage=2}. LinkedHashMap keeps that insertion order.
            data.put("maxResultCount", request.maxResultCount);
            data.put("currentPage", request.currentPage);

            Observable call = getAuthService().getWorkshopEvents(data).subscribeOn(Schedulers.io());
            ApiObserver<ApiResponse<List<Seminar>>> observer = new ApiObserver<ApiResponse<List<Seminar>>>() {
                @Override
                public void onApiError(int code, String message) {
                    SeminarListPresenter.this.onApiError(code, message);
                }

                @Override
                public void handleData(ApiResponse<List<Seminar>> data) {
                    // A null response posts null rather than an empty list, so observers of the
                    // live data receive null in that case.
                    SeminarListPresenter.this.getLiveData().postValue(data != null ? data.data : null);
                }
            };
            call.subscribe(observer);
            addDisposable(observer);
        }
    }

    public SeminarListPresenter() {
        new MutableLiveData<>();
    }
}
