/*
 * Hosts one WebViewContainerFragment built from the startup Bundle. The fragment arguments are the
 * launching intent's extras, or an empty Bundle when it has none.
 */
package com.ai.voa.ui.notification.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.base.SingleFragmentActivity;
import app.notification.webview.WebViewContainerFragment;

public final class NotificationDetailActivity extends SingleFragmentActivity {

    @Override
    public @NonNull Fragment createFragment(@NonNull Bundle startupOption) {
        // Every key the fragment needs must already be in the startup Bundle, because nothing is
        // added here.
        return WebViewContainerFragment.factory.newInstance(startupOption);
    }

    @Override public @NonNull Bundle getFragmentArgs() {
        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        if (args == null)
            return new Bundle();
        else
            return args;
    }
}
