/*
 * Shared helpers for the home-area tests, built on ServerTest. A class-level setup points image
 * loading at the same base URL as the API. Static helpers drain the main looper and fetch the next
 * started activity, lay out a RecyclerView so a row can be reached, and read an intent's target
 * class name.
 */
package app.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.testing.ServerTest;

import org.junit.BeforeClass;

/**
 * Base of the main screen's and the notifications' tests: the home tab's images come from the
 * stand-in.
 */
public abstract class HomeTestBase extends ServerTest {

    @BeforeClass
    public static void imagesFromTheStandIn() {
        // Runs once before any test of the class, so every activity created later already sees
        // voa.image.url set to the API URL.
        System.setProperty("voa.image.url", System.getProperty("voa.api.url"));
    }

    protected static Intent nextStarted() {
        // Idling first runs click handlers and other posted work, so an activity started from a
        // posted runnable is recorded before it is read; getNextStartedActivity returns null when
        // none was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Lays the list out on a phone-sized area so its rows exist, and returns row {@code position}. */
    protected static View row(RecyclerView list, int position) {
        // Width is fixed at 1080 px and height may grow to 20000 px, so every row of a short list
        // is bound; a position with no bound holder makes this return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
