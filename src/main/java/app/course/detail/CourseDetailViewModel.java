/*
 * Loads one course's detail and records that the user viewed a course, both through the
 * authenticated service on the RxJava IO scheduler. The detail is posted into courseLiveData, and
 * detail errors go to the inherited onApiError. Dependency injection through AppComponentImpl's
 * courseDetailViewModelInjector fills the service fields, and it must run before loadCourseDetail
 * or recordCourse call getAuthService. Each subscribed observer is passed to addDisposable.
 * Nothing shown here posts to introductionLiveData.
 */
package app.course.detail;

import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import app.api.ApiObserver;
import app.api.model.ApiResponse;
import app.api.model.CourseDetail;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.prefs.PreferenceStore;
import app.ui.base.NotificationReader;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;

public final class CourseDetailViewModel extends NotificationReader implements AppComponent.Injectable {

    public MutableLiveData<Boolean> introductionLiveData = new MutableLiveData<>();

    public MutableLiveData<CourseDetail> courseLiveData = new MutableLiveData<>();

    @Override
    public void inject(AppComponent appComponent){
        if (appComponent == null) {
            // A null component fails here with Kotlin's parameter null check, before the cast
            // below.
            Intrinsics.checkNotNullParameter(null, "appComponent");
            throw null;
        }
        ((AppComponentImpl) appComponent).courseDetailViewModelInjector.injectMembers(this);
    }

    public final void loadCourseDetail(int id) {
        // The request always asks for the introduction form of the course with the given id.
        // LinkedHashMap keeps the two keys in insertion order.
        Map<String,Object> map = new LinkedHashMap<>();
        map.put("id",id);
        map.put("isIntroduction",true);
        Observable request = getAuthService().getCourseDetail(map)
                .subscribeOn(Schedulers.io());
        ApiObserver<ApiResponse<CourseDetail>> apiObserver = new ApiObserver<ApiResponse<CourseDetail>>() {
            @Override
            public void handleData(ApiResponse<CourseDetail> data) {
                // There is no observeOn, so this callback runs on an IO thread. That is why
                // postValue is used rather than setValue. A null response posts null.
                getCourseLiveData().postValue(data != null ? data.data : null);
            }

            @Override
            public void onApiError(int code, String message) {
                if (message == null) {
                    Intrinsics.checkNotNullParameter(null, "message");
                    throw null;
                }
                // Forwards the error to the view model's own onApiError, not this observer's.
                CourseDetailViewModel.this.onApiError(code, message);
            }
        };

        request.subscribe(apiObserver);
        Intrinsics.checkExpressionValueIsNotNull(apiObserver, "authService.getCourseDet\u2026     }\n                })");
        // Registered after subscribing, so disposing the view model's disposables cancels the
        // request if it is still running.
        addDisposable(apiObserver);
    }

    public final void recordCourse(int id) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        SharedPreferences prefs = PreferenceStore.prefs;
        // PreferenceStore.prefs must be initialised before a view is recorded, or this throws.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            throw null;
        }
        // With no stored user, userId is sent as -1.
        map.put("userId", prefs.getLong("user_id", -1L));
        map.put("id", id);
        Observable request = getAuthService().recordCourseView(map).subscribeOn(Schedulers.io());

        // The response is ignored. Only a null error message has any effect, and it throws.
        RecordCourseObserver recordCourseObserver = new RecordCourseObserver();
        request.subscribe(recordCourseObserver);
        Intrinsics.checkExpressionValueIsNotNull(recordCourseObserver, "authService.recordCourse\u2026     }\n                })");
        addDisposable(recordCourseObserver);
    }

    public final MutableLiveData<CourseDetail> getCourseLiveData() {
        return courseLiveData;
    }

    public final MutableLiveData<Boolean> getIntroductionLiveData() {
        return introductionLiveData;
    }

    /**
     * A no-op observer for recordCourse: data is dropped and errors are not forwarded to the view
     * model.
     */
    public static final class RecordCourseObserver extends ApiObserver<Object> {

        @Override
        public void handleData(Object data) {
        }

        @Override
        public void onApiError(int code, String message) {
            if (message == null) {
                Intrinsics.checkNotNullParameter(null, "message");
                throw null;
            }
        }
    }
}
