/*
 * Kotlin-style one-argument callback that the notification list toolbar uses as its left-button
 * handler. When invoked, it finishes the activity hosting NotificationContainerFragment, and does
 * nothing if the fragment currently has no activity.
 */
package app.notification;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Closes the hosting activity when the toolbar's left button is clicked.
 */
public final class FinishClickListener extends Lambda implements Function1 {
    public final NotificationContainerFragment fragment;

    @Override
    public Object invoke(Object view) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }

    public FinishClickListener(NotificationContainerFragment notificationContainerFragment) {
        super(1);
        this.fragment = notificationContainerFragment;
    }
}
