/*
 * Handles a notification-click broadcast by logging the intent's extras, first as a whole and then
 * one key per line, and passing them to NotificationNavigator. If the intent has no extras, the
 * NullPointerException is caught and the navigator receives an empty Bundle, so navigation is
 * still attempted.
 */
package com.ai.voa.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.notification2.NotificationNavigator;

import java.util.Iterator;

/**
 * Logs the extras of a clicked notification and hands them to the navigator;
 * any failure falls back to an empty Bundle.
 */
public final class NotificationClickReceiver extends BroadcastReceiver {
    public final String tag = "NotificationClick";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String logTag = this.tag;
            StringBuilder message = (new StringBuilder()).append("onReceive: ");
            Bundle loggedExtras = intent.getExtras();
            if (loggedExtras == null) {
                throw new NullPointerException();
            }

            Log.d(logTag, message.append(loggedExtras).toString());
            Bundle extras = intent.getExtras();
            if (extras == null) {
                throw new NullPointerException();
            }

            // Each value is fetched untyped with Bundle.get and logged through string
            // concatenation, so a null value prints as null.
            Iterator iterator = extras.keySet().iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object value = extras.get(key);
                Log.d(this.tag, "onReceive: " + key + ": " + value);
            }

            NotificationNavigator.INSTANCE.handleNotification(context, extras);
        } catch (Exception e) {
            // Any exception in the try block lands here, including one thrown by the navigator
            // itself, which is then called a second time with an empty Bundle.
            Bundle extras = new Bundle();
            NotificationNavigator.INSTANCE.handleNotification(context, extras);
        }
    }
}
