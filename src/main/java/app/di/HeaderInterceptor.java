/*
 * Rebuilds each request with its own method and body, adds no headers, and passes it down the
 * chain.
 */
package app.di;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class HeaderInterceptor implements Interceptor {
  @Override
  public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
    var request = chain.request();
    var requestBuilder = request.newBuilder();
    requestBuilder.method(request.method(), request.body());
    var authorizedRequest = requestBuilder.build();
    return ((RealInterceptorChain) chain).proceed(authorizedRequest);
  }

  /**
   * One shared instance, returned by AppModule.provideHeaderInterceptor.
   */
  public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();
}
