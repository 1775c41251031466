/*
 * Collects an account name and asks ForgotPasswordPresenter to send an OTP for it. The presenter's
 * error and forgotResult LiveData drive the feedback: each shows a toast, and a result also opens
 * ForgotPasswordOtpActivity. Both buttons delegate to ForgotPasswordClickListener, which reads the
 * public viewModel and calls validateAccount. For that reason viewModel must be assigned before
 * the listeners can fire, as onCreate does.
 */
package com.ai.voa.ui.forgot

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.Observer
import app.forgotpassword.ForgotPasswordPresenter
import app.ui.base.BaseActivity
import com.ai.voa.R
import com.ai.voa.widget.VectorSupportEditText

class ForgotPasswordActivity : BaseActivity() {
    /**
     * It is public and lateinit because ForgotPasswordClickListener calls it directly; reading it
     * before onCreate assigns it throws.
     */
    lateinit var viewModel: ForgotPasswordPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget)

        viewModel = obtainViewModel(ForgotPasswordPresenter::class.java)
        viewModel.error.observe(this, Observer {
            // The edit text is fetched only to supply a Context for the toast; the emitted value
            // is not read.
            findViewById<VectorSupportEditText>(R.id.edtAccount).let { edtAccount ->
                Toast.makeText(
                    edtAccount.context,
                    "L\u1ea5y OTP kh\u00f4ng th\u00e0nh c\u00f4ng",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

        viewModel.forgotResult.observe(this, Observer {
            findViewById<VectorSupportEditText>(R.id.edtAccount).let { edtAccount ->
                Toast.makeText(
                    edtAccount.context,
                    "L\u1ea5y OTP th\u00e0nh c\u00f4ng.",
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Every forgotResult emission starts a new OTP screen, and this screen stays below it
            // on the back stack.
            val intent = Intent(this, ForgotPasswordOtpActivity::class.java)
            startActivity(intent)
        })

        // Mode 0 validates and submits; mode 1 returns to LoginActivity.
        findViewById<Button>(R.id.btnNext)!!.setOnClickListener(
            ForgotPasswordClickListener(
                0,
                this
            )
        )
        findViewById<Button>(R.id.btnBack)!!.setOnClickListener(
            ForgotPasswordClickListener(
                1,
                this
            )
        )
    }

    /**
     * Blank input after trimming, for example '   ', flags the field and returns false; any other
     * text passes.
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
