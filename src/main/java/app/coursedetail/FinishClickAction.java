/*
 * A one-argument Kotlin function that finishes the given CourseDetailActivity when invoked.
 */
package app.coursedetail;

import com.ai.voa.ui.course.detail.CourseDetailActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class FinishClickAction extends Lambda implements kotlin.jvm.functions.Function1 {
    public final CourseDetailActivity activity;

    @Override
    public Object invoke(Object it) {
        // The argument is ignored; returning Unit satisfies the Function1 contract.
        activity.finish();
        return Unit.INSTANCE;
    }

    public FinishClickAction(CourseDetailActivity activity) {
        super(1);
        this.activity = activity;
    }


}
