/*
 * Hosts one NotificationContainerFragment, created from the startup Bundle, and offers the
 * launching intent's extras as the fragment arguments.
 */
package com.ai.voa.ui.notification;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.base.SingleFragmentActivity;
import app.notification.NotificationContainerFragment;

public final class NotificationActivity extends SingleFragmentActivity {

    @Override
    public @NonNull Fragment createFragment(@NonNull Bundle startupOption) {
        return NotificationContainerFragment.factory.newInstance(startupOption);
    }

    @Override public @NonNull Bundle getFragmentArgs() {
        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        // With no extras the intent returns null, so a fresh empty Bundle stands in to keep the
        // NonNull return.
        if (args == null)
            return new Bundle();
        else
            return args;
    }
}
