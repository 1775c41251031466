/*
 * Requests one page of courses through the authenticated service on the RxJava IO scheduler. It
 * unwraps the doubly wrapped ApiResponse and posts the inner list into coursesLiveData, while
 * errors go to the inherited onApiError. The service fields come from courseListViewModelInjector
 * via inject, which must run before loadCourses. The observer for each request is passed to
 * addDisposable, so disposing the view model cancels requests that are still running.
 */
package app.course.home;

import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import app.api.ApiObserver;
import app.api.model.ApiResponse;
import app.api.model.Course;
import app.api.request.PageRequest;
import app.api.request.RequestParams;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.ui.base.NotificationReader;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public final class CourseListViewModel extends NotificationReader implements AppComponent.Injectable {
    public MutableLiveData<List<Course>> coursesLiveData = new MutableLiveData<>();

    public CourseListViewModel() {
        new MutableLiveData<>();
    }

    @Override
    public void inject( AppComponent appComponent) {
        if (appComponent == null) {
            Intrinsics.checkNotNullParameter(null, "appComponent");
            throw null;
        }
        ((AppComponentImpl) appComponent).courseListViewModelInjector.injectMembers(this);
    }

    /**
     * A null params throws. Params that are not a PageRequest are silently ignored, and nothing is
     * sent or posted.
     */
    public final void loadCourses( RequestParams requestParams) {
        if (requestParams != null) {
            if (requestParams instanceof PageRequest) {
                // Sent as maxResultCount then currentPage, for example {maxResultCount=20,
                // currentPage=1} from CourseHomeFragment.reload.
                Map<String, Object> hashMap = new LinkedHashMap<>();
                PageRequest pageRequest = (PageRequest) requestParams;
                hashMap.put("maxResultCount", Integer.valueOf(pageRequest.maxResultCount));
                hashMap.put("currentPage", pageRequest.currentPage);
                Observable request = getAuthService().getCourses(hashMap).subscribeOn(Schedulers.io());
                ApiObserver apiObserver = new ApiObserver<ApiResponse<ApiResponse<List<Course>>>>() {
                    @Override
                    public void handleData(ApiResponse<ApiResponse<List<Course>>> aPIResponse) {
                        List list;
                        ApiResponse<List<Course>> aPIResponse2;
                        MutableLiveData<List<Course>> liveData = CourseListViewModel.this.getCoursesLiveData();
                        // The list sits two ApiResponse levels deep. If either level is null, null
                        // is posted instead of a list.
                        if (aPIResponse == null || (aPIResponse2 = aPIResponse.data) == null) {
                            list = null;
                        } else {
                            list = aPIResponse2.data;
                        }
                        // postValue is needed because, without observeOn, this callback runs on an
                        // IO thread.
                        liveData.postValue(list);
                    }

                    @Override
                    public void onApiError(int i, String str) {
                        if (str != null) {
                            // Forwards the error to the view model's own onApiError so its error
                            // LiveData can report it.
                            CourseListViewModel.this.onApiError(i, str);
                        } else {
                            Intrinsics.checkNotNullParameter(null, "message");
                            throw null;
                        }
                    }
                };
                request.subscribe(apiObserver);
                Intrinsics.checkExpressionValueIsNotNull(apiObserver, "authService.getCourses(f\u2026 }\n                    })");
                addDisposable(apiObserver);
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "params");
            throw null;
        }
    }

    public final MutableLiveData<List<Course>> getCoursesLiveData() {
        return this.coursesLiveData;
    }
}
