/*
 * Shows one PlayerWebViewFragment built from the extras of the intent that started this activity.
 * getFragmentArgs hands back those extras, or an empty Bundle when the intent has none, so its
 * result is never null.
 */
package com.ai.voa.ui.exam.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.base.SingleFragmentActivity;
import app.exam.detail.PlayerWebViewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ExamDetailActivity extends SingleFragmentActivity {

    @Override
    public Fragment createFragment(Bundle startupOption) {
        // A null bundle never reaches the fragment factory, because the Kotlin null check throws
        // first.
        if (startupOption == null) {
            Intrinsics.checkNotNullParameter(null, "startupOption");
            throw null;
        }
        return PlayerWebViewFragment.Companion.newInstance(startupOption);
    }

    @Override
    public Bundle getFragmentArgs() {
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Bundle bundle = intent.getExtras();
        return bundle != null ? bundle : new Bundle();
    }

}
