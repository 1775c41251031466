/*
 * Checks that the article detail screen shows the article's HTML body and its title, whether
 * opened from the list tab or from a notification. Also checks that the view and the
 * notification's read status reach the server.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import app.post.PostListFragment;

import com.ai.voa.R;
import com.ai.voa.ui.post.detail.PostDetailActivity;

import org.junit.Test;

public class PostTest extends ContentTest {

    private static String shown(PostDetailActivity screen) {
        // Articles are loaded as HTML data rather than a URL, so the body comes from the last
        // loadDataWithBaseURL call.
        return shadowOf((WebView) screen.findViewById(R.id.view_webview)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void tabOpensTheTappedArticleAndRecordsTheView() {
        PostDetailActivity screen = openRow(new PostListFragment(), 1, PostDetailActivity.class);
        assertEquals("<p>Âm /θ/ và /ð/ là hai âm khó nhất.</p>", shown(screen));
        assertEquals("Năm lỗi phát âm thường gặp", title(screen));
        assertTrue(await(() -> viewed("Articles").contains(2L)));
    }

    @Test
    public void fromANotificationTheArticleIsLoadedByIdAndTheNotificationMarkedRead() {
        PostDetailActivity screen = openFromNotification(PostDetailActivity.class, 3, 6);
        assertEquals("<ol><li>Học theo chủ đề</li><li>Lặp lại ngắt quãng</li></ol>", shown(screen));
        assertEquals("Bí quyết học từ vựng", title(screen));
        awaitRead(6);
        assertTrue(await(() -> viewed("Articles").contains(3L)));
    }
}
