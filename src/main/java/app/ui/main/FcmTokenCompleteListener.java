/*
 * Completion callback for a Firebase instance id request. On failure it logs the exception message
 * under the "FcmIdService" tag. On success it sends the token, with the device id or "" when none
 * is available, to MainViewModel.saveDeviceToken, which uploads it.
 */
package app.ui.main;

import android.util.Log;

import app.util.AppUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import com.ai.voa.ui.main.MainActivity;

public final class FcmTokenCompleteListener<TResult> implements OnCompleteListener<InstanceIdResult> {

    public final MainActivity activity;

    public FcmTokenCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            String message = exception.getMessage();
            Log.e("FcmIdService", message);
        } else {
            Object result = task.getResult();
            String token = ((InstanceIdResult) result).getToken();

            // The activity's viewModel must already be set when the task completes.
            final MainViewModel viewModel = activity.viewModel;

            String deviceId = AppUtils.getDeviceId(activity);
            // A missing device id is sent as an empty form field rather than being skipped.
            if (deviceId == null) {
                deviceId = "";
            }

            viewModel.saveDeviceToken(deviceId, token);
        }

    }

}
