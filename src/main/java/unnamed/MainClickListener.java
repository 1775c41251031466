/*
 * Forwards a main-screen tab click, together with the clicked view, to
 * MainActivity.handleTabClick.
 */
package unnamed;

import android.view.View;

import com.ai.voa.ui.main.MainActivity;

/**
 * Kinds 0 to 7 all take the same path, so the kind only decides whether a click is handled at all.
 * Which tab was hit can only be read from the view.
 */
public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast to MainActivity on every click, so any other target fails with a ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // A null view is ignored without error, while the click lambdas in this package
                // throw on null.
                if (view != null) {
                    MainActivity.handleTabClick((MainActivity) target, view);
                    return;
                }

                return;
            case 1:
                if (view != null) {
                    MainActivity.handleTabClick((MainActivity) target, view);
                    return;
                }

                return;
            case 2:
                if (view != null) {
                    MainActivity.handleTabClick((MainActivity) target, view);
                    return;
                }

                return;
            case 3:
                if (view != null) {
                    MainActivity.handleTabClick((MainActivity) target, view);
                    return;
                }

                return;
            case 4:
                if (view != null) {
                    MainActivity.handleTabClick((MainActivity) target, view);
                    return;
                }

                return;
            case 5:
                if (view != null) {
                    MainActivity.handleTabClick((MainActivity) target, view);
                    return;
                }

                return;
            case 6:
                if (view != null) {
                    MainActivity.handleTabClick((MainActivity) target, view);
                    return;
                }

                return;
            case 7:
                if (view != null) {
                    MainActivity.handleTabClick((MainActivity) target, view);
                    return;
                }

                return;
            // A kind outside 0 to 7, such as 8 or -1, throws a NullPointerException on click.
            default:
                throw null;
        }
    }

    public MainClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
