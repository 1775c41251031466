/*
 * Robolectric tests of the two sign-up screens. Each test builds the activity and fills the form
 * through helpers inherited from AccountScreenTest, then presses Next. It then checks which
 * activity was started, the snackbar text, a field error or a later sign-in. fill waits for the
 * captcha field before typing, and every check reads the screen only after fill's click has run.
 */
package com.ai.voa.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.ai.voa.R;
import com.ai.voa.ui.AccountScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SignUpActivityTest extends AccountScreenTest {

    /** Opens sign-up, waits for the stand-in's captcha in its field and fills the form. */
    private SignUpActivity fill(String surname, String name, String email, String password, String rePassword) {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        EditText captcha = activity.findViewById(R.id.edtCaptcha);
        // The wait comes first so the form is never filled before the captcha has arrived in its
        // field.
        await(() -> captcha.getText().length() == 6);
        type(activity, R.id.edtSurName, surname);
        type(activity, R.id.edtName, name);
        // The account name is lan in every test, which is why the first test can also sign in with
        // lan.
        type(activity, R.id.edtAccount, "lan");
        type(activity, R.id.edtEmail, email);
        type(activity, R.id.edtPassword, password);
        type(activity, R.id.edtRePassword, rePassword);
        activity.findViewById(R.id.btnNext).performClick();
        return activity;
    }

    @Test
    public void goodFormRegistersAUserWhoCanSignInAndOpensMain() {
        SignUpActivity activity = fill("Lê Thị", "Lan", "lan@example.com", "lan12345", "lan12345");
        assertEquals("com.ai.voa.ui.main.MainActivity", nextStarted(activity).getComponent().getClassName());
        assertEquals(Long.valueOf(3), signIn("lan@example.com", "lan12345").userId);
        assertEquals(Long.valueOf(3), signIn("lan", "lan12345").userId); // the account's user name
    }

    @Test
    public void differentRepeatedPasswordStopsTheForm() {
        SignUpActivity activity = fill("Lê Thị", "Lan", "lan2@example.com", "lan12345", "lan54321");
        assertEquals("2 mật khẩu không giống nhau", snackbar(activity));
        // A mismatch is stopped in the activity itself: no next activity is recorded, and the view
        // model's error stays null.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(activity.viewModel.getError().getValue());
    }

    @Test
    public void emptyEmailIsMarkedRequired() {
        SignUpActivity activity = fill("Lê Thị", "Lan", "", "lan12345", "lan12345");
        assertEquals("Email không được để trống", snackbar(activity));
        // Besides the snackbar, the email field itself must carry the app's required-field error
        // string.
        assertEquals(activity.getString(R.string.error_field_required),
                ((EditText) activity.findViewById(R.id.edtEmail)).getError().toString());
    }

    @Test
    public void stepTwoNextOpensMain() {
        // Step two is built alone, with no filled form before it; pressing Next there must be
        // enough to open the main screen.
        SignUpTwoActivity activity = Robolectric.buildActivity(SignUpTwoActivity.class).setup().get();
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals("com.ai.voa.ui.main.MainActivity", nextStarted(activity).getComponent().getClassName());
    }
}
