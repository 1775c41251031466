/*
 * Shows a library document in a WebView by loading a hosted viewer page for the document's URL.
 * The Library comes either as JSON in the arguments, parsed in onCreate and shown in
 * onViewCreated, or, when absent, from LibraryViewModel.loadLibrary, whose LiveData observer shows
 * it once it arrives. onActivityCreated also records the view and, for a positive notification id,
 * marks that notification read. Views are looked up through getCachedView, whose cache is cleared
 * in onDestroyView.
 */
package app.library.viewer;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ViewIds;
import app.api.model.Library;
import app.library.LibraryViewModel;
import app.ui.base.BaseFragment;
import app.util.AppUtils;

import com.ai.voa.R;

import androidx.lifecycle.Observer;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentFragment extends BaseFragment {

    public LibraryViewModel viewModel;
    /**
     * Both ids are -1 without arguments, but 0 when the Bundle lacks the key; the notification
     * check below skips either.
     */
    public int notificationId = -1;
    public int libraryId = -1;
    public Library library;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getArguments() == null ? null : getArguments().getString("json");
        // Gson returns null for an empty string, so a missing "json" argument leaves library null
        // and later leads to a fetch.
        library = AppUtils.INSTANCE.getGson().fromJson(json == null ? "" : json, Library.class);
        libraryId = getArguments() == null ? -1 : getArguments().getInt("id");
        notificationId = getArguments() == null ? -1 : getArguments().getInt("notification_id");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = getViewModel(LibraryViewModel.class, true);
        viewModel.getLibraries().observe(this, new Observer<Library>() {
            @Override
            public void onChanged(@Nullable final Library library) {
                if (library != null) {
                    DocumentFragment.this.library = library;
                    // A type of exactly "pdf" picks the first viewer and any other value, null
                    // included, the second; Uri.encode turns the document URL into one query
                    // value, e.g. "a b&c" becomes "a%20b%26c".
                    if (Intrinsics.areEqual((Object) library.getType(), (Object) "pdf")) {
                        ((WebView)getCachedView(ViewIds.view_webview)).loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(library.url));
                    } else {
                        ((WebView)getCachedView(ViewIds.view_webview)).loadUrl("https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(library.url));
                    }
                }
            }
        });
        // The fetch happens only when no library came with the arguments; the view is recorded
        // either way.
        if (library == null) {
            viewModel.loadLibrary(libraryId);
        }
        // Records the parsed library's id when there is one, else the requested id: json with id 7
        // records 7 without a fetch, while no json and id 12 fetches and records 12.
        viewModel.recordLibraryView(library != null ? library.id : libraryId);

        if (notificationId > 0) {
            viewModel.markNotificationRead(notificationId);
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_player_webview, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((WebView) getCachedView(ViewIds.view_webview)).getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 7.0; SM-G925T Build/NRD90M; en-us) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.135 Mobile Safari/537.36 Puffin/6.1.4.16005AP");
        ((WebView) getCachedView(ViewIds.view_webview)).getSettings().setJavaScriptEnabled(true);
        ((WebView) getCachedView(ViewIds.view_webview)).getSettings().setUseWideViewPort(false);
        ((WebView) getCachedView(ViewIds.view_webview)).getSettings().setLoadWithOverviewMode(false);
        ((WebView) getCachedView(ViewIds.view_webview)).setWebViewClient(new WebViewClient());
        ((WebView) getCachedView(ViewIds.view_webview)).setWebChromeClient(new WebChromeClient());
        ((WebView) getCachedView(ViewIds.view_webview)).setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // onViewCreated runs before onActivityCreated, so a library from the arguments is shown
        // here right away, while a fetched one is shown later by the observer.
        if (library != null)
            if (Intrinsics.areEqual((Object) library.type, (Object) "pdf")) {
                ((WebView)getCachedView(ViewIds.view_webview)).loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(library.url));
            } else {
                ((WebView)getCachedView(ViewIds.view_webview)).loadUrl("https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(library.url));
            }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps getCachedView from returning views of the destroyed hierarchy
        // once the view is created again.
        clearViewCache();
    }

    public static final class Companion {

        private Companion() {

        }

        /**
         * The Bundle becomes the arguments onCreate reads: "json", "id" and "notification_id".
         */
        public final DocumentFragment newInstance(@NonNull Bundle params) {
            DocumentFragment documentFragment = new DocumentFragment();
            documentFragment.setArguments(params);
            return documentFragment;
        }
    }

    /**
     * Maps boxed view ids to views found in the current root view; created lazily by
     * getCachedView.
     */
    public HashMap viewCache;

    public static final Companion Companion = new Companion();


    /**
     * Finds a view by id in the root view and caches it. Without a view, it returns null and caches
     * nothing.
     */
    public View getCachedView(final int v) {
        View result;
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A cached null, from an id the layout lacks, looks like a miss, so that id is searched
        // again on every call.
        result = (View)viewCache.get(v);
        if (result == null) {
            if (getView() == null) {
                result = null;
            } else {
                result = getView().findViewById(v);
                viewCache.put(v, result);
            }
        }
        return result;
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
