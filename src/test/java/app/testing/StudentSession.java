package app.testing;

import static app.testing.ServerTest.await;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Hosts a screen's fragment and finds its pages, rows and started screens. */
public final class StudentSession {
    private StudentSession() {
    }

    /** An activity showing the fragment, as a tab of the main screen holds it. */
    public static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** How many fragments the screen's container fragment holds once the screen is recreated, as after a rotation. */
    public static int childrenAfterRecreate(ActivityController<? extends FragmentActivity> screen, Class<? extends Fragment> container) {
        return page(screen.recreate().get(), container).getChildFragmentManager().getFragments().size();
    }

    /** The next screen the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screen's fragment of the type, also among the fragments' own. */
    public static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        return ServerTest.await(() -> find(activity.getSupportFragmentManager().getFragments(), type));
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list's row at the position, once shown. */
    public static View row(Fragment fragment, int list, int position) {
        RecyclerView view = fragment.requireView().findViewById(list);
        ServerTest.await(() -> view.getAdapter().getItemCount() > position);
        view.scrollToPosition(position);
        return ServerTest.await(() -> view.findViewHolderForAdapterPosition(position)).itemView;
    }
}
