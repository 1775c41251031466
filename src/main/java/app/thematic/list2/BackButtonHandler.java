/*
 * A one-argument click callback that the single-content screen gives to its toolbar's left button.
 */
package app.thematic.list2;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Finishes the fragment's activity; when there is none the click does nothing.
 */
public final class BackButtonHandler extends Lambda<Unit> implements Function1<View, Unit> {

    @Override
    public Unit invoke(View it) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
        // A Kotlin function type must return a value, and Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }

    public BackButtonHandler(SingleContentFragment fragment) {
        // Arity 1 matches Function1.
        super(1);
        this.fragment = fragment;
    }

    /**
     * Read at click time, so the activity is the one the fragment has when clicked.
     */
    public final SingleContentFragment fragment;
}
