package app.library.viewer;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Toolbar back handler. It finishes the activity the fragment returns. When none is returned, it
 * does nothing.
 */
public final class BackClickHandler extends e implements a {
    
    public final SingleContentFragment fragment;

    @Override
    public Object a(Object v) {
        Activity activity = fragment.i();
        if (activity != null) {
            activity.finish();
        }
        return h_2.a;
    }

    public BackClickHandler(SingleContentFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
