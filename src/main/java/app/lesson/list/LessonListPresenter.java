/*
 * Loads a workshop's recordings into the list live data and reports worksheet views to the server.
 * onResponse acts only on PageRequest params. It sends the request id to getWorkshopRecordings on
 * an io thread and posts the returned list. Other parameter types are ignored. Each observer is
 * also passed to addDisposable.
 */
package app.lesson.list;

import io.reactivex.schedulers.Schedulers;

import android.content.SharedPreferences;

import app.api.ApiObserver;
import app.api.model.Recording;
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

public final class LessonListPresenter extends ListViewModel<List<? extends Recording>> implements AppComponent.Injectable {

    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).lessonListPresenterInjector.injectMembers(this);
    }
    public final void recordWorksheet(int id) {
        Map<String, Object> data = new LinkedHashMap<>();
        SharedPreferences pref = PreferenceStore.prefs;
        // If no user id is stored, -1 is sent as userId.
        data.put("userId", pref.getLong("user_id", -1L));
        data.put("id", id);

        Observable call = getAuthService().recordWorkshopView(data).subscribeOn(Schedulers.io());
        RecordWorksheetCallback callback = new RecordWorksheetCallback();
        // RecordWorksheetCallback has empty callbacks, so the server's reply and any error are
        // discarded.
        call.subscribe(callback);
        addDisposable(callback);
    }

    @Override
    public void onResponse(RequestParams params) {
        if (params instanceof PageRequest) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", ((PageRequest) params).id);

            Observable call = getAuthService().getWorkshopRecordings(data).subscribeOn(Schedulers.io());
            ApiObserver<List<Recording>> observer = new ApiObserver<List<Recording>>() {
                @Override
                public void onApiError(int code, String message) {
                    LessonListPresenter.this.onApiError(code, message);
                }

                @Override
                public void handleData(List<Recording> data) {
                    // postValue is used because handleData may run on the io thread. postValue
                    // hands the value to the main thread, where setValue would have to be called.
                    LessonListPresenter.this.getLiveData().postValue(data);
                }
            };
            call.subscribe(observer);
            addDisposable(observer);
        }
    }

    public LessonListPresenter() {
        new MutableLiveData<>();
    }
}
