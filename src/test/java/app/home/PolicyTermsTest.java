/*
 * Signs in, starts the main screen and clicks the drawer's policy and terms links in turn. Each
 * click must start PolicyTermsActivity, and that recorded intent is then used to build the page
 * screen. The page's toolbar must show the link's own text, and its WebView must have loaded the
 * matching URL. A recreated screen must also keep one ArticleFragment.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import app.testing.StudentSession;
import app.webplayer.ArticleFragment;

import com.ai.voa.R;
import com.ai.voa.ui.policyterms.PolicyTermsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The drawer's two links open their page, titled as the link reads, in the web page screen. */
public class PolicyTermsTest extends HomeTestBase {

    @Test
    public void eachLinkLoadsItsPageUnderItsTitle() {
        signIn();
        Activity main = MainScreenTest.startMain();
        // URLs are in the same order as views: the policy link at index 0, terms at index 1.
        String[] links = {"http://portal.example/quyen-loi-thanh-vien", "http://portal.example/dieu-khoan"};
        int[] views = {R.id.tvPolicy, R.id.tvTerms};
        for (int i = 0; i < 2; i++) {
            TextView link = main.findViewById(views[i]);
            link.performClick();
            Intent intent = nextStarted();
            assertEquals(PolicyTermsActivity.class.getName(), target(intent));
            // A recorded started intent is not launched by Robolectric, so it is built into an
            // activity here to check what it carries through.
            Activity page = Robolectric.buildActivity(PolicyTermsActivity.class, intent).setup().get();
            // The title is compared with whatever the link shows, so the expected text follows the
            // drawer's layout.
            assertEquals(link.getText().toString(), ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
            assertEquals(links[i], shadowOf((WebView) page.findViewById(R.id.view_webview)).getLastLoadedUrl());
            assertEquals(1, StudentSession.childrenAfterRecreate(Robolectric.buildActivity(PolicyTermsActivity.class, intent).setup(), ArticleFragment.class)); // a recreated screen keeps the one child it restored
        }
    }
}
