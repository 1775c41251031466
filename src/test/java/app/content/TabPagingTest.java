/*
 * Runs the content tabs' paging checks against a local ApiServer whose seed is rewritten before it
 * starts, so the live list holds 25 meetings and the article list is empty. startServer builds
 * that seed and passes it through the apistub.seed system property only for the start call. It
 * then points voa.api.url at the chosen port so the app's client reaches the server. The first
 * test takes a live tab through re-attach, paging at the end of the list and pull-to-refresh. The
 * second hosts an article list in a bare activity and waits for the empty notice.
 */
package app.content;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.model.ContentItem;
import app.live.list.LiveStreamListFragment;
import app.post.PostListFragment;

import apistub.ApiServer;

import com.ai.voa.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The tabs' paging rules, against a stand-in seeded with 25 live meetings and no articles. */
public class TabPagingTest extends ContentTest {

    /** Takes the place of ServerTest.startServer. */
    @BeforeClass
    public static void startServer() throws IOException {
        // The relative path resolves against the working directory, so the tests must run from the
        // module root.
        JsonObject seed = JsonParser.parseString(Files.readString(Path.of("stubs/server/apistub/seed.json"))).getAsJsonObject();
        JsonArray meetings = seed.getAsJsonArray("liveMeetings");
        // Pads the meetings up to 25 by cloning the first one under new ids starting at size()+1;
        // for example, a seed with 3 meetings gains ids 4 to 25. A seed that already has 25 or
        // more gains nothing, and the loop needs at least one meeting to copy.
        for (int id = meetings.size() + 1; id <= 25; id++) {
            // deepCopy keeps each clone separate, so setting its id leaves the first meeting
            // unchanged.
            JsonObject meeting = meetings.get(0).getAsJsonObject().deepCopy();
            meeting.addProperty("id", id);
            meetings.add(meeting);
        }
        // Replaces any seeded articles with an empty array so the article tab has nothing to list.
        seed.add("articles", new JsonArray());
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        System.setProperty("apistub.seed", file.toString());
        // Port 0 lets the server take any free port, which is read back through server.port(). The
        // seed property is cleared right after so later server starts in the same JVM do not see
        // it.
        server = ApiServer.start(0);
        System.clearProperty("apistub.seed");
        System.setProperty("voa.api.url", "http://127.0.0.1:" + server.port());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullingReloadsTheFirst() {
        LiveStreamListFragment tab = new LiveStreamListFragment();
        showTab(tab);
        // Shown again, as a pager or the back stack does: each page is still added once.
        Object shown = tab.viewModel.getLiveData().getValue();
        // Detach then attach destroys and recreates the tab's view but keeps the fragment and its
        // viewModel; the test waits for the view's own reload so a doubled page would show in the
        // count.
        tab.getParentFragmentManager().beginTransaction().detach(tab).commitNow();
        tab.getParentFragmentManager().beginTransaction().attach(tab).commitNow();
        await(() -> tab.viewModel.getLiveData().getValue() != shown); // the view's own reload came back
        RecyclerView list = firstPage(tab.requireView().findViewById(R.id.view_recyclerview));
        // 20 is the first page's size. Scrolling to its last row (19) fetches the next page, which
        // with 25 meetings adds the remaining 5.
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollToPosition(19);
        await(() -> list.getAdapter().getItemCount() == 25);

        // Refresh empties the adapter at once, so the count is 0 before the reload lands. A first
        // item with id 1 then shows the reload started again from page one instead of appending.
        tab.onRefresh();
        assertEquals(0, list.getAdapter().getItemCount());
        await(() -> list.getAdapter().getItemCount() >= 20);
        assertEquals(1, ((ContentItem) tab.getAdapter().getItem(0)).id);
    }

    @Test
    public void anEmptyTabShowsTheEmptyNotice() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PostListFragment tab = new PostListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TextView notice = tab.requireView().findViewById(R.id.view_empty_result_notice);
        await(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals("Nội dung trống", notice.getText().toString());
    }
}
