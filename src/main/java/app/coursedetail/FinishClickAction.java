package app.coursedetail;

import com.ai.voa.ui.course.detail.CourseDetailActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class FinishClickAction extends e implements n.k.a.a {
    public final CourseDetailActivity activity;

    @Override
    public Object a(Object it) {
        activity.finish();
        return h_2.a;
    }

    public FinishClickAction(CourseDetailActivity activity) {
        super(1);
        this.activity = activity;
    }


}
