/*
 * Loads the signed-in user's courses and publishes them through the list view model's live data.
 * onResponse acts only on a PageRequest. It reads the stored user id and calls getCourseByUserId
 * on the auth service, subscribed on the io scheduler. It then registers the observer with
 * addDisposable. Errors are passed to the view model's onApiError, and a successful response's
 * data list is posted as is.
 */
package app.course.registration;

import io.reactivex.schedulers.Schedulers;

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

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public final class CourseRegistrationLoader extends ListViewModel<List<? extends Course>> implements AppComponent.Injectable {

    /**
     * Fills authService and noAuthService through the component's courseRegistrationLoader
     * injector; the component must be an AppComponentImpl or the cast throws ClassCastException.
     */
    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).courseRegistrationLoader.injectMembers(this);
    }

    @Override
    public void onResponse(RequestParams params) {
        // Any other RequestParams type is ignored, and no request is sent.
        if (params instanceof PageRequest) {
            Map<String, Object> map = new LinkedHashMap();
            SharedPreferences sharedPreferences = PreferenceStore.prefs;
            // Only the user id is sent, so the page size and page number inside the PageRequest
            // play no part here; with no stored id, -1 is sent.
            map.put("userId", Long.valueOf(sharedPreferences.getLong("user_id", -1)));
            Observable request = getAuthService().getCourseByUserId(map).subscribeOn(Schedulers.io());
            ApiObserver observer = new ApiObserver<ApiResponse<List<Course>>>() {
                @Override
                public void onApiError(int code, String message) {
                    CourseRegistrationLoader.this.onApiError(code, message);
                }

                @Override
                public void handleData(ApiResponse<List<Course>> data) {
                    ApiResponse<List<Course>> courseApiResponse = (ApiResponse) data;
                    // postValue may be called from any thread; a null response posts null, not an
                    // empty list.
                    getLiveData().postValue(courseApiResponse != null ?  courseApiResponse.data : null);
                }
            };
            request.subscribe(observer);
            addDisposable(observer);
        }
    }

    public CourseRegistrationLoader() {
        new MutableLiveData<>();
    }
}
