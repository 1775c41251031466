package com.ai.voa.ui.learning.video

import android.view.View

import b.b.a.g

class LessonDialogCloseListener(private val dialog: g): View.OnClickListener {

    /**
     * Only closes the dialog. Playback and lesson selection stay unchanged.
     */
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
        
}
