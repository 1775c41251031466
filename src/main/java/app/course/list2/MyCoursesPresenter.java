package app.course.list2;

import android.content.SharedPreferences;

import app.api.ApiObserver;
import app.api.model.ApiResponse;
import app.api.model.Course;
import app.api.params.PageRequest;
import app.api.params.RequestParams;
import app.base.list.ListViewModel;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.prefs.PreferenceStore;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import k.a.i_2;
import k.a.q.b_2;

public final class MyCoursesPresenter extends ListViewModel<List<? extends Course>> implements AppComponent.Injectable {

    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).myCoursesMembersInjector.a(this);
    }

    /**
     * Only PageRequest params trigger a load. No paging values are sent; the request carries just
     * the stored user id.
     */
    @Override
    public void onResponse(RequestParams params) {
        if (params instanceof PageRequest) {
            Map<String, Object> fields = new LinkedHashMap<>();
            SharedPreferences pref = PreferenceStore.pref;
            // -1 is sent when no user id has been stored.
            fields.put("userId", pref.getLong("user_id", -1L));
            i_2 request = getAuthService().getCourseRegistered(fields).a(b_2.a());
            ApiObserver<ApiResponse<List<Course>>> observer = new ApiObserver<ApiResponse<List<Course>>>() {

                @Override
                public void onApiError(int code, String message) {
                    MyCoursesPresenter.this.handleApiError(code, message);
                }

                @Override
                public void handleData(ApiResponse<List<Course>> data) {
                    // A null response posts null to the live data instead of throwing.
                    getLiveData().a(data != null ? data.data : null);
                }
            };
            request.a(observer);
            addDisposable(observer);
        }
    }
}
