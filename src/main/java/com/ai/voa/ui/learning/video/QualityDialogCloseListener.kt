/*
 * Click listener that dismisses the given quality dialog on any click, whatever view fired.
 */
package com.ai.voa.ui.learning.video

import android.view.View

import com.afollestad.materialdialogs.MaterialDialog

class QualityDialogCloseListener(private val dialog: MaterialDialog): View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
