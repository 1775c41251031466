/*
 * Robolectric tests of the account info fragment in a signed-in session. Setup signs in, hosts the
 * fragment in a bare activity's frame and waits until the name field fills from the profile call.
 * The tests then check the shown profile, the edit toggle that unlocks the fields and relabels the
 * button, the avatar picker with its size limit, and log-out. Log-out must clear stored
 * credentials, remove device tokens on the server and invalidate the access token.
 */
package app.account.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PreferenceStore;
import app.util.AppUtils;

import com.ai.voa.R;
import com.ai.voa.ui.AccountScreenTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives real bitmap pixels, which the avatar test reads back with getPixel.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountInfoFragmentTest extends AccountScreenTest {
    /**
     * Access token from sign-in; the log-out test reuses it to call the server directly after
     * log-out.
     */
    private String token;
    private AppCompatActivity host;
    private AccountInfoFragment fragment;

    /** Signs in and opens the profile the way MainActivity's person button does (MainMenuClickLambda). */
    @Before
    public void openProfile() {
        token = signIn("student", "secret123").accessToken;
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(host);
        // The fragment is added into this id, so the frame must carry it before the transaction is
        // built.
        frame.setId(R.id.frame_main_content);
        host.setContentView(frame);
        fragment = new AccountInfoFragment();
        host.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_bottom, 0, 0, R.anim.exit_to_bottom)
                .add(R.id.frame_main_content, fragment, "NewsFragment").addToBackStack("NewsFragment").commit();
        // Runs the queued commit so that the fragment's view exists before the wait reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // The profile loads asynchronously; a non-empty name shows that the response has been
        // bound to the views.
        await(() -> text(R.id.view_name).length() > 0);
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSignedInUsersProfile() {
        assertEquals("An", text(R.id.view_name));
        assertEquals("student@example.com", text(R.id.view_email));
        assertEquals("0901234567", text(R.id.view_phone));
        assertEquals("20/05/1990", text(R.id.view_birthDay));
    }

    @Test
    public void editButtonTogglesTheFields() {
        // The name view is an EditText, and edit mode is observed through its
        // focusable-in-touch-mode flag.
        EditText name = host.findViewById(R.id.view_name);
        host.findViewById(R.id.btnEdit).performClick();
        assertTrue(name.isFocusableInTouchMode());
        assertEquals("Lưu", text(R.id.btnEdit));
        host.findViewById(R.id.btnEdit).performClick();
        assertFalse(name.isFocusableInTouchMode());
        assertEquals("Cập Nhật Thông Tin Cá Nhân", text(R.id.btnEdit));
    }

    @Test
    public void avatarTapInEditModePicksAnImageAndShowsIt() throws Exception {
        ImageView avatar = host.findViewById(R.id.view_avatar);
        // Outside edit mode a tap on the avatar must start no activity.
        avatar.performClick();
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        host.findViewById(R.id.btnEdit).performClick();
        avatar.performClick();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File tooLarge = new File(host.getCacheDir(), "large.png");
        try (RandomAccessFile out = new RandomAccessFile(tooLarge, "rw")) {
            // 5242881 bytes is one byte over 5 × 1024 × 1024 = 5242880, so the file just exceeds
            // the 5 MB limit that the toast names.
            out.setLength(5242881);
        }
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(tooLarge)));
        assertEquals("Chỉ đính kèm được ảnh có dung lượng dưới 5 MB. Hãy chọn file khác.", ShadowToast.getTextOfLatestToast());
        File picked = new File(host.getCacheDir(), "avatar.png");
        // A solid red 40×40 PNG, so any sampled pixel of the shown avatar is red once it has
        // loaded.
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Each result answers one started pick request, so the valid file needs a new tap and a
        // new request.
        avatar.performClick();
        pick = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Polling covers image loading that finishes after receiveResult has returned.
        await(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(5, 5) == Color.RED);
    }

    @Test
    public void logOutEndsTheSessionAndOpensLogin() throws Exception {
        // The device id goes into a query string, so it is URL-encoded first.
        String device = URLEncoder.encode(AppUtils.getDeviceId(host), StandardCharsets.UTF_8);
        // Registers a device token for user 1 first, so the later wait can see log-out remove it.
        assertEquals(200, status("/api/services/app/MobileApplicationApi/SaveDeviceToken?UserId=1&DeviceToken=fcm-1&DeviceId=" + device, token));
        host.findViewById(R.id.btnLogOut).performClick();
        Intent login = await(shadowOf(host)::getNextStartedActivity);
        assertEquals("com.ai.voa.ui.login.LoginActivity", login.getComponent().getClassName());
        // Compares the whole flag set: a new task with the old one cleared, and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertFalse(PreferenceStore.prefs.contains("access_token"));
        assertFalse(PreferenceStore.prefs.contains("user_id"));
        await(() -> server.deviceTokens(1).isEmpty());
        // The old token now gets 401, which shows log-out also ended the session on the server.
        assertEquals(401, status("/api/services/app/Profile/GetCurrentUserProfileForEdit", token));
    }
}
