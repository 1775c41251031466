/*
 * Opens a live stream's meeting link. It reads the stream from its arguments and asks
 * LiveStreamViewModel for the join URL, then loads that URL in a WebView. When the page navigates,
 * the new URL goes to an installed meeting app or to the app store, and the host activity
 * finishes. The stream arrives either as a JSON ContentItem, which leads straight to fetchJoinUrl,
 * or as an id, in which case the item is loaded first and its observer fetches the URL. View
 * lookups go through a per-fragment cache that is cleared in onDestroyView.
 */
package app.livestream.ui.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ViewIds;
import app.api.model.ContentItem;
import app.ui.base.BaseFragment;
import app.live.list.LiveStreamViewModel;
import app.util.AppUtils;

import com.google.gson.Gson;

import com.ai.voa.R;

import androidx.lifecycle.Observer;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

public final class PlayerWebviewFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    public ContentItem liveStream;
    public LiveStreamViewModel viewModel;
    /**
     * Caches findViewById results by view id. It stays null until the first lookup.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * Stays -1 only when there are no arguments at all.
     */
    public int liveStreamId = -1;
    public int notificationId = -1;

    /**
     * Scans every installed application and compares package names with TextUtils.equals. It
     * returns false when the fragment is not attached to an activity.
     */
    public static boolean isPackageInstalled(PlayerWebviewFragment fragment, String packagename) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            PackageManager pm = activity.getPackageManager();
            List<ApplicationInfo> listInstallAppZoom = pm.getInstalledApplications(0);
            for (ApplicationInfo info : listInstallAppZoom) {
                if (TextUtils.equals(info.packageName, packagename)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = AppUtils.getGson();
        Bundle args = getArguments();
        // Gson returns null for null JSON, so a missing "json" key leaves liveStream null and
        // sends onActivityCreated down the id path.
        liveStream = gson.fromJson(args != null ? args.getString("json") : null, ContentItem.class);
        // getInt returns 0 for an absent key, so with arguments but no "id" the id becomes 0, not
        // -1.
        liveStreamId = args != null ? args.getInt("id") : -1;
        notificationId = args != null ? args.getInt("notification_id") : -1;
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A lookup is redone when the cache has no entry or a null entry. Before the view exists,
        // getView() is null and null is returned without being cached.
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = getViewModel(LiveStreamViewModel.class, true);
        // The join URL opens in the WebView, whose first navigation goes to the meeting app.
        viewModel.getJoinUrlLiveData().observe(this, url -> ((WebView) findCachedViewById(ViewIds.view_webview)).loadUrl(url));

        // Only the id path leads here. Each non-null item replaces liveStream and starts a new
        // join-URL request; null items are ignored.
        viewModel.getLiveStreamLiveData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                ContentItem item = (ContentItem) o;
                if (item != null) {
                    PlayerWebviewFragment.this.liveStream = item;
                    viewModel.fetchJoinUrl(item.id);
                }
            }
        });

        if (liveStream != null) {
            viewModel.fetchJoinUrl(liveStream.id);
            // The cast narrows the long id to int to match recordLiveStream's parameter.
            viewModel.recordLiveStream((int) liveStream.id);
        } else {
            // Here the join URL is fetched only later, from the observer above, once
            // loadLiveStream posts the item.
            viewModel.loadLiveStream(liveStreamId);
            viewModel.recordLiveStream(liveStreamId);
        }

        // Only positive ids are marked read. The -1 default and the 0 from a missing key are both
        // skipped.
        if (notificationId > 0) {
            viewModel.markNotificationRead(notificationId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_webview, container, false);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The version stays empty when the SDK is below 23 or when the lookup throws.
        String version = "";
        try {
            //Get webview version
            if (Build.VERSION.SDK_INT >= 26) {
                PackageInfo webViewPackage = WebView.getCurrentWebViewPackage();
                // Fallback version when no WebView package is reported
                version = webViewPackage != null ? webViewPackage.versionName : "81.0.4044.117";
            } else if (Build.VERSION.SDK_INT >= 23) {
                try {
                    //webview factory
                    Class<?> webViewFactory = Class.forName("android.webkit.WebViewFactory");
                    Method methodGetWeb = webViewFactory.getMethod("getLoadedPackageInfo");
                    PackageInfo pInfo = (PackageInfo) methodGetWeb.invoke(null);
                    version = pInfo != null ? pInfo.versionName : "81.0.4044.117";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The agent string joins a desktop token and an Android token with the release, model,
        // fingerprint, os.version and WebView version. With an empty version it ends in "Chrome/
        // Safari/537.36".
        String userAgentString = "Mozilla/5.0 (Windows NT 10.0; Win64; x64 )"
                + " (Linux; U; Android" + Build.VERSION.RELEASE + "; en-us; " + Build.MODEL
                + " Build/" + Build.FINGERPRINT + ")"
                + " AppleWebKit/537.36 (KHTML, like Gecko) Version/" + System.getProperty("os.version")
                + " Mobile Chrome/" + version + " Safari/537.36";

        ((WebView) findCachedViewById(ViewIds.view_webview)).getSettings().setUserAgentString(userAgentString);
        ((WebView) findCachedViewById(ViewIds.view_webview)).getSettings().setJavaScriptEnabled(true);
        ((WebView) findCachedViewById(ViewIds.view_webview)).getSettings().setUseWideViewPort(true);
        ((WebView) findCachedViewById(ViewIds.view_webview)).getSettings().setLoadWithOverviewMode(true);
        ((WebView) findCachedViewById(ViewIds.view_webview)).getSettings().setPluginState(WebSettings.PluginState.ON);
        ((WebView) findCachedViewById(ViewIds.view_webview)).getSettings().setDomStorageEnabled(true);
        ((WebView) findCachedViewById(ViewIds.view_webview)).setWebChromeClient(new WebChromeClient());
        ((WebView) findCachedViewById(ViewIds.view_webview)).setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isPackageInstalled(PlayerWebviewFragment.this, "us.zoom.videomeetings")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(url));
                    PlayerWebviewFragment.this.startActivity(browserIntent);
                    Activity activity = PlayerWebviewFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                } else {
                    String packageName = "us.zoom.videomeetings";
                    openStore(findCachedViewById(ViewIds.view_webview).getContext(), packageName);
                }
                Activity activity = PlayerWebviewFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return true;
            }
        });
    }

    /**
     * The market: URI is tried first. If no activity handles it, startActivity throws and the
     * https store page is tried instead, but only when some activity resolves it. If neither
     * works, nothing opens.
     */
    public final void openStore(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            context.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)
                    )
            );
        } catch (Exception e) {

            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
            );
            // Checking resolveActivity first avoids a second exception when no browser can handle
            // the https link.
            if (intent.resolveActivity(pm) != null) {
                context.startActivity(intent);
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The bundle should carry the keys read in onCreate(): "json", "id" and "notification_id".
         */
        public final PlayerWebviewFragment newInstance(Bundle params) {
            PlayerWebviewFragment fragment = new PlayerWebviewFragment();
            // The bundle is stored unchanged. A null bundle leaves the ids at -1 and liveStream
            // null, so loadLiveStream is called with -1.
            fragment.setArguments(params);
            return fragment;
        }
    }
}
