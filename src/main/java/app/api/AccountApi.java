/*
 * Retrofit interface for account calls: registration, password reset codes, token authentication
 * and a new user name, each an Observable of an AjaxResponse envelope.
 */
package app.api;

import app.api.model.AccountInfo;
import app.api.model.AjaxResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AccountApi {
    /**
     * Sends the caller-built RequestBody as is, so its media type sets the request's Content-Type.
     */
    @POST("/api/services/app/Account/Register")
    Observable<AjaxResponse<AccountInfo>> register(@Body RequestBody body);

    @POST("/api/services/app/Account/SendPasswordResetCode")
    Observable<AjaxResponse<Boolean>> sendPasswordResetCode(@Body RequestBody body);

    // TokenAuth
    @POST("/api/TokenAuth/Authenticate")
    Observable<AjaxResponse<AccountInfo>> authenticate(@Body RequestBody body);

    @GET("/api/services/app/Account/GetNewUserName")
    Observable<AjaxResponse<String>> getNewUserName();
}
