/*
 * Hosts one MyLearningHostFragment, created from the startup Bundle, and offers the launching
 * intent's extras as the fragment arguments.
 */
package com.ai.voa.ui.mylearning;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.base.SingleFragmentActivity;
import app.stats.MyLearningHostFragment;

public final class MyLearningActivity extends SingleFragmentActivity {

    @Override public @NonNull Fragment createFragment(@NonNull Bundle startupOption) {
        return MyLearningHostFragment.Companion.newInstance(startupOption);
    }

    @Override public @NonNull Bundle getFragmentArgs() {
        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        // An intent without extras returns null here, so a new empty Bundle is returned to keep
        // the NonNull promise.
        if (args == null)
            return new Bundle();
        else
            return args;
    }
}
