/*
 * Hosts a single ExamResultHostFragment configured from the starting intent's extras.
 * getFragmentArgs turns missing extras into an empty Bundle, though a null intent fails its Kotlin
 * check.
 */
package com.ai.voa.ui.exam.result;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.base.SingleFragmentActivity;
import app.exam.result.ExamResultHostFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ResultExamActivity extends SingleFragmentActivity {

    @Override
    public Fragment createFragment(Bundle startupOption) {
        // A null startupOption is rejected here by the Kotlin parameter check, which throws before
        // ExamResultHostFragment.Companion.newInstance runs.
        if (startupOption == null) {
            Intrinsics.checkNotNullParameter(null, "startupOption");
            throw null;
        }
        return ExamResultHostFragment.Companion.newInstance(startupOption);
    }

    @Override
    public Bundle getFragmentArgs() {
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Bundle bundle = intent.getExtras();
        return bundle != null ? bundle : new Bundle();
    }

}
