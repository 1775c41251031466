/*
 * Relays MainViewModel counts into MainActivity, with kind choosing the action. Kind 0 stores an
 * unread count in badgeCount, and kind 1 shows a notification count on the toolbar's right3
 * button. Its target must be a MainActivity, or the casts fail.
 */
package com.ai.voa.ui.main;

import app.ViewIds;

import com.ai.voa.R;
import com.ai.voa.widget.AppToolbar;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ValueObserver<T> implements Observer {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object t) {
        // Any kind other than 0 or 1 reaches the final else and throws NullPointerException.
        int i2 = this.kind;
        if (i2 == 0) {
            // A null value is skipped, so badgeCount keeps its previous number.
            Number num = (Integer) t;
            if (num != null) {
                int intValue = num.intValue();
                ((MainActivity) this.target).badgeCount = intValue;
            }
        } else if (i2 == 1) {
            Integer num2 = (Integer) t;
            if (((AppToolbar) ((MainActivity) this.target).findCachedViewById(ViewIds.toolbar)) != null) {
                AppToolbar toolbar = (AppToolbar) ((MainActivity) this.target).findCachedViewById(ViewIds.toolbar);
                // A null count fails this Kotlin check and throws, but only when the toolbar is
                // found; without a toolbar the value is dropped.
                Intrinsics.checkExpressionValueIsNotNull(num2, "count");
                toolbar.setRight3Button(R.drawable.ic_baseline_notifications_24, num2);
            }
        } else {
            throw null;
        }
    }

    public ValueObserver(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }
}
