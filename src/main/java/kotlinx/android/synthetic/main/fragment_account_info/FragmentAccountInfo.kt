// Views of fragment_account_info, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_account_info

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.ai.voa.R
import com.google.android.material.textfield.TextInputLayout

/**
 * Each property goes through requireView(), which throws IllegalStateException while the fragment
 * has no view (before onCreateView returns one, or after onDestroyView). It then asserts the found
 * view non-null, so a layout without the id throws NullPointerException.
 */
val Fragment.view_avatar: ImageView get() = requireView().findViewById<ImageView>(R.id.view_avatar)!!
/**
 * The property stores nothing, so a view a caller keeps from it past onDestroyView still points at
 * the destroyed layout, while a fresh read gets the current one.
 */
val Fragment.view_name: EditText get() = requireView().findViewById<EditText>(R.id.view_name)!!
val Fragment.view_address: EditText get() = requireView().findViewById<EditText>(R.id.view_address)!!
val Fragment.view_phone: EditText get() = requireView().findViewById<EditText>(R.id.view_phone)!!
val Fragment.view_email: EditText get() = requireView().findViewById<EditText>(R.id.view_email)!!
val Fragment.view_sex: EditText get() = requireView().findViewById<EditText>(R.id.view_sex)!!
val Fragment.view_birthDay: EditText get() = requireView().findViewById<EditText>(R.id.view_birthDay)!!
val Fragment.view_class: EditText get() = requireView().findViewById<EditText>(R.id.view_class)!!
val Fragment.til_view_class: TextInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.til_view_class)!!
val Fragment.btnEdit: Button get() = requireView().findViewById<Button>(R.id.btnEdit)!!
val Fragment.btnLogOut: Button get() = requireView().findViewById<Button>(R.id.btnLogOut)!!
