/*
 * Paged list presenter that loads thematic items through getAuthService and posts each page to the
 * inherited list LiveData. inject wires the services through ThematicPresenterInjector. onResponse
 * is then called with request parameters, and only a PageRequest starts a fetch. The response
 * list, or null, is posted with postValue because the request runs on the io scheduler.
 */
package app.thematic;

import io.reactivex.schedulers.Schedulers;

import app.api.ApiObserver;
import app.api.model.ApiResponse;
import app.api.model.Thematic;
import app.api.request.PageRequest;
import app.api.request.RequestParams;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.base.list.ListViewModel;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ThematicPresenter extends ListViewModel<List<? extends Thematic>> implements AppComponent.Injectable {

    public ThematicPresenter() {
        new MutableLiveData<>();
    }

    @Override
    public void inject(AppComponent appComponent) {
        if (appComponent == null) {
            Intrinsics.checkNotNullParameter(null, "appComponent");
            throw null;
        } else {
            ((AppComponentImpl) appComponent).thematicPresenterInjector.injectMembers(this);
        }
    }

    @Override
    public void onResponse(RequestParams params) {
        if (params == null) {
            Intrinsics.checkNotNullParameter(null, "params");
            throw null;
        } else {
            // Other RequestParams types fall through with no request and no LiveData update.
            if (params instanceof PageRequest) {
                // The two paging values become request entries. For example, maxResultCount 20 and
                // currentPage 2 give {maxResultCount=20, currentPage=2}, and LinkedHashMap keeps
                // that insertion order.
                Map<String, Object> map = (Map) (new LinkedHashMap());
                PageRequest request = (PageRequest) params;
                map.put("maxResultCount", request.maxResultCount);
                map.put("currentPage", request.currentPage);


                Observable observable =
                        this.getAuthService().getThematics(map).subscribeOn(Schedulers.io());
                ApiObserver observer = (ApiObserver) new ApiObserver<ApiResponse<List<Thematic>>>() {
                    @Override
                    public void onApiError(final int code, final String message) {
                        if (message == null) {
                            Intrinsics.checkNotNullParameter(null, "message");
                            throw null;
                        } else {
                            // Errors go to the inherited handleError with their code and message.
                            ThematicPresenter.this.handleError(code, message);

                        }
                    }

                    @Override
                    public void handleData(ApiResponse<List<Thematic>> data) {
                        List<Thematic> list;
                        MutableLiveData<List<? extends Thematic>> liveData = getLiveData();
                        // A null response posts null rather than an empty list, so list observers
                        // must accept null. Otherwise the data field of the response is posted as
                        // it is.
                        if (data != null) {
                            list = (List<Thematic>) data.data;
                        } else {
                            list = null;
                        }
                        liveData.postValue(list);
                    }

                };
                observable.subscribe((ApiObserver) observer);
                Intrinsics.checkExpressionValueIsNotNull(observer, "authService.getThematics… }\n                    })");
                addDisposable(observer);
            }
        }
    }
}
