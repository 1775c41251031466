/*
 * Drives MainActivity after signIn through its startup and controls. On startup it expects a
 * refreshed access token, four drawer categories, a badge of 4 and a registered device token. The
 * remaining tests cover tab bar placement, which icon each tab marks as active, and toolbar
 * buttons starting screens or swapping in the account fragment. They also cover the double back
 * press to exit and stale tokens sending the user to login with the session cleared. startMain is
 * shared with other tests that need a fully set-up main screen.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.course.list2.HomeListFragment;
import app.prefs.PreferenceStore;
import app.testing.StudentSession;

import com.ai.voa.R;
import com.google.firebase.iid.FirebaseInstanceId;

import java.time.Duration;

import com.ai.voa.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The main screen from its start: session, drawer, unread badge, device token, tabs, toolbar, back. */
public class MainScreenTest extends HomeTestBase {

    /**
     * setup() runs create, start, post-create, resume and visible, so the views and fragments
     * exist when this returns.
     */
    static Activity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startRefreshesTokensFillsDrawerShowsUnreadAndSavesDeviceToken() {
        signIn();
        // Read before the activity starts, so the later comparison shows that startup replaced the
        // stored access token.
        String oldToken = PreferenceStore.prefs.getString("access_token", "");
        Activity main = startMain();
        RecyclerView categories = main.findViewById(R.id.rv_categories);
        TextView badge = main.findViewById(R.id.toolbar_badge);
        // Category list, badge text and device token registration all complete asynchronously, so
        // all three are polled together before anything is asserted.
        await(() -> categories.getAdapter().getItemCount() == 4 && "4".equals(badge.getText().toString())
                && !server.deviceTokens(1).isEmpty());
        assertNotEquals(oldToken, PreferenceStore.prefs.getString("access_token", ""));
        // The token registered for user 1 must be the one the Firebase instance id reports.
        assertTrue(server.deviceTokens(1).containsValue(FirebaseInstanceId.getInstance().getToken()));
        assertEquals("Phiên bản: 1.0.4", ((TextView) main.findViewById(R.id.view_info_version)).getText().toString());
    }

    /**
     * These qualifiers give a 360x640 dp xhdpi screen, so the tab bar's position and size come
     * from real layout.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void homeOpensOnScreenAndEachTabShowsItsPageAndMarksItsIcon() {
        signIn();
        Activity main = startMain();
        ViewPager pager = main.findViewById(R.id.viewPager);
        RecyclerView homeRows = StudentSession.page((FragmentActivity) main, HomeListFragment.class)
                .requireView().findViewById(R.id.view_recyclerview);
        // getChildCount() > 0 waits until rows have actually been laid out, not only loaded into
        // the adapter.
        await(() -> homeRows.getAdapter().getItemCount() == 7 && homeRows.getChildCount() > 0);
        // The tab bar is taken to be the parent of the home tab's layout.
        View tabBar = (View) main.findViewById(R.id.view_home_layout).getParent();
        int[] tabBarAt = new int[2];
        tabBar.getLocationInWindow(tabBarAt);
        assertTrue(pager.getHeight() > 0 && tabBar.getHeight() > 0);
        // The tab bar's bottom edge, in window coordinates, must not pass the decor view's height,
        // so the whole bar is on screen.
        assertTrue(tabBarAt[1] + tabBar.getHeight() <= main.getWindow().getDecorView().getHeight());
        // Each row holds the tab's clickable layout, its icon view, the icon's active drawable and
        // the pager page expected after the click.
        int[][] tabs = {
            {R.id.view_home_layout, R.id.iv_home, R.drawable.ic_home_active, 0},
            {R.id.view_live_layout, R.id.iv_live, R.drawable.ic_live_active, 1},
            {R.id.view_course_layout, R.id.iv_course, R.drawable.ic_course_active, 2},
            {R.id.view_thematic_layout, R.id.iv_thematic, R.drawable.ic_thematic_active, 3},
            {R.id.view_exam_layout, R.id.iv_exam, R.drawable.ic_exam_active, 4},
            {R.id.view_document_layout, R.id.iv_document, R.drawable.ic_document_active, 5},
            {R.id.view_post_layout, R.id.iv_post, R.drawable.ic_post_active, 6},
            {R.id.view_seminor_layout, R.id.iv_seminor, R.drawable.ic_seminor_active, 7}};
        // Tabs are visited out of order, so each click moves away from a different previous tab;
        // for example, the first click on tabs[4] expects page 4 and the next, on tabs[7], expects
        // page 7.
        for (int[] tab : new int[][] {tabs[4], tabs[7], tabs[1], tabs[0], tabs[2], tabs[5], tabs[3], tabs[6]}) {
            main.findViewById(tab[0]).performClick();
            assertEquals(tab[3], pager.getCurrentItem());
            for (int[] other : tabs) {
                int shown = shadowOf(((ImageView) main.findViewById(other[1])).getDrawable()).getCreatedFromResId();
                // Exactly one icon may show its active drawable. For the clicked tab the shown id
                // must equal its active id, and for every other tab it must differ.
                assertEquals(other == tab, shown == other[2]);
            }
        }
        assertEquals(View.GONE, main.findViewById(R.id.constrainChallenges).getVisibility());
    }

    @Test
    public void toolbarButtonsOpenDrawerMyLearningAccountSearchAndNotifications() {
        signIn();
        Activity main = startMain();
        main.findViewById(R.id.toolbar_left).performClick();
        // Idling a second of looper time lets the drawer's opening run before it is checked.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Drawing the decor view into a 1080x1920 bitmap forces a draw pass before the visibility
        // check.
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerVisible(Gravity.START));
        main.findViewById(R.id.toolbar_left2).performClick();
        assertEquals("com.ai.voa.ui.mylearning.MyLearningActivity", target(nextStarted()));
        main.findViewById(R.id.toolbar_right2).performClick();
        assertEquals("com.ai.voa.ui.search.SearchActivity", target(nextStarted()));
        main.findViewById(R.id.toolbar_right3).performClick();
        assertEquals("com.ai.voa.ui.notification.NotificationActivity", target(nextStarted()));
        main.findViewById(R.id.toolbar_right).performClick();
        // The account screen is a fragment placed in frame_main_content rather than a new
        // activity, so the looper is idled to run the pending transaction before it is looked up.
        shadowOf(main.getMainLooper()).idle();
        assertEquals("app.account.info.AccountInfoFragment", ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.frame_main_content).getClass().getName());
    }

    @Test
    public void backOnceShowsTheHintAndTwiceWithinTheIntervalExits() {
        signIn();
        Activity main = startMain();
        // The first back press only shows the exit hint toast.
        main.onBackPressed();
        assertEquals("Ấn back một lần nữa để thoát ứng dụng !", ShadowToast.getTextOfLatestToast());
        // Waiting 1600 ms lets the first press lapse, so the second press must not exit; the third
        // press, made with no time passed, kills the process.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(1600));
        main.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        main.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void tokensTheServerNoLongerKnowsEndTheSession() {
        // Tokens the server does not recognise, plus a user id, so the app believes it is signed
        // in; this test deliberately does not call signIn().
        PreferenceStore.prefs.edit().putString("access_token", "forgotten").putString("refresh_token", "forgotten")
                .putLong("user_id", 1).apply();
        startMain();
        // await repeats nextStarted until it returns non-null, because the server's rejection and
        // the move to login happen asynchronously.
        Intent login = await(HomeTestBase::nextStarted);
        assertEquals("com.ai.voa.ui.login.LoginActivity", target(login));
        // Login must start in a fresh task with the old one cleared, and the stored access token
        // and user id must be gone.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertNull(PreferenceStore.prefs.getString("access_token", null));
        assertFalse(PreferenceStore.prefs.contains("user_id"));
    }
}
