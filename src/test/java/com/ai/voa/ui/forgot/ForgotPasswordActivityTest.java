package com.ai.voa.ui.forgot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.ai.voa.R;
import com.ai.voa.ui.AccountScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgotPasswordActivityTest extends AccountScreenTest {

    private static <T extends Activity> T submit(Class<T> screen, String account) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        type(activity, R.id.edtAccount, account);
        activity.findViewById(R.id.btnNext).performClick();
        return activity;
    }

    private static String toast() {
        return await(ShadowToast::getTextOfLatestToast);
    }

    @Test
    public void knownEmailGetsAResetCodeAndOpensTheOtpScreen() {
        ForgotPasswordActivity activity = submit(ForgotPasswordActivity.class, "student@example.com");
        assertEquals("com.ai.voa.ui.forgot.ForgotPasswordOtpActivity", nextStarted(activity).getComponent().getClassName());
        assertEquals("Lấy OTP thành công.", toast());
        assertTrue(server.resetCode("student@example.com").matches("[0-9]{6}"));
    }

    @Test
    public void unknownEmailIsRefusedAndTheFailureShows() {
        ForgotPasswordActivity activity = submit(ForgotPasswordActivity.class, "nobody@example.com");
        assertEquals("Lấy OTP không thành công", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyAccountIsMarkedRequired() {
        ForgotPasswordActivity activity = submit(ForgotPasswordActivity.class, "  ");
        assertEquals("Tài khoản không được để trống", toast());
        assertEquals(activity.getString(R.string.error_field_required),
                ((EditText) activity.findViewById(R.id.edtAccount)).getError().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.viewModel.getError().getValue());
    }

    @Test
    public void backReturnsToLogin() {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        activity.findViewById(R.id.btnBack).performClick();
        assertEquals("com.ai.voa.ui.login.LoginActivity", nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void otpScreenAsksToCheckTheMailAndStays() {
        ForgotPasswordOtpActivity activity = submit(ForgotPasswordOtpActivity.class, "teacher@example.com");
        assertEquals("Bạn vui lòng vào mail kiểm tra lại.", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void otpScreenMarksAnEmptyAccountRequired() {
        ForgotPasswordOtpActivity activity = submit(ForgotPasswordOtpActivity.class, "");
        assertEquals(activity.getString(R.string.error_field_required),
                ((EditText) activity.findViewById(R.id.edtAccount)).getError().toString());
    }
}
