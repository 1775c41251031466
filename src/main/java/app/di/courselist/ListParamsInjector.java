/*
 * A list view model that gets its API services from the members injector held by the concrete app
 * component. On each response it copies a page request's paging values into an insertion-ordered
 * map.
 */
package app.di.courselist;

import app.api.request.PageRequest;
import app.api.request.RequestParams;
import app.base.list.ListViewModel;
import app.di.AppComponent;
import app.di.AppComponentImpl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ListParamsInjector extends ListViewModel<List<? extends Object>> implements AppComponent.Injectable {
    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).listParamsMembersInjector.injectMembers(this);
    }

    @Override
    public void onResponse(RequestParams params) {
        // Params of any other type are ignored; only a PageRequest yields the three keyed values.
        if (params instanceof PageRequest) {
            Map<String, Object> pageParams = new LinkedHashMap<>();
            PageRequest pageRequest = (PageRequest) params;
            pageParams.put("MaxResultCount", pageRequest.maxResultCount);
            pageParams.put("SkipCount", pageRequest.skipCount);
            pageParams.put("ParentId", pageRequest.getParentId());
        }
    }
}
