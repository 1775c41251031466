/*
 * Displays a single SingleContentFragment from the learning lesson package, created from the
 * launch intent's extras. getFragmentArgs supplies those extras, or a new empty Bundle when there
 * are none.
 */
package com.ai.voa.ui.learning.webview;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.base.SingleFragmentActivity;
import app.learning.lesson.SingleContentFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewFlashActivity extends SingleFragmentActivity {

    @Override
    public Fragment createFragment(Bundle startupOption) {
        // The Kotlin null check throws on a null bundle, so newInstance is only ever called with a
        // real Bundle.
        if (startupOption == null) {
            Intrinsics.checkNotNullParameter(null, "startupOption");
            throw null;
        }
        return SingleContentFragment.Companion.newInstance(startupOption);
    }

    @Override
    public Bundle getFragmentArgs() {
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Bundle bundle = intent.getExtras();
        return bundle != null ? bundle : new Bundle();
    }

}
