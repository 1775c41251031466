/*
 * Hosts one ArticleContainerFragment, built from the startup Bundle, and offers the launching
 * intent's extras as the fragment arguments.
 */
package com.ai.voa.ui.post.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.base.SingleFragmentActivity;
import app.article.web.ArticleContainerFragment;

public final class PostDetailActivity extends SingleFragmentActivity {

    @Override public @NonNull Fragment createFragment(@NonNull Bundle startupOption) {
        return ArticleContainerFragment.Companion.newInstance(startupOption);
    }

    @Override public @NonNull Bundle getFragmentArgs() {
        Intent intent = getIntent();
        // Null is possible here when the intent carries no extras, which the check below turns
        // into an empty Bundle.
        Bundle args = intent.getExtras();
        if (args == null)
            return new Bundle();
        else
            return args;
    }
}
