package com.ai.voa.ui.learning.video

import android.view.View

import b.b.a.g

class QualityDialogCloseListener(private val dialog: g): View.OnClickListener {

    /**
     * Only closes the dialog. The selected quality stays unchanged.
     */
    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
