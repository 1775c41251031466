package app.lesson.list;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the toolbar's left button is pressed and finishes the host activity. If the activity is
 * null, it does nothing.
 */
public final class ToolbarBackAction extends Lambda implements Function1 {

    @Override
    public Object invoke(Object v) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
    public final LessonListFragment fragment;

    public ToolbarBackAction(LessonListFragment fragment) {
        super(1);
        this.fragment = fragment;

    }
}
