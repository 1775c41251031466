/*
 * Loads a course's comments for the comment list. onResponse turns a PageRequest into a query map
 * and calls the authenticated service on the io scheduler. It posts the returned list to the view
 * model's LiveData and sends failures to handleError.
 */
package app.comment;

import io.reactivex.schedulers.Schedulers;

import app.api.ApiObserver;
import app.api.model.ApiResponse;
import app.api.model.Comment;
import app.api.request.PageRequest;
import app.api.request.RequestParams;
import app.base.list.ListViewModel;
import app.di.AppComponent;
import app.di.AppComponentImpl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public final class CommentListPresenter extends ListViewModel<List<? extends Comment>> implements AppComponent.Injectable {

    @Override
    public void inject(@NotNull AppComponent appComponent) {
        ((AppComponentImpl) appComponent).commentPresenterMembersInjector.injectMembers(this);
    }

    @Override
    public void onResponse(@NotNull RequestParams requestParams) {
        // Any other RequestParams type is ignored and nothing is posted.
        if (requestParams instanceof PageRequest) {
            Map<String, Object> map = new LinkedHashMap();
            // Only the course id is sent; the page size and page number on the request are not put
            // in the map.
            map.put("CourseId", ((PageRequest) requestParams).courseId);
            Observable request = getAuthService().getCourseComments(map).subscribeOn(Schedulers.io());
            ApiObserver<ApiResponse<List<Comment>>> apiObserver = new ApiObserver<ApiResponse<List<Comment>>>() {
                @Override
                public void handleData(ApiResponse<List<Comment>> apiResponse) {
                    // postValue is used because the callback may run off the main thread; a null
                    // response posts null.
                    CommentListPresenter.this.getLiveData().postValue(apiResponse != null ? apiResponse.data : null);
                }

                @Override
                public void onApiError(int i, @NotNull String str) {
                    CommentListPresenter.this.handleError(i, str);
                }
            };
            request.subscribe(apiObserver);
            addDisposable(apiObserver);
        }
    }
}
