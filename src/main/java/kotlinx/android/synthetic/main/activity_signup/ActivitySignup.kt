// Views of activity_signup, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_signup

import android.app.Activity
import android.widget.Button
import com.ai.voa.R
import com.ai.voa.widget.VectorSupportEditText

/**
 * Nothing is cached: every read walks the current content view again, and the non-null assertion
 * throws NullPointerException when the layout lacks the id, for example before setContentView has
 * run. The properties hold no state of their own, so listeners and text set through them live on
 * the widgets themselves.
 */
val Activity.edtAccount: VectorSupportEditText get() = findViewById<VectorSupportEditText>(R.id.edtAccount)!!
val Activity.edtPassword: VectorSupportEditText get() = findViewById<VectorSupportEditText>(R.id.edtPassword)!!
val Activity.edtRePassword: VectorSupportEditText get() = findViewById<VectorSupportEditText>(R.id.edtRePassword)!!
val Activity.edtSurName: VectorSupportEditText get() = findViewById<VectorSupportEditText>(R.id.edtSurName)!!
val Activity.edtName: VectorSupportEditText get() = findViewById<VectorSupportEditText>(R.id.edtName)!!
val Activity.edtEmail: VectorSupportEditText get() = findViewById<VectorSupportEditText>(R.id.edtEmail)!!
val Activity.edtCaptcha: VectorSupportEditText get() = findViewById<VectorSupportEditText>(R.id.edtCaptcha)!!
val Activity.btnNext: Button get() = findViewById<Button>(R.id.btnNext)!!
