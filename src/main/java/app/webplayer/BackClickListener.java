/*
 * Kotlin function object that ArticleFragment sets as its toolbar's left-button listener; invoke
 * acts on the fragment given to the constructor.
 */
package app.webplayer;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Toolbar left-button handler. It finishes the host activity; when there is none the click does
 * nothing.
 */
public final class BackClickListener extends Lambda implements Function1 {
    /**
     * The activity is looked up through this fragment at click time, not when the listener is
     * built.
     */
    public final ArticleFragment fragment;

    @Override
    public Object invoke(Object viewObj) {
        View clickedView = (View) viewObj;
        if (clickedView == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        } else {
            Activity activity = this.fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
            return Unit.INSTANCE;
        }
    }

    public BackClickListener(ArticleFragment fragment) {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(1);
        this.fragment = fragment;
    }
}
