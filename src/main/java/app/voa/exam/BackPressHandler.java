/*
 * Adapts back-press handling to a one-argument Kotlin function: the argument is ignored,
 * onBackPressed runs on the held activity, and Unit is returned.
 */
package app.voa.exam;

import com.ai.voa.ui.exam.ExamActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BackPressHandler extends Lambda implements Function1 {

  public final ExamActivity activity;

  @Override
  public Object invoke(Object it) {
    this.activity.onBackPressed();
    return Unit.INSTANCE;
  }

  public BackPressHandler(ExamActivity activity) {
    super(1);
    this.activity = activity;
  }
}
