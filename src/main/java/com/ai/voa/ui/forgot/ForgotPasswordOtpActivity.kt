/*
 * Handles the second step of the password reset. It inflates the same activity_forget layout and
 * uses the same ForgotPasswordPresenter type as the account screen. Submitting through
 * ForgotPasswordOtpClickListener calls forgotPassword with the edtAccount text. The observers only
 * show toasts, one for an error and one for a result; no screen change follows a result here. As
 * on the first screen, viewModel is assigned before the listeners are attached, because they read
 * it.
 */
package com.ai.voa.ui.forgot

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.Observer
import app.forgotpassword.ForgotPasswordPresenter
import app.ui.base.BaseActivity
import com.ai.voa.R
import com.ai.voa.widget.VectorSupportEditText

class ForgotPasswordOtpActivity : BaseActivity() {
    /**
     * ForgotPasswordOtpClickListener reads this directly, so it stays public; reading it before
     * onCreate assigns it throws.
     */
    lateinit var viewModel: ForgotPasswordPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget)

        viewModel = obtainViewModel(ForgotPasswordPresenter::class.java)
        viewModel.error.observe(this, Observer {
            findViewById<VectorSupportEditText>(R.id.edtAccount).let { edtAccount ->
                Toast.makeText(
                    edtAccount.context,
                    "L\u1ea5y l\u1ea1i m\u1eadt kh\u1ea9u kh\u00f4ng th\u00e0nh c\u00f4ng",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

        // Unlike the first screen, a result only shows a message and leaves the user on this
        // screen.
        viewModel.forgotResult.observe(this, Observer {
            findViewById<VectorSupportEditText>(R.id.edtAccount).let { edtAccount ->
                Toast.makeText(
                    edtAccount.context,
                    "B\u1ea1n vui l\u00f2ng v\u00e0o mail ki\u1ec3m tra l\u1ea1i.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

        // Mode 0 submits; mode 1 goes back to LoginActivity.
        findViewById<Button>(R.id.btnNext).setOnClickListener(
            ForgotPasswordOtpClickListener(
                0,
                this
            )
        )
        findViewById<Button>(R.id.btnBack).setOnClickListener(
            ForgotPasswordOtpClickListener(
                1,
                this
            )
        )
    }

    /**
     * Uses the same blank check as the first screen: whitespace-only input shows a toast and a
     * field error, takes focus and returns false.
     */
    fun validateAccount(account: String): Boolean {
        var cancel = false
        var focusView: View? = null

        // Check that an account was entered.
        if (account.trim().isEmpty()) {
            focusView = findViewById<VectorSupportEditText>(R.id.edtAccount)
            Toast.makeText(
                focusView.context,
                "T\u00e0i kho\u1ea3n kh\u00f4ng \u0111\u01b0\u1ee3c \u0111\u1ec3 tr\u1ed1ng",
                Toast.LENGTH_SHORT
            ).show()
            focusView.error = getString(R.string.error_field_required)
            cancel = true
        }

        if (cancel) {
            // There was an error; don't send the request and focus the
            // form field with the error.
            focusView?.requestFocus()
            return false
        }
        return true
    }
}
