/*
 * Click listener whose onClick does nothing; the static INSTANCE lets callers share one object.
 */
package app.account.info;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
