package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.model.ContentItem;
import app.api.model.Library;
import app.base.list.ItemAdapter;
import app.library.LibraryViewModel;
import app.live.list.LiveStreamViewModel;
import app.stats.ui.SingleContentFragment;
import app.testing.SignedInTest;
import app.testing.StudentSession;

import com.ai.voa.R;
import com.ai.voa.ui.mylearning.list.ListMyLearningActivity;
import com.ai.voa.widget.AppToolbar;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The My learning lists: viewed items from the stand-in, newest first, each opening its detail screen. */
public class ViewedListTest extends SignedInTest {

    private ListMyLearningActivity open(int type) {
        Intent intent = new Intent(app(), ListMyLearningActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(ListMyLearningActivity.class, intent).setup().get();
    }

    private static <T> ItemAdapter<T> rows(ListMyLearningActivity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.view_recyclerview);
        await(() -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return (ItemAdapter<T>) list.getAdapter();
    }

    private static void clickRow(ListMyLearningActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.view_recyclerview);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void viewedLibraryItemsListNewestFirstAndOpenTheirDetail() {
        ListMyLearningActivity screen = open(4);
        assertEquals("Tài liệu đã xem", ((AppToolbar) screen.findViewById(R.id.toolbar)).getTitleView().getText().toString());
        await(() -> screen.findViewById(R.id.view_empty_result_notice).getVisibility() == View.VISIBLE);

        LibraryViewModel library = new LibraryViewModel();
        library.inject(app().getAppComponent());
        library.recordLibraryView(2);
        await(() -> viewedCounts().getViewedLessonCount().getValue() == 1);
        library.recordLibraryView(4);
        await(() -> viewedCounts().getViewedLessonCount().getValue() == 2);

        ListMyLearningActivity again = open(4);
        ItemAdapter<Library> rows = rows(again, 2);
        assertEquals(4, rows.getItem(0).id);
        assertEquals(2, rows.getItem(1).id);
        clickRow(again, 0);
        Intent detail = shadowOf(again).getNextStartedActivity();
        assertEquals("com.ai.voa.ui.library.detail.LibraryDetailActivity", detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("id", -1));
        assertEquals(1, StudentSession.childrenAfterRecreate(Robolectric.buildActivity(ListMyLearningActivity.class,
                new Intent(app(), ListMyLearningActivity.class).putExtra("type", 4)).setup(), SingleContentFragment.class)); // a recreated screen keeps the one child it restored
    }

    @Test
    public void theLivesCardListsViewedLives() {
        LiveStreamViewModel lives = new LiveStreamViewModel();
        lives.inject(app().getAppComponent());
        lives.recordLiveStream(2);
        await(() -> viewedCounts().getViewedLiveCount().getValue() == 1);

        ListMyLearningActivity screen = open(0);
        assertEquals("Trực tiếp đã tham gia", ((AppToolbar) screen.findViewById(R.id.toolbar)).getTitleView().getText().toString());
        ItemAdapter<ContentItem> rows = rows(screen, 1);
        assertEquals(2, rows.getItem(0).id);
        clickRow(screen, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.ai.voa.ui.live.detail.LiveStreamDetailActivity", detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("json").contains("\"id\":2"));
    }
}
