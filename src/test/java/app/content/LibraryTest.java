/*
 * Checks the library detail screen. Opened from the list tab or from a notification, it shows a
 * document in a web viewer picked by file type, with the file path URL-encoded into the viewer
 * URL. It also shows the title and records the view, and recreating the screen keeps a single
 * viewer fragment.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import app.library.LibraryListFragment;
import app.library.viewer.SingleContentFragment;
import app.testing.StudentSession;

import com.ai.voa.R;
import com.ai.voa.ui.library.detail.LibraryDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LibraryTest extends ContentTest {

    private static String viewerUrl(LibraryDetailActivity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.view_webview)).getLastLoadedUrl();
    }

    @Test
    public void tabOpensTheTappedDocumentInTheOfficeViewerAndRecordsTheView() {
        LibraryDetailActivity screen = openRow(new LibraryListFragment(), 1, LibraryDetailActivity.class);
        // Row 1 is the second item, id 2, a .docx file that goes to the office viewer; %2F is each
        // encoded slash of /files/library2.docx.
        assertEquals("https://view.officeapps.live.com/op/embed.aspx?src=%2Ffiles%2Flibrary2.docx", viewerUrl(screen));
        assertEquals("Tổng hợp các thì trong tiếng Anh", title(screen));
        assertTrue(await(() -> viewed("Libraries").contains(2L)));
    }

    @Test
    public void fromANotificationAPdfIsLoadedByIdIntoTheDocsViewerAndTheNotificationMarkedRead() {
        LibraryDetailActivity screen = openFromNotification(LibraryDetailActivity.class, 1, 4);
        // Item 1, loaded from the id extra, is a .pdf file and goes to the docs viewer instead.
        assertEquals("https://docs.google.com/gview?embedded=true&url=%2Ffiles%2Flibrary1.pdf", viewerUrl(screen));
        assertEquals("Từ điển chuyên ngành kinh tế", title(screen));
        awaitRead(4);
        assertTrue(await(() -> viewed("Libraries").contains(1L)));
    }

    @Test
    public void aRecreatedViewerHoldsOneDocument() {
        Intent intent = new Intent(app(), LibraryDetailActivity.class).putExtra("id", 1);
        // Counts the SingleContentFragment children after recreation; 1 means no duplicate
        // fragment was added.
        assertEquals(1, StudentSession.childrenAfterRecreate(Robolectric.buildActivity(LibraryDetailActivity.class, intent).setup(), SingleContentFragment.class));
    }
}
