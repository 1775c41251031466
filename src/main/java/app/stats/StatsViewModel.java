/*
 * Loads per-user activity counts and the current account profile from the auth service, and
 * exposes each result through its own MutableLiveData. Each count loader reads the stored user id
 * from PreferenceStore.prefs and sends it as the userId parameter. It subscribes on the RxJava io
 * scheduler and posts the response's data to the matching LiveData, posting 0 when the count is
 * missing. Errors from every request go to the inherited handleApiError, and each observer is
 * passed to addDisposable. inject hands the instance to the members injector held by
 * AppComponentImpl, which sets the inherited authService and noAuthService fields.
 */
package app.stats;

import android.content.SharedPreferences;

import app.api.ApiObserver;
import app.api.model.AccountInfo;
import app.api.model.AjaxResponse;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.prefs.PreferenceStore;
import app.ui.base.NotificationReader;

import androidx.lifecycle.MutableLiveData;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class StatsViewModel extends NotificationReader implements AppComponent.Injectable {

  /**
   * A null component ends in an exception before any injection takes place. A component that is
   * not an AppComponentImpl fails the cast with ClassCastException, because the injector is read
   * from that class's statsViewModelInjector field.
   */
  @Override
  public void inject(AppComponent appComponent) {
    if (appComponent == null) {
      Intrinsics.checkNotNullParameter(null, "appComponent");
      throw null;
    }
    ((AppComponentImpl) appComponent).statsViewModelInjector.injectMembers(this);
  }

  /**
   * Requests the number of viewed articles for the stored user. The params map holds only userId,
   * read from the "user_id" preference, so a missing key is sent as -1. An uninitialised
   * PreferenceStore.prefs throws before any request is built, so the store must be set up before
   * this is called. The six loaders below that end in Count follow the same steps and differ only
   * in endpoint and target LiveData.
   */
  public final void loadViewedArticleCount() {
    Map<String, Object> params = new LinkedHashMap<>();
    SharedPreferences prefs = PreferenceStore.prefs;
    if (prefs == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pref");
      throw null;
    }
    params.put("userId", prefs.getLong("user_id", -1L));
    Observable<AjaxResponse<AjaxResponse<Integer>>> request = getAuthService().countViewedArticles(params);
    // subscribeOn moves the request to an io thread, and no observeOn follows, so the callbacks
    // below may run off the main thread. That is why results are delivered with postValue rather
    // than setValue.
    Observable scheduledRequest = request.subscribeOn(Schedulers.io());
    ApiObserver<AjaxResponse<Integer>> observer = new ApiObserver<AjaxResponse<Integer>>() {
      @Override
      public void onApiError(int code, String message) {
        if (message == null) {
          Intrinsics.checkNotNullParameter(null, "message");
          throw null;
        }
        StatsViewModel.this.handleApiError(code, message);
      }

      @Override
      public void handleData(AjaxResponse<Integer> o) {
        AjaxResponse response = (AjaxResponse) o;
        MutableLiveData<Integer> target = getViewedArticleCount();
        Integer num;
        // A null response and null data both give 0, so the LiveData only ever receives a non-null
        // count. For example, data 12 posts 12, while an empty body posts 0 and replaces any
        // earlier count.
        if (response == null || (num = (Integer) response.data) == null) {
          num = 0;
        }
        target.postValue(num);
      }
    };
    // Subscribing starts the request. The observer is then passed to the inherited addDisposable,
    // which receives every subscription made by this class.
    scheduledRequest.subscribe(observer);
    Intrinsics.checkExpressionValueIsNotNull(observer, "authService.countViewedA\u2026     }\n                })");
    addDisposable(observer);
  }

  /**
   * Same steps as loadViewedArticleCount, using countViewedLibraries and posting to
   * viewedLessonCount.
   */
  public final void loadViewedLessonCount() {
    Map<String, Object> params = new LinkedHashMap<>();
    SharedPreferences prefs = PreferenceStore.prefs;
    if (prefs == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pref");
      throw null;
    }
    params.put("userId", prefs.getLong("user_id", -1L));
    Observable<AjaxResponse<AjaxResponse<Integer>>> request = getAuthService().countViewedLibraries(params);
    Observable scheduledRequest = request.subscribeOn(Schedulers.io());
    ApiObserver<AjaxResponse<Integer>> observer = new ApiObserver<AjaxResponse<Integer>>() {
      @Override
      public void onApiError(int code, String message) {
        if (message == null) {
          Intrinsics.checkNotNullParameter(null, "message");
          throw null;
        }
        StatsViewModel.this.handleApiError(code, message);
      }

      @Override
      public void handleData(AjaxResponse<Integer> o) {
        AjaxResponse response = (AjaxResponse) o;
        MutableLiveData<Integer> target = getViewedLessonCount();
        Integer num;
        if (response == null || (num = (Integer) response.data) == null) {
          num = 0;
        }
        target.postValue(num);
      }
    };
    scheduledRequest.subscribe(observer);
    Intrinsics.checkExpressionValueIsNotNull(observer, "authService.countViewedL\u2026     }\n                })");
    addDisposable(observer);
  }

  /**
   * Same steps as loadViewedArticleCount, using countViewedLiveStreamings and posting to
   * viewedLiveCount.
   */
  public final void loadViewedLiveCount() {
    Map<String, Object> params = new LinkedHashMap<>();
    SharedPreferences prefs = PreferenceStore.prefs;
    if (prefs == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pref");
      throw null;
    }
    params.put("userId", prefs.getLong("user_id", -1L));
    Observable<AjaxResponse<AjaxResponse<Integer>>> request = getAuthService().countViewedLiveStreamings(params);
    Observable scheduledRequest = request.subscribeOn(Schedulers.io());
    ApiObserver<AjaxResponse<Integer>> observer = new ApiObserver<AjaxResponse<Integer>>() {
      @Override
      public void onApiError(int code, String message) {
        if (message == null) {
          Intrinsics.checkNotNullParameter(null, "message");
          throw null;
        }
        StatsViewModel.this.handleApiError(code, message);
      }

      @Override
      public void handleData(AjaxResponse<Integer> o) {
        AjaxResponse response = (AjaxResponse) o;
        MutableLiveData<Integer> target = getViewedLiveCount();
        Integer num;
        if (response == null || (num = (Integer) response.data) == null) {
          num = 0;
        }
        target.postValue(num);
      }
    };

    scheduledRequest.subscribe(observer);
    Intrinsics.checkExpressionValueIsNotNull(observer, "authService.countViewedL\u2026     }\n                })");
    addDisposable(observer);
  }

  /**
   * Same steps as loadViewedArticleCount, using countViewedTestSubjects and posting to
   * viewedTestCount.
   */
  public final void loadViewedTestCount() {
    Map<String, Object> params = new LinkedHashMap<>();
    SharedPreferences prefs = PreferenceStore.prefs;
    if (prefs == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pref");
      throw null;
    }
    params.put("userId", prefs.getLong("user_id", -1L));

    Observable<AjaxResponse<AjaxResponse<Integer>>> request = getAuthService().countViewedTestSubjects(params);
    Observable scheduledRequest = request.subscribeOn(Schedulers.io());
    ApiObserver<AjaxResponse<Integer>> observer = new ApiObserver<AjaxResponse<Integer>>() {
      @Override
      public void onApiError(int code, String message) {
        if (message == null) {
          Intrinsics.checkNotNullParameter(null, "message");
          throw null;
        }
        StatsViewModel.this.handleApiError(code, message);
      }

      @Override
      public void handleData(AjaxResponse<Integer> o) {
        AjaxResponse response = (AjaxResponse) o;
        MutableLiveData<Integer> target = getViewedTestCount();
        Integer num;
        if (response == null || (num = (Integer) response.data) == null) {
          num = 0;
        }
        target.postValue(num);
      }
    };
    scheduledRequest.subscribe(observer);
    Intrinsics.checkExpressionValueIsNotNull(observer, "authService.countViewedT\u2026     }\n                })");
    addDisposable(observer);
  }

  /**
   * Same steps as loadViewedArticleCount, using countViewedThematics and posting to
   * viewedTopicCount.
   */
  public final void loadViewedTopicCount() {
    Map<String, Object> params = new LinkedHashMap<>();
    SharedPreferences prefs = PreferenceStore.prefs;
    if (prefs == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pref");
      throw null;
    }
    params.put("userId", prefs.getLong("user_id", -1L));

    Observable<AjaxResponse<AjaxResponse<Integer>>> request = getAuthService().countViewedThematics(params);
    Observable scheduledRequest = request.subscribeOn(Schedulers.io());
    ApiObserver<AjaxResponse<Integer>> observer = new ApiObserver<AjaxResponse<Integer>>() {
      @Override
      public void onApiError(int code, String message) {
        if (message == null) {
          Intrinsics.checkNotNullParameter(null, "message");
          throw null;
        }
        StatsViewModel.this.handleApiError(code, message);
      }

      @Override
      public void handleData(AjaxResponse<Integer> o) {
        AjaxResponse response = (AjaxResponse) o;
        MutableLiveData<Integer> target = getViewedTopicCount();
        Integer num;
        if (response == null || (num = (Integer) response.data) == null) {
          num = 0;
        }
        target.postValue(num);
      }
    };
    scheduledRequest.subscribe(observer);
    Intrinsics.checkExpressionValueIsNotNull(observer, "authService.countViewedT\u2026     }\n                })");
    addDisposable(observer);
  }

  /**
   * Same steps as loadViewedArticleCount, using countViewedWorkshops and posting to
   * viewedWebinarCount.
   */
  public final void loadViewedWebinarCount() {
    Map<String, Object> params = new LinkedHashMap<>();
    SharedPreferences prefs = PreferenceStore.prefs;
    if (prefs == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pref");
      throw null;
    }
    params.put("userId", prefs.getLong("user_id", -1L));
    Observable<AjaxResponse<AjaxResponse<Integer>>> request = getAuthService().countViewedWorkshops(params);
    Observable scheduledRequest = request.subscribeOn(Schedulers.io());
    ApiObserver<AjaxResponse<Integer>> observer = new ApiObserver<AjaxResponse<Integer>>() {
      @Override
      public void onApiError(int code, String message) {
        if (message == null) {
          Intrinsics.checkNotNullParameter(null, "message");
          throw null;
        }
        StatsViewModel.this.handleApiError(code, message);
      }

      @Override
      public void handleData(AjaxResponse<Integer> o) {
        AjaxResponse response = (AjaxResponse) o;
        MutableLiveData<Integer> target = getViewedWebinarCount();
        Integer num;
        if (response == null || (num = (Integer) response.data) == null) {
          num = 0;
        }
        target.postValue(num);
      }
    };
    scheduledRequest.subscribe(observer);
    Intrinsics.checkExpressionValueIsNotNull(observer, "authService.countViewedW\u2026     }\n                })");
    addDisposable(observer);
  }

  /**
   * Same steps as loadViewedArticleCount, using countRegisteredCourses and posting to
   * registeredCourseCount.
   */
  public final void loadRegisteredCourseCount() {
    Map<String, Object> params = new LinkedHashMap<>();
    SharedPreferences prefs = PreferenceStore.prefs;
    if (prefs == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pref");
      throw null;
    }
    params.put("userId", prefs.getLong("user_id", -1L));
    Observable<AjaxResponse<AjaxResponse<Integer>>> request = getAuthService().countRegisteredCourses(params);
    Observable scheduledRequest = request.subscribeOn(Schedulers.io());

    ApiObserver<AjaxResponse<Integer>> observer = new ApiObserver<AjaxResponse<Integer>>() {
      @Override
      public void onApiError(int code, String message) {
        if (message == null) {
          Intrinsics.checkNotNullParameter(null, "message");
          throw null;
        }
        StatsViewModel.this.handleApiError(code, message);
      }

      @Override
      public void handleData(AjaxResponse<Integer> o) {
        AjaxResponse response = (AjaxResponse) o;
        MutableLiveData<Integer> target = getRegisteredCourseCount();
        Integer num;
        if (response == null || (num = (Integer) response.data) == null) {
          num = 0;
        }
        target.postValue(num);
      }
    };
    scheduledRequest.subscribe(observer);
    Intrinsics.checkExpressionValueIsNotNull(observer, "authService.countRegiste\u2026     }\n                })");
    addDisposable(observer);
  }

  /**
   * Fetches the current user's profile through getCurrentUserProfileForEdit, which takes no
   * parameters. Unlike the count loaders, it never reads PreferenceStore.prefs, so it does not
   * depend on the store being set up.
   */
  public final void loadAccountInfo() {
    Observable<AjaxResponse<AccountInfo>> request = getAuthService().getCurrentUserProfileForEdit();
    Observable scheduledRequest = request.subscribeOn(Schedulers.io());

    ApiObserver<AccountInfo> observer = new ApiObserver<AccountInfo>() {
      @Override
      public void onApiError(int code, String message) {
        if (message == null) {
          Intrinsics.checkNotNullParameter(null, "message");
          throw null;
        }
        StatsViewModel.this.handleApiError(code, message);
      }

      @Override
      public void handleData(AccountInfo o) {
        AccountInfo response = (AccountInfo) o;
        // Unlike the count loaders, a null profile posts nothing, so accountInfo keeps its
        // previous value or stays unset.
        if (response == null) return;
        getAccountInfo().postValue(response);
      }
    };
    scheduledRequest.subscribe(observer);
    Intrinsics.checkExpressionValueIsNotNull(observer, "authService.getAccountIn\u2026     }\n                })");
    addDisposable(observer);
  }

  /**
   * Each getter returns the field itself, so screen observers and the load callbacks share one
   * LiveData per statistic.
   */
  public final MutableLiveData<Integer> getViewedArticleCount() {
    return viewedArticleCount;
  }

  public final MutableLiveData<Integer> getRegisteredCourseCount() {
    return registeredCourseCount;
  }

  public final MutableLiveData<Integer> getViewedLessonCount() {
    return viewedLessonCount;
  }

  public final MutableLiveData<Integer> getViewedLiveCount() {
    return viewedLiveCount;
  }

  public final MutableLiveData<Integer> getViewedTestCount() {
    return viewedTestCount;
  }

  public final MutableLiveData<Integer> getViewedTopicCount() {
    return viewedTopicCount;
  }

  public final MutableLiveData<Integer> getViewedWebinarCount() {
    return viewedWebinarCount;
  }

  public final MutableLiveData<AccountInfo> getAccountInfo() {
    return accountInfo;
  }

  /**
   * Each LiveData is created once with the instance and holds no value until its load method posts
   * one. The fields are public and non-final. Callbacks fetch the target through its getter when
   * data arrives, so assigning a new instance sends later results there and leaves observers of
   * the old one without updates.
   */
  public MutableLiveData<Integer> registeredCourseCount= new MutableLiveData<Integer>();
  public MutableLiveData<Integer> viewedArticleCount= new MutableLiveData<Integer>();
  public MutableLiveData<Integer> viewedWebinarCount= new MutableLiveData<Integer>();

  public MutableLiveData<Integer> viewedLessonCount= new MutableLiveData<Integer>();
  public MutableLiveData<Integer> viewedTopicCount= new MutableLiveData<Integer>();
  public MutableLiveData<Integer> viewedLiveCount= new MutableLiveData<Integer>();
  public MutableLiveData<Integer> viewedTestCount= new MutableLiveData<Integer>();
  public MutableLiveData<AccountInfo> accountInfo= new MutableLiveData<AccountInfo>();
}
