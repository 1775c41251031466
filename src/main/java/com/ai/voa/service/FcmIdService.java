/*
 * Runs when Firebase issues a new messaging token. After the superclass call, it fetches the
 * current token from FirebaseInstanceId rather than using the token parameter, and logs that token
 * at debug level. If that lookup returns null, it throws NullPointerException instead of logging.
 */
package com.ai.voa.service;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Receives new Firebase Cloud Messaging tokens and logs the current one.
 */
public final class FcmIdService extends FirebaseMessagingService {

    @Override
    public void onNewToken(final String token) {
        super.onNewToken(token);
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        String refreshedToken = instanceId.getToken();
        StringBuilder message = (new StringBuilder()).append("Refreshed token: ");
        if (refreshedToken != null) {
            Log.d("FcmIdService", message.append(refreshedToken).toString());
        } else {
            throw new NullPointerException();
        }
    }
}
