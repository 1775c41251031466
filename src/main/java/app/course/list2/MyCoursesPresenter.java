/*
 * Loads the courses for the user id stored in preferences and publishes them through the LiveData
 * inherited from ListViewModel. After inject fills the API fields, onResponse reads that id, calls
 * getCourseByUserId on the IO scheduler and posts the list, sending API errors to handleApiError.
 */
package app.course.list2;

import android.content.SharedPreferences;

import app.api.ApiObserver;
import app.api.model.ApiResponse;
import app.api.model.Course;
import app.api.request.PageRequest;
import app.api.request.RequestParams;
import app.base.list.ListViewModel;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.prefs.PreferenceStore;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class MyCoursesPresenter extends ListViewModel<List<? extends Course>> implements AppComponent.Injectable {

    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).myCoursesMembersInjector.injectMembers(this);
    }

    @Override
    public void onResponse(RequestParams params) {
        // A PageRequest only triggers the call; its paging fields are not sent, and the request
        // carries only userId.
        if (params instanceof PageRequest) {
            Map<String, Object> fields = new LinkedHashMap<>();
            SharedPreferences pref = PreferenceStore.prefs;
            // When no user_id is stored, the request sends -1.
            fields.put("userId", pref.getLong("user_id", -1L));
            Observable request = getAuthService().getCourseByUserId(fields).subscribeOn(Schedulers.io());
            ApiObserver<ApiResponse<List<Course>>> observer = new ApiObserver<ApiResponse<List<Course>>>() {

                @Override
                public void onApiError(int code, String message) {
                    MyCoursesPresenter.this.handleApiError(code, message);
                }

                @Override
                public void handleData(ApiResponse<List<Course>> data) {
                    // This response is wrapped once, so the list is data.data, and a null response
                    // posts null.
                    getLiveData().postValue(data != null ? data.data : null);
                }
            };
            request.subscribe(observer);
            addDisposable(observer);
        }
    }
}
