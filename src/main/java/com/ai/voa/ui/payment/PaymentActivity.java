/*
 * Hosts one payment SingleContentFragment, built through its companion from the startup Bundle,
 * and offers the intent's extras, or an empty Bundle, as the fragment arguments.
 */
package com.ai.voa.ui.payment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.base.SingleFragmentActivity;
import app.payment.SingleContentFragment;

public final class PaymentActivity extends SingleFragmentActivity {

    @Override public @NonNull Fragment createFragment(@NonNull Bundle startupOption) {
        // The Bundle is forwarded as is, so every key the fragment reads must come from whoever
        // builds it.
        return SingleContentFragment.companion.newInstance(startupOption);
    }

    @Override public @NonNull Bundle getFragmentArgs() {
        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        if (args == null)
            return new Bundle();
        else
            return args;
    }
}
