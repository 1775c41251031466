/*
 * Shows the signed-in user's profile and lets the user switch its fields between read-only and
 * editable. In onActivityCreated the fragment gets the account view model, observes account data
 * (rendered by showAccountInfo) and logout events (clear stored session keys and restart at the
 * login screen), then asks for the account info. The edit button is wired only after data arrives;
 * it flips the shared editing flag through setEditMode. In edit mode an avatar tap opens an image
 * picker under request code 1, and onActivityResult previews the picked image, or pendingAvatarUri
 * under request code 2.
 */
package app.account.info

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.edit
import androidx.lifecycle.Observer
import app.api.model.AccountInfo
import app.prefs.PreferenceStore
import app.ui.base.BaseFragment
import app.util.AppUtils
import com.ai.voa.R
import com.ai.voa.ui.login.LoginActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.fragment_account_info.*

class AccountInfoFragment : BaseFragment() {

    // Set in onActivityCreated; being lateinit, any access before that throws.
    private  lateinit var viewModel: AccountFragment

    // Image shown in the avatar when a request-code-2 result comes back OK; this class never
    // assigns it.
    var pendingAvatarUri: Uri? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = provideViewModel(AccountFragment::class.java,true)

        // A null emission is ignored, so the fields keep what they showed.
        viewModel!!.accountInfoData.observe(this, Observer { info ->
            if (info != null) showAccountInfo(info)
        })
        viewModel!!.logoutData.observe(this, Observer { _ ->
            viewModel.removeDevice(AppUtils.getDeviceId(btnLogOut.context)?:"")
            // All session keys are removed in one editor, which the edit extension applies when
            // the block ends.
            PreferenceStore.prefs.edit {
                remove("access_token")
                remove("user_avatar")
                remove("user_id")
                remove("user_phone")
                remove("user_name")
                remove("user_device")
                remove("skip_update")
            }

            val intent = Intent(btnLogOut.context, LoginActivity::class.java)
            // NEW_TASK with CLEAR_TASK drops the current task's activities, so Back cannot return
            // to this signed-out screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            btnLogOut.context.startActivity(intent)
        })
        // Requested only after both observers are attached.
        viewModel!!.loadAccountInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the image picker that setEditMode attaches to the avatar.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val result = data
            if (result != null) {

                // Check file size if is larger than 5 MB
                if (AppUtils.isFileLargerThan(
                        context!!,
                        data?.data ?: Uri.parse(""),
                        5242880
                    )
                ) {
                    // An oversized file only produces the message; the avatar keeps its current
                    // image.
                    showMessage("Chỉ đính kèm được ảnh có dung lượng dưới 5 MB. Hãy chọn file khác.")
                } else {
                    // A missing Uri becomes an empty one rather than null before being handed to
                    // Glide as a string.
                    val imageUrl = (result.data ?: Uri.parse("")).toString()
                    val context = this.context
                    context?.let {
                        val request = Glide.with(context).asDrawable()
                        request.load(imageUrl)
                            .apply(RequestOptions().placeholder(R.drawable.image_placeholder)
                                .error(R.drawable.image_placeholder))
                            .into(view_avatar)
                    }
                }
            }
        }
        // Does nothing while pendingAvatarUri is null.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            val url = pendingAvatarUri
            if (url != null) {
                val request = Glide.with(view_avatar.context).asDrawable()
                request.load(url)
                    .apply(RequestOptions().placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.image_placeholder))
                    .into(view_avatar)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_account_info, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only asks the view model; the cleanup and navigation run in the logoutData observer.
        btnLogOut.setOnClickListener {
            viewModel!!.logout()
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    // Flips between the two modes; setEditMode already writes the flag, so the assignment after it
    // stores the same value.
    private inner class ToggleClickListener() : View.OnClickListener {

        override fun onClick(v: View?) {
            if (editing) {
                setEditMode(false)
                editing = false
            } else {
                setEditMode(true)
                editing = true
            }
        }

    }

    // @JvmField exposes the flag as a plain public field to Java callers.
    @JvmField
    var editing: Boolean = false
    // Switches the focus flags of the seven fields together. Turning on relabels the button,
    // focuses the name field, shows the soft keyboard and makes an avatar tap open a content
    // picker for images. Turning off hides the keyboard using the fragment view's window token,
    // removes the avatar listener and restores the button label.
    private fun setEditMode(b: Boolean) {
        view_name.isFocusable = b
        view_name.isFocusableInTouchMode = b
        view_address.isFocusable = b
        view_address.isFocusableInTouchMode = b
        view_phone.isFocusable = b
        view_phone.isFocusableInTouchMode = b
        view_email.isFocusable = b
        view_email.isFocusableInTouchMode = b
        view_sex.isFocusable = b
        view_sex.isFocusableInTouchMode = b
        view_birthDay.isFocusable = b
        view_birthDay.isFocusableInTouchMode = b
        view_class.isFocusable = b
        view_class.isFocusableInTouchMode = b
        if (b) {
            editing = true
            btnEdit.setText("Lưu")
            view_name.requestFocus()
            val imm =
                view_name.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view_name, 0);
            view_avatar.setOnClickListener {
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1)
            }
        } else {
            editing = false
            // Skipped when detached, because the input service is fetched through the activity.
            if (context != null) {
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view?.windowToken, 0)
            }
            view_avatar.setOnClickListener(null)
            btnEdit.setText("Cập Nhật Thông Tin Cá Nhân")
        }
    }

    // The avatar always gets the placeholder drawable here; nothing from info is loaded into it.
    // Address and class are hidden, and null name, phone or email become empty text.
    private fun showAccountInfo(info: AccountInfo) {
        til_view_class.hint="Lớp đang theo học"
        Glide.with(view_avatar.context).load(R.drawable.avatar_placeholder)
            .apply(
                RequestOptions().placeholder(R.drawable.avatar_placeholder)
                    .error(R.drawable.avatar_placeholder)
            ).into(view_avatar)
        view_name.setText(info.name ?: "")
        view_address.setVisibility(View.GONE)
        view_class.setVisibility(View.GONE)
        // A stored phone stays focusable but not by touch, so it cannot be tapped into; an empty
        // phone can be filled in. setEditMode later overrides both flags.
        if (info.phone.isNotEmpty()) {
            view_phone.isFocusable=true
            view_phone.isFocusableInTouchMode=false
        } else {
            view_phone.isFocusable=true
            view_phone.isFocusableInTouchMode=true
        }
        view_phone.setText(info.phone ?: "")
        view_email.setText(info.email ?: "")
        // Reformats the ISO birthday for display, and shows the raw string when parsing fails. A
        // null birthday throws at !! and lands in the outer catch, which sets the null value as
        // text.
        try {
            var date = info.birthday!!
            try {
                date = AppUtils.dateFormat.format(AppUtils.isoFormat.parse(date))
            } catch (ex: Exception) {
                // keep the raw value when it cannot be parsed
            }
            view_birthDay.setText(date)
        } catch (ex: Exception) {
            view_birthDay.setText(info.birthday)
        }
        // Attached only once data has been shown, so editing cannot start before the fields are
        // filled.
        btnEdit.setOnClickListener(ToggleClickListener())
    }

    // Delegates to the private method, so it can be called without widening its visibility.
    companion object {
        /** Java-side entry to the edit toggle (AccountToggleClickListener). */
        @JvmStatic
        fun setEditMode(owner: AccountInfoFragment, b: Boolean) = owner.setEditMode(b)
    }
}
