/*
 * Acts as a one-argument Kotlin function for the toolbar's left button; the generic invoke casts
 * its argument to a View, runs the typed invoke and returns Unit.
 */
package app.article.web;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

// Toolbar back button: closes the hosting activity.
public final class BackClickListener extends Lambda implements Function1 {
    public final ArticleContainerFragment fragment;

    @Override
    public Object invoke(Object arg) {
        this.invoke((View)arg);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");

        Activity activity = fragment.getActivity();
        // Once the fragment is detached, getActivity returns null and the click does nothing.
        if (activity != null) {
            activity.finish();
        }

    }

    public BackClickListener(ArticleContainerFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
