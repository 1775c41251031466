/*
 * Shows a CategoryFragment built by its companion factory from the given bundle; getFragmentArgs
 * offers the launching intent's extras as fragment arguments.
 */
package com.ai.voa.ui.category;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.base.SingleFragmentActivity;
import app.course.list.CategoryFragment;

public final class CategoryActivity extends SingleFragmentActivity {
    @Override
    public Fragment createFragment(Bundle startupOption) {
        return CategoryFragment.Companion.newInstance(startupOption);
    }

    @Override
    public Bundle getFragmentArgs() {
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        // An intent with no extras yields an empty Bundle, so this method never returns null.
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }
}
