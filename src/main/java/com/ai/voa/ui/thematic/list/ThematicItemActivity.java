/*
 * Hosts one list2 SingleContentFragment, built through its Companion from the startup Bundle, and
 * offers the intent's extras as the fragment arguments.
 */
package com.ai.voa.ui.thematic.list;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.base.SingleFragmentActivity;
import app.thematic.list2.SingleContentFragment;

public final class ThematicItemActivity extends SingleFragmentActivity {

    @Override public @NonNull Fragment createFragment(@NonNull Bundle startupOption) {
        return SingleContentFragment.Companion.newInstance(startupOption);
    }

    @Override public @NonNull Bundle getFragmentArgs() {
        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        // Null extras are replaced with an empty Bundle so the NonNull return holds.
        if (args == null)
            return new Bundle();
        else
            return args;
    }
}
