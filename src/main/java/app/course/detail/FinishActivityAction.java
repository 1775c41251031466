/*
 * One-argument Kotlin function that ignores its argument and finishes the given activity.
 */
package app.course.detail;

import com.ai.voa.ui.course.CourseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda implements Function1 {

    public FinishActivityAction(CourseActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Returns Unit.INSTANCE because Kotlin callers expect a Unit result from this function type.
     */
    @Override
    public Object invoke(Object o) {
        activity.finish();
        return Unit.INSTANCE;
    }

    public final CourseActivity activity;
}
