/*
 * Fetches one seminar by id and exposes the outcome through two live data fields. detailLiveData
 * receives the seminar, and finishedLiveData receives true when the request fails. The request
 * runs on an io thread, and its observer is registered with addDisposable.
 */
package app.seminar.detail;

import io.reactivex.schedulers.Schedulers;

import app.api.ApiObserver;
import app.api.model.Seminar;
import app.ui.base.NotificationReader;

import app.di.AppComponent;
import app.di.AppComponentImpl;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;

public final class SeminarDetailPresenter extends NotificationReader implements AppComponent.Injectable {

    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).seminarDetailPresenterInjector.injectMembers(this);
    }
    public MutableLiveData<Seminar> detailLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> finishedLiveData = new MutableLiveData<>();

    public final void loadSeminarDetail(long id) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        Observable call = getAuthService().getWorkshopEventById(data).subscribeOn(Schedulers.io());
        ApiObserver<Seminar> observer = new ApiObserver<Seminar>() {
            @Override
            public void onApiError(int code, String message) {
                // The error first goes to the presenter's own handler, and then true is posted on
                // finishedLiveData.
                SeminarDetailPresenter.this.onApiError(code, message);
                SeminarDetailPresenter.this.getFinishedLiveData().postValue(Boolean.valueOf(true));
            }

            @Override
            public void handleData(Seminar data) {
                // A null seminar posts nothing, so neither live data changes and observers keep
                // whatever value they held.
                if (data != null) {
                    SeminarDetailPresenter.this.getDetailLiveData().postValue(data);
                }
            }
        };
        call.subscribe(observer);
        addDisposable(observer);
    }

    public final MutableLiveData<Seminar> getDetailLiveData() {
        return detailLiveData;
    }

    public final MutableLiveData<Boolean> getFinishedLiveData() {
        return finishedLiveData;
    }
}
