package app.ui.main;

import android.util.Log;

import app.util.AppUtils;

import b.g.a.c.l.h_2;
import b.g.b.o.w;
import b.g.b.o.x;

import com.ai.voa.ui.main.MainActivity;

/**
 * On success sends the token with the device id to MainViewModel; on failure only logs the
 * message.
 */
public final class FcmTokenCompleteListener<TResult> implements b.g.a.c.l.c<w> {

    public final MainActivity activity;

    public FcmTokenCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(h_2<w> task) {
        if (!task.d()) {
            Exception exception = task.a();
            String message = exception.getMessage();
            Log.e("FcmIdService", message);
        } else {
            Object result = task.b();
            String token = ((x) result).b;

            final MainViewModel viewModel = activity.viewModel;

            String deviceId = AppUtils.getDeviceId(activity);
            // A missing device id is sent as an empty string, never null.
            if (deviceId == null) {
                deviceId = "";
            }

            viewModel.saveDeviceToken(deviceId, token);
        }

    }

}
