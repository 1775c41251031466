package app.course.list2;

import app.api.ApiObserver;
import app.api.model.ApiResponse;
import app.api.model.BulletinBoardItem;
import app.api.params.PageRequest;
import app.api.params.RequestParams;
import app.base.list.ListViewModel;
import app.di.AppComponent;
import app.di.AppComponentImpl;

import i.o.p_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import k.a.i_2;
import k.a.q.b_2;

public final class HomePresenter extends ListViewModel<List<? extends BulletinBoardItem>> implements AppComponent.Injectable {

    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).homePresenterMembersInjector.a(this);
    }

    /**
     * Only PageRequest params trigger a load. Page size and index go as "maxResultCount" and
     * "currentPage", kept in that order by the LinkedHashMap.
     */
    @Override
    public void onResponse(RequestParams params) {
        if (params instanceof PageRequest) {
            Map<String, Object> fields = new LinkedHashMap<>();
            PageRequest pageRequest = (PageRequest) params;
            fields.put("maxResultCount", pageRequest.maxResultCount);
            fields.put("currentPage", pageRequest.currentPage);
            i_2 request = getAuthService().getHome(fields).a(b_2.a());
            ApiObserver<ApiResponse<ApiResponse<List<BulletinBoardItem>>>> observer =
                    new ApiObserver<ApiResponse<ApiResponse<List<BulletinBoardItem>>>>() {

                        @Override
                        public void onApiError(int code, String message) {
                            HomePresenter.this.handleApiError(code, message);
                        }

                        @Override
                        public void handleData(ApiResponse<ApiResponse<List<BulletinBoardItem>>> data) {
                            // The list sits two wrappers deep, at data.data.result. A missing
                            // outer or inner wrapper posts null instead of throwing.
                            getLiveData().a(data != null && data.data != null ? data.data.result : null);
                        }
                    };
            request.a(observer);
            addDisposable(observer);
        }
    }

    public HomePresenter() {
        // the created instance is not kept
        new p_2<>();
    }
}
