/*
 * Hosts one stats SingleContentFragment, built through its factory from the startup Bundle, and
 * offers the launching intent's extras, or an empty Bundle, as the fragment arguments.
 */
package com.ai.voa.ui.mylearning.list;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.base.SingleFragmentActivity;
import app.stats.ui.SingleContentFragment;

public final class ListMyLearningActivity extends SingleFragmentActivity {

    @Override public @NonNull Fragment createFragment(@NonNull Bundle startupOption) {
        // The startup Bundle is passed through unchanged, and this activity reads no keys from it.
        return SingleContentFragment.factory.newInstance(startupOption);
    }

    @Override public @NonNull Bundle getFragmentArgs() {
        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        // Null extras become an empty Bundle, so callers never receive null.
        if (args == null)
            return new Bundle();
        else
            return args;
    }
}
