package app.thematic;

import app.api.ApiObserver;
import app.api.model.ApiResponse;
import app.api.model.Thematic;
import app.api.params.PageRequest;
import app.api.params.RequestParams;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.base.list.ListViewModel;

import i.o.p_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import k.a.i_2;

import n.k.b.d;

/**
 * Pages through thematics and publishes each page's list to the list live data.
 */
public final class ThematicPresenter extends ListViewModel<List<? extends Thematic>> implements AppComponent.Injectable {

    public ThematicPresenter() {
        new p_2<>();
    }

    @Override
    public void inject(AppComponent appComponent) {
        if (appComponent == null) {
            d.a("appComponent");
            throw null;
        } else {
            ((AppComponentImpl) appComponent).thematicPresenterInjector.a(this);
        }
    }

    /**
     * Only a PageRequest starts a fetch. Any other RequestParams type is ignored and publishes
     * nothing.
     */
    @Override
    public void onResponse(RequestParams params) {
        if (params == null) {
            d.a("params");
            throw null;
        } else {
            if (params instanceof PageRequest) {
                // LinkedHashMap keeps the query parameters in insertion order, so maxResultCount
                // always comes before currentPage.
                Map<String, Object> map = (Map) (new LinkedHashMap());
                PageRequest request = (PageRequest) params;
                map.put("maxResultCount", request.maxResultCount);
                map.put("currentPage", request.currentPage);


                // Uses authService, unlike registration, so this call goes through the MobileApi
                // instance injected from dataProvider.
                i_2 observable =
                        this.getAuthService().getThematics(map).a(k.a.q.b_2.a());
                ApiObserver observer = (ApiObserver) new ApiObserver<ApiResponse<List<Thematic>>>() {
                    @Override
                    public void onApiError(final int code, final String message) {
                        if (message == null) {
                            d.a("message");
                            throw null;
                        } else {
                            ThematicPresenter.this.handleError(code, message);

                        }
                    }

                    @Override
                    public void handleData(ApiResponse<List<Thematic>> data) {
                        List<Thematic> list;
                        p_2<List<? extends Thematic>> liveData = getLiveData();
                        // A null response publishes null rather than keeping the previous list, so
                        // observers must accept null.
                        if (data != null) {
                            list = (List<Thematic>) data.data;
                        } else {
                            list = null;
                        }
                        liveData.a(list);
                    }

                };
                observable.a((ApiObserver) observer);
                d.a(observer, "authService.getThematics… }\n                    })");
                addDisposable(observer);
            }
        }
    }
}
