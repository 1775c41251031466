/*
 * Shows the second sign-up layout, whose next button opens MainActivity and closes this screen.
 * Views are fetched through a lazily built map from view id to View.
 */
package com.ai.voa.ui.signup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.ViewIds;
import app.ui.base.BaseActivity;

import com.ai.voa.R;
import com.ai.voa.ui.main.MainActivity;

import java.util.HashMap;

public final class SignUpTwoActivity extends BaseActivity {

    /**
     * Raw map keyed by the boxed int id. It stays null until the first findCachedView call.
     */
    public HashMap viewCache;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findCachedView runs, or findViewById finds no button and
        // the listener call fails on null.
        setContentView(R.layout.activity_signup_two);

        ((Button) findCachedView(ViewIds.btnNext)).setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View view) {
                Intent intent = new Intent(SignUpTwoActivity.this, MainActivity.class);
                startActivity(intent);
                // finish removes this screen, so Back from MainActivity does not return to it.
                finish();
            }
        });
    }

    // Looks up a view by id once and keeps it for later calls.
    public View findCachedView(int key) {
        if (this.viewCache == null) {
            this.viewCache = (new HashMap());
        }

        Object view = this.viewCache.get(key);
        // A missing entry and a stored null both read as null, so an id with no view is looked up
        // again on every call.
        if (view == null) {
            view = this.findViewById(key);
            this.viewCache.put(key, view);
        }

        return (View)view;
    }
}
