/*
 * Dialog button callback that only dismisses the dialog; it holds no state, so the single shared
 * INSTANCE serves every dialog.
 */
package app.voa.exam;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissListener implements MaterialDialog.SingleButtonCallback {

  public static final DismissListener INSTANCE = new DismissListener();

  @Override
  public final void onClick(MaterialDialog dialog, DialogAction action) {
    dialog.dismiss();
  }
}
