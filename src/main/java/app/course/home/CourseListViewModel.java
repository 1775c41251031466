package app.course.home;

import app.api.ApiObserver;
import app.api.model.ApiResponse;
import app.api.model.Course;
import app.api.request.PageRequest;
import app.api.request.RequestParams;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.ui.base.NotificationReader;

import i.o.p_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import k.a.i_2;

/**
 * Loads pages of courses into coursesLiveData. Failures go to onApiError.
 */
public final class CourseListViewModel extends NotificationReader implements AppComponent.Injectable {
    public p_2<List<Course>> coursesLiveData = new p_2<>();

    public CourseListViewModel() {
        new p_2<>();
    }

    @Override
    public void inject( AppComponent appComponent) {
        if (appComponent == null) {
            n.k.b.d.a("appComponent");
            throw null;
        }
        ((AppComponentImpl) appComponent).courseListViewModelInjector.a(this);
    }

    /**
     * Only PageRequest is handled; any other RequestParams sends nothing and posts nothing. Null
     * params throw NullPointerException.
     */
    public final void loadCourses( RequestParams requestParams) {
        if (requestParams != null) {
            if (requestParams instanceof PageRequest) {
                Map<String, Object> hashMap = new LinkedHashMap<>();
                PageRequest pageRequest = (PageRequest) requestParams;
                // Values are sent unchanged. CourseHomeFragment sends 20 per page and 1-based page
                // numbers.
                hashMap.put("maxResultCount", Integer.valueOf(pageRequest.maxResultCount));
                hashMap.put("currentPage", pageRequest.currentPage);
                i_2 single = getAuthService().getCourses(hashMap).a(k.a.q.b_2.a());
                ApiObserver apiObserver = new ApiObserver<ApiResponse<ApiResponse<List<Course>>>>() {
                    @Override
                    public void handleData(ApiResponse<ApiResponse<List<Course>>> aPIResponse) {
                        List list;
                        ApiResponse<List<Course>> aPIResponse2;
                        p_2<List<Course>> liveData = CourseListViewModel.this.getCoursesLiveData();
                        // The page sits two levels deep, in result.result.items. A null at either
                        // level posts null to observers.
                        if (aPIResponse == null || (aPIResponse2 = (ApiResponse) aPIResponse.result) == null) {
                            list = null;
                        } else {
                            list = (List) aPIResponse2.items;
                        }
                        liveData.a(list);
                    }

                    @Override
                    public void onApiError(int i, String str) {
                        if (str != null) {
                            CourseListViewModel.this.onApiError(i, str);
                        } else {
                            n.k.b.d.a("message");
                            throw null;
                        }
                    }
                };
                single.a(apiObserver);
                n.k.b.d.a(apiObserver, "authService.getCourses(f\u2026 }\n                    })");
                // Tracked with the view model's other subscriptions through addDisposable.
                addDisposable(apiObserver);
            }
        } else {
            n.k.b.d.a("params");
            throw null;
        }
    }

    public final p_2<List<Course>> getCoursesLiveData() {
        return this.coursesLiveData;
    }
}
