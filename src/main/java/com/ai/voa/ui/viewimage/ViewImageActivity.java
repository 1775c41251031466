/*
 * Hosts one ImageViewerFragment built from the startup Bundle and, on creation, passes the
 * md_black_1000 colour to AppUtils.setBarsColor. The launching intent's extras, or an empty
 * Bundle, serve as the fragment arguments.
 */
package com.ai.voa.ui.viewimage;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.base.SingleFragmentActivity;
import app.image.ui.ImageViewerFragment;
import app.util.AppUtils;

import com.ai.voa.R;

public final class ViewImageActivity extends SingleFragmentActivity {

    @Override public @NonNull Fragment createFragment(@NonNull Bundle startupOption) {
        return ImageViewerFragment.Companion.newInstance(startupOption);
    }

    @Override public void onCreate(Bundle savedIntanceState) {
        super.onCreate(savedIntanceState);

        // Runs after super.onCreate, so the base class setup has already happened when the colour
        // is applied.
        AppUtils.INSTANCE.setBarsColor(this, R.color.md_black_1000);
    }

    @Override public @NonNull Bundle getFragmentArgs() {
        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        // With no extras the intent returns null, so an empty Bundle keeps the NonNull return.
        if (args == null)
            return new Bundle();
        else
            return args;
    }
}
