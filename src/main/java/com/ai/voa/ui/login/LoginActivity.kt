/*
 * Signs a user in from an account and password form and routes to the forgot-password and sign-up
 * screens. Taps go through ClickHandler, which checks the fields with validateInput and only then
 * asks LoginViewModel to log in. The view model answers through two LiveData streams: error shows
 * a fixed Snackbar, and a non-null loginResult stores the user id and tokens in PreferenceStore
 * and opens MainActivity. The observers are set up in onCreate, before any click handler can start
 * a login.
 */
package com.ai.voa.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.edit
import androidx.lifecycle.Observer
import app.ui.base.BaseActivity
import app.prefs.PreferenceStore
import app.ui.login.LoginViewModel
import com.ai.voa.R
import com.ai.voa.ui.forgot.ForgotPasswordActivity
import com.ai.voa.ui.main.MainActivity
import com.ai.voa.ui.signup.SignUpActivity
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity() {
    // Set in onCreate; ClickHandler reads it on the login tap, which can only happen after
    // onCreate has run.
    lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        viewModel = getViewModel(LoginViewModel::class.java)
        // Every error emission shows the same fixed message, whatever the error's value.
        viewModel.error.observe(this,
            Observer {
                Snackbar.make(
                    edtAccount,
                    "\u0110\u0103ng nh\u1eadp kh\u00f4ng th\u00e0nh c\u00f4ng",
                    Snackbar.LENGTH_LONG
                ).show()
            }
        )
        // A null result is ignored, so only a real login result stores credentials and leaves this
        // screen.
        viewModel.loginResult.observe(this, Observer {
            if (it != null) {
                // Missing fields are still written, as -1 for the id and an empty string for the
                // tokens, so a value from an earlier session never stays behind. Each key is
                // written in its own edit block.
                PreferenceStore.prefs.edit {
                    putLong("user_id", it.userId ?: -1L)
                }
                PreferenceStore.prefs.edit {
                    putString("access_token", it.accessToken ?: "")
                }
                PreferenceStore.prefs.edit {
                    putString("refresh_token", it.refreshToken ?: "")
                }

                val intent = Intent(this, MainActivity::class.java)
                // NEW_TASK together with CLEAR_TASK removes this screen and any others in the
                // task, so Back from MainActivity does not return to the login form. finish() then
                // closes this instance as well.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            }
        })

        // White, underlined "forgot password" link
        val forgotPassword = tvForgotPassword
        // The span calls below cover the whole string, from 0 to its length.
        val forgotPasswordText = "Qu\u00ean m\u1eadt kh\u1ea9u!"
        val spannableString = SpannableString(forgotPasswordText)
        if (forgotPasswordText.length > 0 && forgotPasswordText.length > 0) {
            spannableString.setSpan(
                ForegroundColorSpan(
                    getResources().getColor(R.color.md_white_1000)
                ), 0, forgotPasswordText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                UnderlineSpan(),
                0,
                forgotPasswordText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        forgotPassword.text = spannableString
        // LinkMovementMethod lets the text view take touches for its spans. The tap that opens the
        // next screen comes from the click listener set below.
        forgotPassword.movementMethod = LinkMovementMethod.getInstance()

        // Each button gets its own ClickHandler, which carries that button's id so one class can
        // handle all three.
        btnLogin.setOnClickListener(
            ClickHandler(
                R.id.btnLogin,
                this
            )
        )
        btnRegister.setOnClickListener(
            ClickHandler(
                R.id.btnRegister,
                this
            )
        )
        tvForgotPassword.setOnClickListener(
            ClickHandler(
                R.id.tvForgotPassword,
                this
            )
        )
    }

    // Checks run in order, and the first failure shows a Snackbar, focuses the field and returns
    // false. Whitespace-only input counts as empty because of trim().
    fun validateInput(account: String, password: String): Boolean {
        if (account.trim().isEmpty()) {
            Snackbar.make(
                edtAccount,
                "T\u00e0i kho\u1ea3n kh\u00f4ng \u0111\u01b0\u1ee3c \u0111\u1ec3 tr\u1ed1ng",
                Snackbar.LENGTH_LONG
            ).show()
            edtAccount.error = getString(R.string.error_field_required)
            edtAccount.requestFocus()
            return false
        }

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

        // The length counts the trimmed text, so " abc12 " becomes "abc12" with 5 characters and
        // is rejected. The untrimmed password is what gets sent to login.
        if (password.trim().length < 6) {
            Snackbar.make(
                edtPassword,
                "M\u1eadt kh\u1ea9u ph\u1ea3i l\u1edbn h\u01a1n ho\u1eb7c b\u1eb1ng 6 k\u00fd t\u1ef1",
                Snackbar.LENGTH_LONG
            ).show()
            edtPassword.requestFocus()
            return false
        }

        return true
    }

    // Dispatches clicks by the id of the clicked view
    internal class ClickHandler(private val type: Int, private val activity: LoginActivity) :
            View.OnClickListener {
        /**
         * The branch is picked by the id given to the constructor, not by v, so a handler always
         * acts for the view it was created for.
         */
        override fun onClick(v: View) {
            when (type) {
                R.id.btnLogin -> {
                    val account = activity.edtAccount.text.toString()
                    val password = activity.edtPassword.text.toString()
                    if (activity.validateInput(account, password)) {
                        activity.viewModel.login(account, password)
                    }
                }
                R.id.tvForgotPassword -> {
                    val forgotPasswordIntent = Intent(activity, ForgotPasswordActivity::class.java)
                    activity.startActivity(forgotPasswordIntent)
                }
                R.id.btnRegister -> {
                    val registerIntent = Intent(activity, SignUpActivity::class.java)
                    activity.startActivity(registerIntent)
                }
                else -> {
                    // An id other than the three handled ones throws when clicked.
                    throw NullPointerException()
                }
            }
        }
    }
}
