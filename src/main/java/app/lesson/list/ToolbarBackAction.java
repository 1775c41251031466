package app.lesson.list;

import android.app.Activity;

import kotlin.Unit;

/**
 * Runs when the toolbar's left button is pressed and finishes the host activity. If i() returns
 * null, it does nothing.
 */
public final class ToolbarBackAction extends n.k.b.e implements n.k.a.a {

    @Override
    public Object a(Object v) {
        Activity activity = fragment.i();
        if (activity != null) {
            activity.finish();
        }
        return h_2.a;
    }
    public final LessonListFragment fragment;

    public ToolbarBackAction(LessonListFragment fragment) {
        super(1);
        this.fragment = fragment;

    }
}
