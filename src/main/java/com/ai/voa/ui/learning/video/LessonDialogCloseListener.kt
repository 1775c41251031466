/*
 * Click listener that dismisses the lesson dialog it was built with, whatever view is tapped.
 */
package com.ai.voa.ui.learning.video

import android.view.View

import com.afollestad.materialdialogs.MaterialDialog

class LessonDialogCloseListener(private val dialog: MaterialDialog): View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
        
}
