/*
 * Base RxJava observer for Retrofit calls: onNext casts each item to AjaxResponse and hands its
 * data to handleData, and onError turns each failure into one onApiError call. As a Disposable it
 * keeps the upstream from onSubscribe, which dispose and isDisposed act on; onComplete does
 * nothing.
 */
package app.api;

import app.api.model.AjaxResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.HttpException;

/**
 * Unwraps AjaxResponse.data for handleData and maps failures to onApiError codes. 100 is HTTP
 * 401, 102 is any other HTTP status, 101 is an unknown host or timeout, and 103 is anything else,
 * with the stack trace as the message.
 */
public abstract class ApiObserver<T> implements Observer<Object>, Disposable {
    /**
     * Null until the first onSubscribe; dispose swaps in the DISPOSED marker that isDisposed
     * checks.
     */
    public final AtomicReference<Disposable> upstream = new AtomicReference<>();

    public abstract void handleData(T data);

    public abstract void onApiError(int statusCode, String message);

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.upstream);
    }

    // Accepts a single upstream; any later one is disposed and reported unless already disposed
    @Override
    public final void onSubscribe(Disposable d) {
        AtomicReference<Disposable> upstream = this.upstream;
        Class<?> observerClass = getClass();
        ObjectHelper.requireNonNull(d, "next is null");
        // compareAndSet wins only while the slot is null, so any second Disposable, including one
        // arriving after dispose, is disposed at once.
        if (!upstream.compareAndSet(null, d)) {
            d.dispose();
            // A late subscription after dispose is dropped quietly; a true double subscribe is
            // reported to the global RxJava error handler.
            if (upstream.get() != DisposableHelper.DISPOSED) {
                String name = observerClass.getName();
                RxJavaPlugins.onError(new ProtocolViolationException("It is not allowed to subscribe with a(n) " + name
                        + " multiple times. Please create a fresh instance of " + name
                        + " and subscribe that to the target source instead."));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e == null) {
            Intrinsics.checkParameterIsNotNull(e, "e");
            throw (null);
        }
        String message;
        int statusCode;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Example: 401 gives 100, while 404 or 500 gives 102, with the HTTP status message as
            // the text.
            statusCode = httpException.code() != 401 ? 102 : 100;
            message = httpException.message();
            Intrinsics.checkExpressionValueIsNotNull(message, "e.message()");
        } else if (e instanceof UnknownHostException) {
            statusCode = 101;
            message = e.getMessage();
            // A null exception message becomes an empty string, so these branches never pass null
            // to onApiError.
            if (message == null) {
                message = "";
            }
            onApiError(statusCode, message);
            return;
        } else if (e instanceof SocketTimeoutException) {
            statusCode = 101;
            message = e.getMessage();
            if (message == null) {
                message = "";
            }
            onApiError(statusCode, message);
            return;
        } else {
            // The full stack trace becomes the message, keeping the cause of unexpected errors.
            StringWriter stringWriter = new StringWriter();
            e.printStackTrace(new PrintWriter(stringWriter));
            message = stringWriter.toString();
            Intrinsics.checkExpressionValueIsNotNull(message, "sw.toString()");
            statusCode = 103;
        }
        onApiError(statusCode, message);
    }

    @Override
    public void onNext(Object t) {
        // A non-AjaxResponse item throws ClassCastException; the cast to T is unchecked, so a
        // wrong data type fails only where handleData uses it.
        AjaxResponse ajaxResponse = (AjaxResponse) t;
        if (ajaxResponse == null) {
            Intrinsics.checkParameterIsNotNull(ajaxResponse, "t");
            throw (null);
        }
        t = ajaxResponse.data;
        handleData((T) t);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public boolean isDisposed() {
        return upstream.get() == DisposableHelper.DISPOSED;
    }
}
