/*
 * View models subclass this to keep their Rx subscriptions in one CompositeDisposable, released in
 * onCleared. Failures go through handleApiError into the error LiveData, and handleError and
 * onApiError are aliases of it. getError and getErrorData both return that same LiveData.
 */
package app.ui.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.ApiError;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the view models: keeps their requests until the model is cleared and publishes the
 * failed requests' errors on error.
 */
public class BasePresenter extends ViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<ApiError> error = new MutableLiveData<>();

    public final void addDisposable(Disposable disposable) {
        // onCleared uses clear rather than dispose, so the composite still accepts and tracks
        // disposables added afterwards.
        disposables.add(disposable);
    }

    public void handleApiError(int code, String message) {
        // postValue may be called from any thread. Several posts before the main thread runs
        // deliver only the last ApiError.
        error.postValue(new ApiError(code, message));
    }

    public void handleError(int code, String message) {
        handleApiError(code, message);
    }

    public void onApiError(int code, String message) {
        handleApiError(code, message);
    }

    public final MutableLiveData<ApiError> getError() {
        return error;
    }

    public final MutableLiveData<ApiError> getErrorData() {
        return error;
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
