/*
 * Wraps the library viewer's SingleContentFragment in its own activity, passing the launch
 * intent's extras as the fragment's startup bundle. getFragmentArgs swaps missing extras for an
 * empty Bundle.
 */
package com.ai.voa.ui.library.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.base.SingleFragmentActivity;
import app.library.viewer.SingleContentFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LibraryDetailActivity extends SingleFragmentActivity {

    @Override
    public Fragment createFragment(Bundle startupOption) {
        // The null check throws on a missing startupOption, so the library viewer fragment is
        // never built without arguments.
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
