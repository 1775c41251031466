/*
 * Dialog button callback that runs the static ExamActivity.submitExam on the held activity and
 * only then dismisses the dialog.
 */
package app.voa.exam;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ai.voa.ui.exam.ExamActivity;

public final class ExitConfirmListener implements MaterialDialog.SingleButtonCallback {

  public final ExamActivity activity;

  @Override
  public final void onClick(MaterialDialog dialog, DialogAction action) {
    ExamActivity.submitExam(this.activity);
    dialog.dismiss();
  }

  public ExitConfirmListener(ExamActivity activity) {
    this.activity = activity;
  }
}
