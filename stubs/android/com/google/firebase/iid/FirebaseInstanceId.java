// Stand-in for Firebase's FirebaseInstanceId (not served here): the app instance's id and its
// messaging token, generated once and kept in the app's private preferences.
package com.google.firebase.iid;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final SharedPreferences store;

    private FirebaseInstanceId(FirebaseApp app) {
        store = app.getApplicationContext().getSharedPreferences("firebase_instance_id", 0);
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId(FirebaseApp.getInstance());
        }
        return instance;
    }

    public String getId() {
        return stored("id", 22);
    }

    public String getToken() {
        return getId() + ":" + stored("token", 140);
    }

    public Task<InstanceIdResult> getInstanceId() {
        String id = getId();
        String token = getToken();
        return new Task<>(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        }, null);
    }

    private synchronized String stored(String key, int length) {
        String value = store.getString(key, null);
        if (value == null) {
            String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
            SecureRandom random = new SecureRandom();
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < length; i++) {
                text.append(alphabet.charAt(random.nextInt(alphabet.length())));
            }
            value = text.toString();
            store.edit().putString(key, value).apply();
        }
        return value;
    }
}
