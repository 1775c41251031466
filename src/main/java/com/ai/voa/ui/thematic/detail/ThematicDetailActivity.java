/*
 * Hosts one ThematicDetailFragment, created through its companion from the startup Bundle, and
 * offers the intent's extras as the fragment arguments.
 */
package com.ai.voa.ui.thematic.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.base.SingleFragmentActivity;
import app.thematic.detail.ThematicDetailFragment;

public final class ThematicDetailActivity extends SingleFragmentActivity {

    @Override public @NonNull Fragment createFragment(@NonNull Bundle startupOption) {
        return ThematicDetailFragment.companion.newInstance(startupOption);
    }

    @Override public @NonNull Bundle getFragmentArgs() {
        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        // getExtras gives null when the intent carries nothing, so an empty Bundle is returned
        // instead.
        if (args == null)
            return new Bundle();
        else
            return args;
    }
}
