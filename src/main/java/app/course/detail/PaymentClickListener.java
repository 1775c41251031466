package app.course.detail;

import android.content.Intent;
import android.view.View;

import app.api.model.CourseDetail;
import app.util.AppUtils;

import com.ai.voa.ui.course.CourseActivity;
import com.ai.voa.ui.payment.PaymentActivity;

/**
 * Opens the payment screen and passes the result of getGson().toJson(course) as the "json"
 * extra. The current activity stays open.
 */
public final class PaymentClickListener implements View.OnClickListener {
    public final CourseActivity.ClickHandler outer;
    public final CourseDetail course;

    public PaymentClickListener(CourseActivity.ClickHandler outer, CourseDetail course) {
        this.outer = outer;
        this.course = course;
    }

    @Override
    public final void onClick(View it) {
        Intent paymentIntent = new Intent(outer.activity, PaymentActivity.class);
        paymentIntent.putExtra("json", AppUtils.getGson().toJson(course));
        outer.activity.startActivity(paymentIntent);
    }
}
