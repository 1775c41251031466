// Views of activity_login, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.ai.voa.R
import com.ai.voa.widget.VectorSupportEditText

/**
 * Each property here repeats findViewById on every read and asserts the result non-null, so
 * reading it before setContentView, or while the activity shows a layout without this id, throws
 * NullPointerException.
 */
val Activity.edtAccount: VectorSupportEditText get() = findViewById<VectorSupportEditText>(R.id.edtAccount)!!
val Activity.edtPassword: VectorSupportEditText get() = findViewById<VectorSupportEditText>(R.id.edtPassword)!!
val Activity.tvForgotPassword: TextView get() = findViewById<TextView>(R.id.tvForgotPassword)!!
val Activity.btnLogin: Button get() = findViewById<Button>(R.id.btnLogin)!!
val Activity.btnRegister: Button get() = findViewById<Button>(R.id.btnRegister)!!
