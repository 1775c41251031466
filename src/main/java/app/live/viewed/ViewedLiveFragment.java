package app.live.viewed;

import android.os.Bundle;

import app.api.model.ContentItem;
import app.base.list.SwipeListFragment;
import app.library.viewed.LibraryListFragment;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ViewedLiveFragment extends SwipeListFragment<List<? extends ContentItem>, ContentItem> {

    /**
     * Shared factory instance; the Companion holds no state.
     */
    public static final Companion FACTORY = new Companion(null);

    public static final class Companion {
        /**
         * The marker argument is ignored; FACTORY passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Returns a LibraryListFragment with params set as its arguments.
         */
        public final LibraryListFragment newInstance(Bundle params) {
            LibraryListFragment fragment = new LibraryListFragment();
            fragment.setArguments(params);
            return fragment;
        }
    }
}
