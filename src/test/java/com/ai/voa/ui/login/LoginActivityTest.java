package com.ai.voa.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import app.prefs.PreferenceStore;

import com.ai.voa.R;
import com.ai.voa.ui.AccountScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AccountScreenTest {

    private LoginActivity submit(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.edtAccount, account);
        type(activity, R.id.edtPassword, password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    @Test
    public void emptyAccountShowsTheFieldErrorAndSendsNothing() {
        LoginActivity activity = submit("", "secret123");
        assertEquals("Tài khoản không được để trống", snackbar(activity));
        assertEquals(activity.getString(R.string.error_field_required), ((EditText) activity.findViewById(R.id.edtAccount)).getError().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.viewModel.getLoginResult().getValue());
        assertNull(activity.viewModel.getError().getValue());
    }

    @Test
    public void shortPasswordIsRefusedBeforeSending() {
        LoginActivity activity = submit("student", "abc12");
        assertEquals("Mật khẩu phải lớn hơn hoặc bằng 6 ký tự", snackbar(activity));
        assertNull(activity.viewModel.getError().getValue());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedUserIsSignedInAndMainOpens() throws Exception {
        LoginActivity activity = submit("student", "secret123");
        assertEquals("com.ai.voa.ui.main.MainActivity", nextStarted(activity).getComponent().getClassName());
        SharedPreferences prefs = PreferenceStore.prefs;
        assertEquals(1L, prefs.getLong("user_id", -1));
        assertEquals(40, prefs.getString("access_token", "").length());
        assertEquals(40, prefs.getString("refresh_token", "").length());
        assertEquals(200, status("/api/services/app/Profile/GetCurrentUserProfileForEdit", prefs.getString("access_token", "")));
    }

    @Test
    public void wrongPasswordShowsLoginFailedAndStays() {
        LoginActivity activity = submit("student", "wrong-password");
        assertEquals("Đăng nhập không thành công", snackbar(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(PreferenceStore.prefs.contains("access_token"));
    }

    @Test
    public void linksOpenForgotPasswordAndSignUp() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tvForgotPassword).performClick();
        assertEquals("com.ai.voa.ui.forgot.ForgotPasswordActivity", nextStarted(activity).getComponent().getClassName());
        activity.findViewById(R.id.btnRegister).performClick();
        assertEquals("com.ai.voa.ui.signup.SignUpActivity", nextStarted(activity).getComponent().getClassName());
    }
}
