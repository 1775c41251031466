package app.di;

import app.prefs.PreferenceStore;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * Reads access_token on every request, so a new token applies to the next call without rebuilding
 * the client.
 */
public final class AuthHeaderInterceptor implements Interceptor {

  @Override
  public final Response intercept(Interceptor.Chain chain) {
    var request = ((RealInterceptorChain) chain).request;
    var requestBuilder = request.c();
    var accessToken = PreferenceStore.pref.getString("access_token", "");
    // With no stored token the header is still sent, as "Bearer " followed by nothing.
    var token = "Bearer " + (accessToken == null ? "" : accessToken);
    requestBuilder.c.c("Authorization", token);
    requestBuilder.a(request.b_4, request.d);
    var authorizedRequest = requestBuilder.a();
    return ((RealInterceptorChain) chain).proceed(authorizedRequest);
  }

  public static final AuthHeaderInterceptor INSTANCE = new AuthHeaderInterceptor();
}
