/*
 * View model for a thematic's lesson list. onResponse fetches the items of the thematic named by a
 * PageRequest and posts them to the list LiveData, while recordThematicView reports that the
 * current user opened a thematic and ignores the result. Both requests run on the IO scheduler
 * through the authenticated ApiService, which inject fills through AppComponentImpl's members
 * injector, and each observer is registered with addDisposable.
 */
package app.thematic.list2;

import io.reactivex.schedulers.Schedulers;

import app.api.ApiObserver;
import app.api.model.ThematicItem;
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

public final class ThematicPresenter extends ListViewModel<List<? extends ThematicItem>>
    implements AppComponent.Injectable {

    /**
     * {@inheritDoc}
     */
    @Override public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).thematicPresenterMembersInjector.injectMembers(this);
    }


    public ThematicPresenter() {
        super();
        // created and discarded
        new MutableLiveData<>();
    }

    public final void recordThematicView(int id) {
        // LinkedHashMap keeps the keys in insertion order when the map is sent.
        Map<String, Object> param = new LinkedHashMap<>();
        // With no stored user id the request carries -1.
        param.put("userId", PreferenceStore.prefs.getLong("user_id", -1L));
        param.put("id", id);
        Observable observable = getAuthService().recordThematicView(param).subscribeOn(Schedulers.io());
        RecordViewObserver observer = new RecordViewObserver();
        observable.subscribe(observer);
        // The observer itself is the disposable registered here.
        addDisposable(observer);
    }

    /**
     * {@inheritDoc}
     */
    @Override public void onResponse(RequestParams params) {
        // Any other RequestParams type is ignored and no request is sent.
        if (params instanceof PageRequest) {
            Map<String, Object> param = new LinkedHashMap<>();
            param.put("thematicId", ((PageRequest) params).id);
            Observable observable = getAuthService().getThematicItems(param).subscribeOn(Schedulers.io());
            ApiObserver observer = new ApiObserver<List<ThematicItem>>() {

                @Override
                public void onApiError(int code, String message) {
                    // Errors go to the view model's handleError with the API code and message.
                    ThematicPresenter.this.handleError(code, message);
                }

                @Override
                public void handleData(List<ThematicItem> data) {
                    // postValue is used because this can run on the IO thread; LiveData hands the
                    // list to observers on the main thread.
                    getLiveData().postValue(data);
                }
            };
            observable.subscribe(observer);
            addDisposable(observer);
        }
    }
}
