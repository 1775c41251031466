package app.di;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * Passes the request through its builder unchanged; no header is set here.
 */
public final class HeaderInterceptor implements Interceptor {
  @Override
  public final Response intercept(Interceptor.Chain chain) {
    var request = ((RealInterceptorChain) chain).request;
    var requestBuilder = request.c();
    requestBuilder.a(request.b_4, request.d);
    var authorizedRequest = requestBuilder.a();
    return ((RealInterceptorChain) chain).proceed(authorizedRequest);
  }

  public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();
}
