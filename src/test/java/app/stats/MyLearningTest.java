/*
 * Signs in through SignedInTest and opens MyLearningActivity to check the user's name and the
 * seven count labels built from the server's data. It then records a library view through a
 * LibraryViewModel wired with the app component and waits for the viewed count to reach 1. A fresh
 * screen must then show the document count raised to 1 while the post count stays at 0. Clicking
 * the document card must start the list screen with type 4.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.library.LibraryViewModel;
import app.testing.SignedInTest;

import com.ai.voa.R;
import com.ai.voa.ui.mylearning.MyLearningActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My learning: the account name and the seven counts from the stand-in, and a card opening its list. */
public class MyLearningTest extends SignedInTest {

    private MyLearningActivity open() {
        return Robolectric.buildActivity(MyLearningActivity.class).setup().get();
    }

    @Test
    public void showsTheAccountAndItsCountsAndAViewedItemRaisesItsCount() {
        MyLearningActivity screen = open();
        assertEquals("An", shownText(screen, R.id.tvName));
        assertEquals("Khoá đang học (3)", shownText(screen, R.id.tvMyCourse));
        assertEquals("Trực tiếp (0)", shownText(screen, R.id.tvLive));
        assertEquals("Chuyên đề đã xem (0)", shownText(screen, R.id.tvThematic));
        assertEquals("Đề thi đã xem (0)", shownText(screen, R.id.tvExam));
        assertEquals("Tài liệu (0)", shownText(screen, R.id.tvDocument));
        assertEquals("Bài viết đã xem (0)", shownText(screen, R.id.tvPost));
        assertEquals("Hội thảo đã dự (0)", shownText(screen, R.id.tvSeminor));

        LibraryViewModel library = new LibraryViewModel();
        // The view model gets its dependencies from the app component, so it is injected before
        // recordLibraryView is called.
        library.inject(app().getAppComponent());
        library.recordLibraryView(2);
        // Recording is asynchronous; polling the viewed count until it is 1 ensures the record
        // landed before the screen is reopened.
        await(() -> viewedCounts().getViewedLessonCount().getValue() == 1);

        // A new instance is opened because the counts are read when the screen is set up, so the
        // first instance would still show 0.
        screen = open();
        assertEquals("Tài liệu (1)", shownText(screen, R.id.tvDocument));
        assertEquals("Bài viết đã xem (0)", shownText(screen, R.id.tvPost));

        screen.findViewById(R.id.cvDocument).performClick();
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.ai.voa.ui.mylearning.list.ListMyLearningActivity", list.getComponent().getClassName());
        // The document card maps to list type 4, which selects the list the opened screen shows.
        assertEquals(4, list.getIntExtra("type", -1));
    }
}
