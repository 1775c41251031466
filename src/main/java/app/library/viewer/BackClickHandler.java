/*
 * A one-argument Kotlin function used as the toolbar's left-button click handler: it ignores its
 * argument, finishes the fragment's activity when one is attached, and returns Unit.
 */
package app.library.viewer;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BackClickHandler extends Lambda implements Function1 {
    
    public final SingleContentFragment fragment;

    @Override
    public Object invoke(Object v) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }

    public BackClickHandler(SingleContentFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
