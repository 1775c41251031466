package app.seminar.detail;

import app.api.ApiObserver;
import app.api.model.Seminar;
import app.ui.base.NotificationReader;

import app.di.AppComponent;
import app.di.AppComponentImpl;

import i.o.p_2;

import java.util.LinkedHashMap;
import java.util.Map;

import k.a.i_2;

public final class SeminarDetailPresenter extends NotificationReader implements AppComponent.Injectable {

    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).seminarDetailPresenterInjector.a(this);
    }
    public p_2<Seminar> detailLiveData = new p_2<>();

    public p_2<Boolean> finishedLiveData = new p_2<>();

    /**
     * Fetches one seminar by id and publishes it to detailLiveData.
     */
    public final void loadSeminarDetail(long id) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        i_2 call = getAuthService().getSeminarDetail(data).a(k.a.q.b_2.a());
        ApiObserver<Seminar> observer = new ApiObserver<Seminar>() {
            @Override
            public void onApiError(int code, String message) {
                SeminarDetailPresenter.this.onApiError(code, message);
                // After the error is reported, finishedLiveData is set to true, even though no
                // seminar was published.
                SeminarDetailPresenter.this.getFinishedLiveData().a(Boolean.valueOf(true));
            }

            @Override
            public void handleData(Seminar data) {
                // A null seminar is dropped, and neither live data changes, so observers get no
                // data and no finished signal.
                if (data != null) {
                    SeminarDetailPresenter.this.getDetailLiveData().a(data);
                }
            }
        };
        call.a(observer);
        addDisposable(observer);
    }

    public final p_2<Seminar> getDetailLiveData() {
        return detailLiveData;
    }

    public final p_2<Boolean> getFinishedLiveData() {
        return finishedLiveData;
    }
}
