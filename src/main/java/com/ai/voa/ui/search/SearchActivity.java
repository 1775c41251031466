/*
 * Hosts one SearchFragment, created through its Factory from the startup Bundle, and offers the
 * intent's extras as the fragment arguments.
 */
package com.ai.voa.ui.search;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.base.SingleFragmentActivity;
import app.search.SearchFragment;

public final class SearchActivity extends SingleFragmentActivity {

    @Override public @NonNull Fragment createFragment(@NonNull Bundle startupOption) {
        return SearchFragment.Factory.newInstance(startupOption);
    }

    @Override public @NonNull Bundle getFragmentArgs() {
        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        // Missing extras give null, so an empty Bundle is returned to keep the NonNull return.
        if (args == null)
            return new Bundle();
        else
            return args;
    }
}
