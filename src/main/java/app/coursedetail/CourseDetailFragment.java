/*
 * A fragment with only view-cache cleanup and a factory that attaches the given bundle as its
 * arguments.
 */
package app.coursedetail;

import android.os.Bundle;

import app.ui.base.BaseFragment;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class CourseDetailFragment extends BaseFragment {

    public static final CourseDetailFragmentFactory companion = new CourseDetailFragmentFactory();
    public HashMap cachedViews;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views after the base class tears the view down, so no references to the
        // destroyed views are kept.
        clearCachedViews();
    }

    public void clearCachedViews() {
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    /**
     * Reached through the static companion field, since its constructor is private.
     */
    public static final class CourseDetailFragmentFactory {
        private CourseDetailFragmentFactory() {
        }

        @NotNull
        public final CourseDetailFragment newInstance(@NotNull Bundle bundle) {
            CourseDetailFragment fragment = new CourseDetailFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

    }
}
