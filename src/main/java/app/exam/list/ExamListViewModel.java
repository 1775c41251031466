/*
 * Loads exams through the authenticated service. Each method builds a map of request values,
 * subscribes on the io scheduler with an ApiObserver and registers that observer with
 * addDisposable. Page results go to liveData, single exams to examDetail, and errors to
 * handleApiError. inject() fills authService, so it must run before any load.
 */
package app.exam.list;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import app.api.ApiObserver;
import app.api.model.ApiResponse;
import app.api.model.Exam;
import app.api.request.PageRequest;
import app.api.request.RequestParams;
import app.base.list.ListViewModel;
import app.course.detail.CourseDetailViewModel;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.prefs.PreferenceStore;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * Exams: pages of the list into liveData, one exam into examDetail, and the record that the user
 * viewed an exam.
 */
public final class ExamListViewModel extends ListViewModel<List<Exam>> implements AppComponent.Injectable {
    public MutableLiveData<Exam> examDetail = new MutableLiveData<>();

    /**
     * The cast to AppComponentImpl is needed to reach the injector field; any other AppComponent
     * implementation fails the cast.
     */
    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).examListViewModelInjector.injectMembers(this);
    }

    public final MutableLiveData<Exam> getExamDetail() {
        return examDetail;
    }

    /** Loads one page (maxResultCount, currentPage) of exams. */
    @Override
    public void onResponse(RequestParams requestParams) {
        // Any other RequestParams, such as CourseRequest, falls through with no call and no value
        // posted.
        if (requestParams instanceof PageRequest) {
            Map<String, Object> map = new LinkedHashMap<>();
            // Only the size and the page are sent; skipCount and id from PageRequest are not.
            map.put("maxResultCount", ((PageRequest) requestParams).maxResultCount);
            map.put("currentPage", ((PageRequest) requestParams).currentPage);
            ApiObserver<ApiResponse<ApiResponse<List<Exam>>>> observer = new ApiObserver<ApiResponse<ApiResponse<List<Exam>>>>() {
                @Override
                public void handleData(ApiResponse<ApiResponse<List<Exam>>> data) {
                    // The reply nests two envelopes, and a null outer or inner data posts null
                    // instead of throwing. postValue is needed because no observeOn moves this
                    // callback to the main thread.
                    getLiveData().postValue(data != null && data.data != null ? data.data.data : null);
                }

                @Override
                public void onApiError(int code, String message) {
                    handleApiError(code, message);
                }
            };
            getAuthService().getTestSubjectPagedData(map).subscribeOn(Schedulers.io()).subscribe(observer);
            addDisposable(observer);
        }
    }

    public final void loadExamDetail(int id) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", id);
        ApiObserver<ApiResponse<Exam>> observer = new ApiObserver<ApiResponse<Exam>>() {
            @Override
            public void handleData(ApiResponse<Exam> data) {
                // A single envelope here; a null reply or null data posts null.
                examDetail.postValue(data != null ? data.data : null);
            }

            @Override
            public void onApiError(int code, String message) {
                handleApiError(code, message);
            }
        };
        getAuthService().getTestSubjectById(map).subscribeOn(Schedulers.io()).subscribe(observer);
        addDisposable(observer);
    }

    /** Records that the stored user viewed the exam; the result and any error are ignored. */
    public final void recordExamView(int id) {
        Map<String, Object> map = new LinkedHashMap<>();
        SharedPreferences prefs = PreferenceStore.prefs;
        // Sends -1 when no user id is stored.
        map.put("userId", prefs.getLong("user_id", -1L));
        map.put("id", id);
        // Reuses the course view-record observer, because the reply to this call is not used.
        CourseDetailViewModel.RecordCourseObserver observer = new CourseDetailViewModel.RecordCourseObserver();
        getAuthService().recordTestSubjectView(map).subscribeOn(Schedulers.io()).subscribe(observer);
        addDisposable(observer);
    }
}
