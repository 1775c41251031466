/*
 * Plain holder pairing a numeric status code with an error message.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

public class ApiError {
    public int statusCode;

    public String message;

    public ApiError(){
        this(0, "");
    }

    public ApiError(int statusCode, String errorMessage){
        // A null message throws here, so message is never null once an instance is built.
        if(errorMessage == null){
            Intrinsics.checkParameterIsNotNull(errorMessage, "errorMessage");
            throw (null);
        }
        this.statusCode = statusCode;
        this.message = errorMessage;
    }

}
