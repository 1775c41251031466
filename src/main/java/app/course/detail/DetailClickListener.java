/*
 * Click handler that opens the course detail screen for the host activity's course id with "type"
 * set to true, then finishes the host so it does not stay behind the new screen.
 */
package app.course.detail;

import android.content.Intent;
import android.view.View;

import app.api.model.CourseDetail;

import com.ai.voa.ui.course.CourseActivity;
import com.ai.voa.ui.course.detail.CourseDetailActivity;

public final class DetailClickListener implements View.OnClickListener {
    public final CourseActivity.ClickHandler outer;

    public DetailClickListener(CourseActivity.ClickHandler outer, CourseDetail course) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View it) {
        // The course id comes from the host activity at click time, not from the constructor
        // arguments.
        Intent intent = new Intent(outer.activity, CourseDetailActivity.class);
        intent.putExtra("id", outer.activity.courseId);
        intent.putExtra("type", true);
        outer.activity.startActivity(intent);
        outer.activity.finish();
    }
}
