/*
 * View model that loads article pages and single articles from the authenticated API and records
 * article reads. Each request builds a map of query fields, subscribes on the io scheduler and
 * registers its observer with addDisposable; page results go to the inherited list LiveData, a
 * fetched article to postDetail, and API errors to handleError. inject hands the instance to the
 * component's members injector, which fills in the API services.
 */
package app.post;

import android.content.SharedPreferences;

import app.api.ApiObserver;
import app.api.model.ApiResponse;
import app.api.model.Article;
import app.api.request.PageRequest;
import app.api.request.RequestParams;
import app.base.list.ListViewModel;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.prefs.PreferenceStore;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class PostListPresenter extends ListViewModel<List<? extends Article>> implements AppComponent.Injectable {
    /**
     * Written with postValue, so observers receive the article on the main thread later.
     */
    public MutableLiveData<Article> postDetail = new MutableLiveData<>();

    public PostListPresenter() {
        new MutableLiveData();
    }

    @Override
    public void inject(AppComponent appComponent) {
        if (appComponent != null) {
            ((AppComponentImpl) appComponent).postListPresenterMembersInjector.injectMembers(this);
        } else {
            Intrinsics.checkNotNullParameter(null, "appComponent");
            throw null;
        }
    }

    public final MutableLiveData<Article> getPostDetail() {
        return this.postDetail;
    }

    @Override
    public void onResponse(RequestParams requestParams) {
        if (requestParams == null) {
            Intrinsics.checkNotNullParameter(null, "params");
            throw null;
        } else if (requestParams instanceof PageRequest) {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            PageRequest pageRequest = (PageRequest) requestParams;
            // Only the page size and page number are sent, under these keys.
            linkedHashMap.put("maxResultCount", pageRequest.maxResultCount);
            linkedHashMap.put("currentPage", pageRequest.currentPage);
            // Only subscribeOn is set here; results reach LiveData through postValue, which may be
            // called from any thread.
            Observable call = getAuthService().getArticles(linkedHashMap).subscribeOn(Schedulers.io());
            ApiObserver postsObserver = new ApiObserver<ApiResponse<List<Article>>>() {
                @Override
                public void onApiError(int code, String message) {
                    if (message == null) {
                        Intrinsics.checkNotNullParameter(null, "message");
                        throw null;
                    }
                    PostListPresenter.this.handleError(code, message);
                }

                @Override
                public void handleData(ApiResponse<List<Article>> response) {
                    // A null response posts null, so list observers must handle a null list.
                    PostListPresenter.this.getListData().postValue(response != null ? response.data : null);
                }
            };
            call.subscribe(postsObserver);
            Intrinsics.checkExpressionValueIsNotNull(postsObserver, "authService.getPosts(fie\u2026 }\n                    })");
            addDisposable(postsObserver);
        }
    }

    /**
     * Fetches one article by id; the result lands in postDetail and errors go to handleError, as
     * with page loads.
     */
    public final void fetchPostDetail(int id) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("id", Integer.valueOf(id));
        Observable call = getAuthService().getArticleById(linkedHashMap).subscribeOn(Schedulers.io());
        ApiObserver detailObserver = new ApiObserver<Article>() {
            @Override
            public void onApiError(int code, String message) {
                if (message == null) {
                    Intrinsics.checkNotNullParameter(null, "message");
                    throw null;
                }
                PostListPresenter.this.handleError(code, message);
            }

            @Override
            public void handleData(Article article) {
                // A null article is dropped, so postDetail only ever receives non-null values.
                if (article != null) {
                    PostListPresenter.this.getPostDetail().postValue(article);
                }
            }
        };
        call.subscribe(detailObserver);
        Intrinsics.checkExpressionValueIsNotNull(detailObserver, "authService.getPostDetai…     }\n                })");
        addDisposable(detailObserver);
    }

    public final void recordArticleRead(int id) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        SharedPreferences prefs = PreferenceStore.prefs;
        // prefs must be set before this call; if it is still null, a Kotlin uninitialized-property
        // exception naming pref is thrown and nothing is sent.
        if (prefs != null) {
            // When user_id was never stored, -1 is sent as userId.
            linkedHashMap.put("userId", Long.valueOf(prefs.getLong("user_id", -1)));
            linkedHashMap.put("id", Integer.valueOf(id));
            Observable call = getAuthService().recordArticleView(linkedHashMap).subscribeOn(Schedulers.io());
            // RecordCallback ignores the result, so the read is recorded without any follow-up.
            RecordCallback recordCallback = new RecordCallback();
            call.subscribe(recordCallback);
            Intrinsics.checkExpressionValueIsNotNull(recordCallback, "authService.recordArticl\u2026     }\n                })");
            addDisposable(recordCallback);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pref");
        throw null;
    }
}
