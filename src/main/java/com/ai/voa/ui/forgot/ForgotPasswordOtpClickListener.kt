/*
 * Handles clicks on ForgotPasswordOtpActivity's buttons, with the mode choosing the action. Mode 0
 * trims the edtAccount text, validates it and calls forgotPassword. Mode 1 opens LoginActivity,
 * and other modes throw NullPointerException on click.
 */
package com.ai.voa.ui.forgot

import android.content.Intent
import android.view.View
import com.ai.voa.R
import com.ai.voa.ui.login.LoginActivity
import com.ai.voa.widget.VectorSupportEditText

class ForgotPasswordOtpClickListener(private val mode:Int, private val activity: ForgotPasswordOtpActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(mode){
            0 ->{
                val account = activity.findViewById<VectorSupportEditText>(R.id.edtAccount).text.toString().trim()
                if (activity.validateAccount(account)) {
                    activity.viewModel.forgotPassword(account)
                }
            }
            1 ->{
                activity.startActivity(Intent(activity, LoginActivity::class.java))
            }

            else -> throw NullPointerException()
        }
    }

}
