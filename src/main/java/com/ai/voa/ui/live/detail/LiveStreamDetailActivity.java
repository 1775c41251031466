/*
 * Holds one SingleContentFragment from the livestream webview package, created from the launching
 * intent's extras. When those extras are absent, getFragmentArgs returns an empty Bundle in their
 * place.
 */
package com.ai.voa.ui.live.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.base.SingleFragmentActivity;
import app.livestream.ui.webview.SingleContentFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LiveStreamDetailActivity extends SingleFragmentActivity {

    @Override
    public Fragment createFragment(Bundle startupOption) {
        // A null startupOption stops here with an exception from the Kotlin check, so the
        // livestream fragment factory never sees null.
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
