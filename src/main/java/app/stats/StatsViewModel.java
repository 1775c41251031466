package app.stats;

import android.content.SharedPreferences;

import app.api.ApiObserver;
import app.api.model.AccountInfo;
import app.api.model.AjaxResponse;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.prefs.PreferenceStore;
import app.ui.base.NotificationReader;

import i.o.p_2;

import java.util.LinkedHashMap;
import java.util.Map;

import k.a.i_2;
import k.a.q.b_2;

import n.k.b.d;

/**
 * Loads per-user view counts and account info for the stats screen. Each counter has its own load
 * method and holder, and all seven count loaders follow the same steps.
 */
public final class StatsViewModel extends NotificationReader implements AppComponent.Injectable {

  @Override
  public void inject(AppComponent appComponent) {
    // Only AppComponentImpl is accepted, so any other AppComponent fails the cast below. A null
    // component never returns normally, because the throw null raises a NullPointerException even
    // if d.a returns.
    if (appComponent == null) {
      d.a("appComponent");
      throw null;
    }
    ((AppComponentImpl) appComponent).statsViewModelInjector.a(this);
  }

  /**
   * Requests the viewed-article count for the stored user and publishes it to viewedArticleCount.
   * The other count loaders differ only in the service call and the target holder.
   */
  public final void loadViewedArticleCount() {
    Map<String, Object> params = new LinkedHashMap<>();
    SharedPreferences prefs = PreferenceStore.prefs;
    // With no prefs, this throws before any request is built or sent.
    if (prefs == null) {
      d.b("pref");
      throw null;
    }
    // When no "user_id" key is stored, -1 is sent as userId.
    params.put("userId", prefs.getLong("user_id", -1L));
    i_2<AjaxResponse<Integer>> request = getAuthService().countViewedArticles(params);
    i_2 scheduledRequest = request.a(b_2.a());
    ApiObserver<AjaxResponse<Integer>> observer = new ApiObserver<AjaxResponse<Integer>>() {
      @Override
      public void onApiError(int code, String message) {
        // A null message throws here instead of reaching handleApiError.
        if (message == null) {
          d.a("message");
          throw null;
        }
        StatsViewModel.this.handleApiError(code, message);
      }

      @Override
      public void handleData(Object o) {
        AjaxResponse response = (AjaxResponse) o;
        p_2<Integer> target = getViewedArticleCount();
        Integer num;
        // A null response or null data publishes 0, so a successful reply always yields a number.
        // For example, data == null gives 0 and data == 12 gives 12.
        if (response == null || (num = (Integer) response.data) == null) {
          num = 0;
        }
        target.a(num);
      }
    };
    // The request is started first, and only then is the observer handed to addDisposable.
    scheduledRequest.a(observer);
    d.a(observer, "authService.countViewedA\u2026     }\n                })");
    addDisposable(observer);
  }

  /**
   * Same steps as loadViewedArticleCount, using countViewedLessons and viewedLessonCount.
   */
  public final void loadViewedLessonCount() {
    Map<String, Object> params = new LinkedHashMap<>();
    SharedPreferences prefs = PreferenceStore.prefs;
    if (prefs == null) {
      d.b("pref");
      throw null;
    }
    params.put("userId", prefs.getLong("user_id", -1L));
    i_2<AjaxResponse<Integer>> request = getAuthService().countViewedLessons(params);
    i_2 scheduledRequest = request.a(b_2.a());
    ApiObserver<AjaxResponse<Integer>> observer = new ApiObserver<AjaxResponse<Integer>>() {
      @Override
      public void onApiError(int code, String message) {
        if (message == null) {
          d.a("message");
          throw null;
        }
        StatsViewModel.this.handleApiError(code, message);
      }

      @Override
      public void handleData(Object o) {
        AjaxResponse response = (AjaxResponse) o;
        p_2<Integer> target = getViewedLessonCount();
        Integer num;
        if (response == null || (num = (Integer) response.data) == null) {
          num = 0;
        }
        target.a(num);
      }
    };
    scheduledRequest.a(observer);
    d.a(observer, "authService.countViewedL\u2026     }\n                })");
    addDisposable(observer);
  }

  /**
   * Same steps as loadViewedArticleCount, using countViewedLives and viewedLiveCount.
   */
  public final void loadViewedLiveCount() {
    Map<String, Object> params = new LinkedHashMap<>();
    SharedPreferences prefs = PreferenceStore.prefs;
    if (prefs == null) {
      d.b("pref");
      throw null;
    }
    params.put("userId", prefs.getLong("user_id", -1L));
    i_2<AjaxResponse<Integer>> request = getAuthService().countViewedLives(params);
    i_2 scheduledRequest = request.a(b_2.a());
    ApiObserver<AjaxResponse<Integer>> observer = new ApiObserver<AjaxResponse<Integer>>() {
      @Override
      public void onApiError(int code, String message) {
        if (message == null) {
          d.a("message");
          throw null;
        }
        StatsViewModel.this.handleApiError(code, message);
      }

      @Override
      public void handleData(Object o) {
        AjaxResponse response = (AjaxResponse) o;
        p_2<Integer> target = getViewedLiveCount();
        Integer num;
        if (response == null || (num = (Integer) response.data) == null) {
          num = 0;
        }
        target.a(num);
      }
    };

    scheduledRequest.a(observer);
    d.a(observer, "authService.countViewedL\u2026     }\n                })");
    addDisposable(observer);
  }

  /**
   * Same steps as loadViewedArticleCount, using countViewedTests and viewedTestCount.
   */
  public final void loadViewedTestCount() {
    Map<String, Object> params = new LinkedHashMap<>();
    SharedPreferences prefs = PreferenceStore.prefs;
    if (prefs == null) {
      d.b("pref");
      throw null;
    }
    params.put("userId", prefs.getLong("user_id", -1L));

    i_2<AjaxResponse<Integer>> request = getAuthService().countViewedTests(params);
    i_2 scheduledRequest = request.a(b_2.a());
    ApiObserver<AjaxResponse<Integer>> observer = new ApiObserver<AjaxResponse<Integer>>() {
      @Override
      public void onApiError(int code, String message) {
        if (message == null) {
          d.a("message");
          throw null;
        }
        StatsViewModel.this.handleApiError(code, message);
      }

      @Override
      public void handleData(Object o) {
        AjaxResponse response = (AjaxResponse) o;
        p_2<Integer> target = getViewedTestCount();
        Integer num;
        if (response == null || (num = (Integer) response.data) == null) {
          num = 0;
        }
        target.a(num);
      }
    };
    scheduledRequest.a(observer);
    d.a(observer, "authService.countViewedT\u2026     }\n                })");
    addDisposable(observer);
  }

  /**
   * Same steps as loadViewedArticleCount, using countViewedTopics and viewedTopicCount.
   */
  public final void loadViewedTopicCount() {
    Map<String, Object> params = new LinkedHashMap<>();
    SharedPreferences prefs = PreferenceStore.prefs;
    if (prefs == null) {
      d.b("pref");
      throw null;
    }
    params.put("userId", prefs.getLong("user_id", -1L));

    i_2<AjaxResponse<Integer>> request = getAuthService().countViewedTopics(params);
    i_2 scheduledRequest = request.a(b_2.a());
    ApiObserver<AjaxResponse<Integer>> observer = new ApiObserver<AjaxResponse<Integer>>() {
      @Override
      public void onApiError(int code, String message) {
        if (message == null) {
          d.a("message");
          throw null;
        }
        StatsViewModel.this.handleApiError(code, message);
      }

      @Override
      public void handleData(Object o) {
        AjaxResponse response = (AjaxResponse) o;
        p_2<Integer> target = getViewedTopicCount();
        Integer num;
        if (response == null || (num = (Integer) response.data) == null) {
          num = 0;
        }
        target.a(num);
      }
    };
    scheduledRequest.a(observer);
    d.a(observer, "authService.countViewedT\u2026     }\n                })");
    addDisposable(observer);
  }

  /**
   * Same steps as loadViewedArticleCount, using countViewedWebinars and viewedWebinarCount.
   */
  public final void loadViewedWebinarCount() {
    Map<String, Object> params = new LinkedHashMap<>();
    SharedPreferences prefs = PreferenceStore.prefs;
    if (prefs == null) {
      d.b("pref");
      throw null;
    }
    params.put("userId", prefs.getLong("user_id", -1L));
    i_2<AjaxResponse<Integer>> request = getAuthService().countViewedWebinars(params);
    i_2 scheduledRequest = request.a(b_2.a());
    ApiObserver<AjaxResponse<Integer>> observer = new ApiObserver<AjaxResponse<Integer>>() {
      @Override
      public void onApiError(int code, String message) {
        if (message == null) {
          d.a("message");
          throw null;
        }
        StatsViewModel.this.handleApiError(code, message);
      }

      @Override
      public void handleData(Object o) {
        AjaxResponse response = (AjaxResponse) o;
        p_2<Integer> target = getViewedWebinarCount();
        Integer num;
        if (response == null || (num = (Integer) response.data) == null) {
          num = 0;
        }
        target.a(num);
      }
    };
    scheduledRequest.a(observer);
    d.a(observer, "authService.countViewedW\u2026     }\n                })");
    addDisposable(observer);
  }

  /**
   * Same steps as loadViewedArticleCount, using countRegisteredCourses and registeredCourseCount.
   */
  public final void loadRegisteredCourseCount() {
    Map<String, Object> params = new LinkedHashMap<>();
    SharedPreferences prefs = PreferenceStore.prefs;
    if (prefs == null) {
      d.b("pref");
      throw null;
    }
    params.put("userId", prefs.getLong("user_id", -1L));
    i_2<AjaxResponse<Integer>> request = getAuthService().countRegisteredCourses(params);
    i_2 scheduledRequest = request.a(b_2.a());

    ApiObserver<AjaxResponse<Integer>> observer = new ApiObserver<AjaxResponse<Integer>>() {
      @Override
      public void onApiError(int code, String message) {
        if (message == null) {
          d.a("message");
          throw null;
        }
        StatsViewModel.this.handleApiError(code, message);
      }

      @Override
      public void handleData(Object o) {
        AjaxResponse response = (AjaxResponse) o;
        p_2<Integer> target = getRegisteredCourseCount();
        Integer num;
        if (response == null || (num = (Integer) response.data) == null) {
          num = 0;
        }
        target.a(num);
      }
    };
    scheduledRequest.a(observer);
    d.a(observer, "authService.countRegiste\u2026     }\n                })");
    addDisposable(observer);
  }

  /**
   * Unlike the count loaders, this sends no userId and never reads PreferenceStore.prefs.
   */
  public final void loadAccountInfo() {
    i_2<AccountInfo> request = getAuthService().getAccountInfo();
    i_2 scheduledRequest = request.a(b_2.a());

    ApiObserver<AccountInfo> observer = new ApiObserver<AccountInfo>() {
      @Override
      public void onApiError(int code, String message) {
        if (message == null) {
          d.a("message");
          throw null;
        }
        StatsViewModel.this.handleApiError(code, message);
      }

      @Override
      public void handleData(Object o) {
        AccountInfo response = (AccountInfo) o;
        // A null body leaves the last published account info unchanged, whereas the counters fall
        // back to 0.
        if (response == null) return;
        getAccountInfo().a(response);
      }
    };
    scheduledRequest.a(observer);
    d.a(observer, "authService.getAccountIn\u2026     }\n                })");
    addDisposable(observer);
  }

  public final p_2<Integer> getViewedArticleCount() {
    return viewedArticleCount;
  }

  public final p_2<Integer> getRegisteredCourseCount() {
    return registeredCourseCount;
  }

  public final p_2<Integer> getViewedLessonCount() {
    return viewedLessonCount;
  }

  public final p_2<Integer> getViewedLiveCount() {
    return viewedLiveCount;
  }

  public final p_2<Integer> getViewedTestCount() {
    return viewedTestCount;
  }

  public final p_2<Integer> getViewedTopicCount() {
    return viewedTopicCount;
  }

  public final p_2<Integer> getViewedWebinarCount() {
    return viewedWebinarCount;
  }

  public final p_2<AccountInfo> getAccountInfo() {
    return accountInfo;
  }

  /**
   * Each holder is created once per view model and is never reassigned in this class, so every
   * load writes to the instance returned by its getter.
   */
  public p_2<Integer> registeredCourseCount= new p_2<Integer>();
  public p_2<Integer> viewedArticleCount= new p_2<Integer>();
  public p_2<Integer> viewedWebinarCount= new p_2<Integer>();

  public p_2<Integer> viewedLessonCount= new p_2<Integer>();
  public p_2<Integer> viewedTopicCount= new p_2<Integer>();
  public p_2<Integer> viewedLiveCount= new p_2<Integer>();
  public p_2<Integer> viewedTestCount= new p_2<Integer>();
  public p_2<AccountInfo> accountInfo= new p_2<AccountInfo>();
}
