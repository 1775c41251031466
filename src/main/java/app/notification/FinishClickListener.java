package app.notification;

import android.app.Activity;

import kotlin.Unit;

/**
 * Closes the hosting activity when the toolbar's left button is clicked.
 */
public final class FinishClickListener extends n.k.b.e implements n.k.a.a {
    public final NotificationContainerFragment fragment;

    @Override
    public Object a(Object p1) {
        Activity activity = fragment.i();
        if (activity != null) {
            activity.finish();
        }
        return h_2.a;
    }

    public FinishClickListener(NotificationContainerFragment notificationContainerFragment) {
        super(1);
        this.fragment = notificationContainerFragment;
    }
}
