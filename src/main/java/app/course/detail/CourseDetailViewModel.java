package app.course.detail;

import android.content.SharedPreferences;

import app.api.ApiObserver;
import app.api.model.ApiResponse;
import app.api.model.CourseDetail;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.prefs.PreferenceStore;
import app.ui.base.NotificationReader;

import i.o.p_2;

import java.util.LinkedHashMap;
import java.util.Map;

import k.a.i_2;

/**
 * View model for one course's detail screen. authService comes from inject(), so call inject()
 * before either request.
 */
public final class CourseDetailViewModel extends NotificationReader implements AppComponent.Injectable {

    public p_2<Boolean> introductionLiveData = new p_2<>();

    public p_2<CourseDetail> courseLiveData = new p_2<>();

    @Override
    public void inject(AppComponent appComponent){
        if (appComponent == null) {
            n.k.b.d.a("appComponent");
            throw null;
        }
        ((AppComponentImpl) appComponent).courseDetailViewModelInjector.a(this);
    }

    /**
     * Always sends "isIntroduction" as true. The result goes to courseLiveData, or null when the
     * response is null. Failures are routed to this view model's onApiError.
     */
    public final void loadCourseDetail(int id) {
        Map<String,Object> map = new LinkedHashMap<>();
        map.put("id",id);
        map.put("isIntroduction",true);
        i_2 observer = getAuthService().getCourseDetail(map)
                .a(k.a.q.b_2.a());
        ApiObserver<ApiResponse<CourseDetail>> apiObserver = new ApiObserver<ApiResponse<CourseDetail>>() {
            @Override
            public void handleData(ApiResponse<CourseDetail> data) {
                getCourseLiveData().a(data != null ? (CourseDetail) data.result : null);
            }

            @Override
            public void onApiError(int code, String message) {
                if (message == null) {
                    n.k.b.d.a("message");
                    throw null;
                }
                CourseDetailViewModel.this.onApiError(code, message);
            }
        };

        // The observer is subscribed first and then passed to addDisposable, so the request is
        // tracked together with the view model's other subscriptions.
        observer.a(apiObserver);
        n.k.b.d.a(apiObserver, "authService.getCourseDet\u2026     }\n                })");
        addDisposable(apiObserver);
    }

    /**
     * Sends -1 as userId when no "user_id" is stored. If PreferenceStore.prefs was never set, this
     * throws NullPointerException before any request is made.
     */
    public final void recordCourse(int id) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        SharedPreferences prefs = PreferenceStore.prefs;
        if (prefs == null) {
            n.k.b.d.b("pref");
            throw null;
        }
        map.put("userId", prefs.getLong("user_id", -1L));
        map.put("id", id);
        i_2 single = getAuthService().recordCourseView(map).a(k.a.q.b_2.a());

        RecordCourseObserver recordCourseObserver = new RecordCourseObserver();
        single.a(recordCourseObserver);
        n.k.b.d.a(recordCourseObserver, "authService.recordCourse\u2026     }\n                })");
        addDisposable(recordCourseObserver);
    }

    public final p_2<CourseDetail> getCourseLiveData() {
        return courseLiveData;
    }

    public final p_2<Boolean> getIntroductionLiveData() {
        return introductionLiveData;
    }

    /**
     * Ignores both success and error. The only thing it rejects is a null error message.
     */
    public static final class RecordCourseObserver extends ApiObserver<Object> {

        @Override
        public void handleData(Object data) {
        }

        @Override
        public void onApiError(int code, String message) {
            if (message == null) {
                n.k.b.d.a("message");
                throw null;
            }
        }
    }
}
