/*
 * Registers a new account from a form and opens MainActivity once it succeeds. onCreate first
 * subscribes to RegisterPresenter's error, userResult and messageData streams, and only then calls
 * requestCaptcha, so a captcha that arrives at once is not missed. The captcha from messageData is
 * kept in the captcha field and sent back with the form when Next passes validateSignUp. A
 * non-null userResult clears the task and opens MainActivity.
 */
package com.ai.voa.ui.signup

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import app.ui.base.BaseActivity
import app.register.RegisterPresenter
import com.ai.voa.R
import com.ai.voa.ui.main.MainActivity
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_signup.*

class SignUpActivity : BaseActivity() {

    // It must be assigned in onCreate before the Next listener or the observers can use it.
    lateinit var viewModel: RegisterPresenter
    // This holds the captcha last received from messageData. register sends this value, not the
    // text in edtCaptcha, so editing that field does not change what is sent.
    var captcha = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)

        viewModel = getViewModel(RegisterPresenter::class.java)
        viewModel.error.observe(this,
            Observer {
                Snackbar.make(
                    edtAccount,
                    "\u0110\u0103ng k\u00fd kh\u00f4ng th\u00e0nh c\u00f4ng",
                    Snackbar.LENGTH_LONG
                ).show()
            }
        )
        // Success clears the whole task, the same way the login screen does, so Back cannot return
        // to the sign-up form.
        viewModel.userResult.observe(this,
            Observer {
                if (it != null) {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }
            }
        )
        // Captcha received from the view model, shown in the form and sent back on register
        viewModel.messageData.observe(this,
            Observer {
                if (it != null) {
                    // A newer emission replaces the stored captcha and the field text together.
                    captcha = it
                    edtCaptcha.setText(it)
                }
            }
        )

        // Every field is trimmed before validation and before it is sent, so the values checked
        // are the values submitted.
        btnNext.setOnClickListener {
            val surname = edtSurName.text.toString().trim()
            val name = edtName.text.toString().trim()
            val username = edtAccount.text.toString().trim()
            val email = edtEmail.text.toString().trim()
            val password = edtPassword.text.toString().trim()
            val rePassword = edtRePassword.text.toString().trim()
            if (validateSignUp(surname, name, email, password, rePassword)) {
                // The captcha argument is whatever messageData last set. Before any emission it is
                // still the field's initial value.
                viewModel.register(username, password, name, surname, email, captcha)
            }
        }
        // This is called after all observe calls, so the captcha reply has an observer ready.
        viewModel.requestCaptcha()
    }

    // Checks run in a fixed order: password empty, password shorter than 6, confirmation empty,
    // mismatch, surname, name, email. Only the first failure is reported, with a Snackbar and
    // focus on the field concerned.
    fun validateSignUp(surName: String, name: String, email: String, password: String, rePassword: String): Boolean {
        if (password.trim().isEmpty()) {
            Snackbar.make(
                edtPassword,
                "M\u1eadt kh\u1ea9u kh\u00f4ng \u0111\u01b0\u1ee3c \u0111\u1ec3 tr\u1ed1ng",
                Snackbar.LENGTH_LONG
            ).show()
            edtPassword.error = getString(R.string.error_field_required)
            edtPassword.requestFocus()
            return false
        }
        if (password.trim().length < 6) {
            Snackbar.make(
                edtPassword,
                "M\u1eadt kh\u1ea9u ph\u1ea3i l\u1edbn h\u01a1n ho\u1eb7c b\u1eb1ng 6 k\u00fd t\u1ef1",
                Snackbar.LENGTH_LONG
            ).show()
            edtPassword.requestFocus()
            return false
        }
        if (rePassword.trim().isEmpty()) {
            Snackbar.make(
                edtPassword,
                "M\u1eadt kh\u1ea9u kh\u00f4ng \u0111\u01b0\u1ee3c \u0111\u1ec3 tr\u1ed1ng",
                Snackbar.LENGTH_LONG
            ).show()
            edtRePassword.error = getString(R.string.error_field_required)
            edtRePassword.requestFocus()
            return false
        }
        // The comparison uses the trimmed strings, so "secret1 " and "secret1" count as equal.
        if (password != rePassword) {
            Snackbar.make(
                edtPassword,
                "2 m\u1eadt kh\u1ea9u kh\u00f4ng gi\u1ed1ng nhau",
                Snackbar.LENGTH_LONG
            ).show()
            edtRePassword.requestFocus()
            return false
        }
        if (surName.trim().isEmpty()) {
            Snackbar.make(
                edtPassword,
                "H\u1ecd kh\u00f4ng \u0111\u01b0\u1ee3c \u0111\u1ec3 tr\u1ed1ng",
                Snackbar.LENGTH_LONG
            ).show()
            edtSurName.error = getString(R.string.error_field_required)
            edtSurName.requestFocus()
            return false
        }
        if (name.trim().isEmpty()) {
            Snackbar.make(
                edtPassword,
                "T\u00ean kh\u00f4ng \u0111\u01b0\u1ee3c \u0111\u1ec3 tr\u1ed1ng",
                Snackbar.LENGTH_LONG
            ).show()
            edtName.error = getString(R.string.error_field_required)
            edtName.requestFocus()
            return false
        }
        if (email.trim().isEmpty()) {
            Snackbar.make(
                edtAccount,
                "Email kh\u00f4ng \u0111\u01b0\u1ee3c \u0111\u1ec3 tr\u1ed1ng",
                Snackbar.LENGTH_LONG
            ).show()
            edtEmail.error = getString(R.string.error_field_required)
            edtEmail.requestFocus()
            return false
        }
        return true
    }
}
