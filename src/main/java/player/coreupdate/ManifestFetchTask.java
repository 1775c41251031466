/*
 * Checks a remote manifest of core files at most once every 24 hours, rebuilds jw_core from it,
 * then builds and loads each registered player's container page. When a check is due,
 * doInBackground downloads the new manifest into a jw_tmp_ directory beside jw_core. It copies
 * unchanged entries from the cache, downloads new ones, moves the temp directory onto jw_core and
 * stamps lastManifestFetch. The file names it returns drive onPostExecute, which injects tags, the
 * key script and analytics into the container HTML, whitelists each file and loads the page. On
 * failure the old manifest's names come back along with the error.
 */
package player.coreupdate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import b.g.a.d.g0.i_2;
import app.media.sdk.BuildConfig;
import player.metrics.Event;
import player.metrics.PlayerListener;
import app.media.sdk.R;
import app.player.advertising.FileDownloadTask;
import player.bridge.PlayerView;
import player.webbridge.ErrorEventBridge;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ManifestFetchTask extends AsyncTask<Void, Void, ManifestFetchTask.ManifestResult> {
    public interface FetchCallback {}

    public Context appContext;
    public String manifestUrl;
    public String cacheDir;
    public FetchCallback listener;
    /**
     * Starts with the bits set by CoreCopyTask; 0x2 is added when a check is due and 0x4 when any
     * file must be downloaded.
     */
    public byte updateFlags;

    public ManifestFetchTask(Context appContext, String manifestUrl, String cacheDir, FetchCallback listener, byte updateFlags) {
        this.appContext = appContext;
        this.manifestUrl = manifestUrl;
        this.cacheDir = cacheDir;
        this.listener = listener;
        this.updateFlags = updateFlags;
    }

    @Override public final ManifestResult doInBackground(Void... params) {
        long currentTime = System.currentTimeMillis();
        // With no stored time the default of 0 makes the first check always due.
        long lastCheckTime = appContext
                .getSharedPreferences("jw-prefs", 0)
                .getLong("lastManifestFetch", 0);

        String manifestFilename = fileName(manifestUrl);
        File oldManifestFile = new File(cacheDir + "/" + manifestFilename);
        List<String> oldManifest = i_2.b(oldManifestFile);
        oldManifest = filterManifest(oldManifest);

        // 86400000 ms is 24 hours; e.g. a check 10 hours ago gives 36000000, which is not greater,
        // so the cached names return with no error and 0x2 is left unset.
        boolean fetchDue = (currentTime - lastCheckTime) > 86400000L;
        if (!fetchDue) {
            // Skip the fetching, we've done it recently
            return new ManifestResult(fileNames(oldManifest));
        }

        updateFlags |= 0x2;

        // The temp directory sits beside jw_core, where CoreCopyTask's jw_tmp_ sweep will find it
        // if this run stops before removing it.
        File parentCache = new File(cacheDir).getParentFile();
        String tmpDir = parentCache.getAbsolutePath() + "/jw_tmp_" + System.currentTimeMillis();
        File toDelete = new File(tmpDir);
        // css is created up front because .css entries are stored under css/, both here and in
        // jw_core.
        File tmpSubDir = new File(tmpDir + "/css");
        if (!toDelete.mkdirs()) {
            return new ManifestResult(fileNames(oldManifest), new TaskResult(3, appContext.getString(R.string.core_update_fs_error)));
        } else if (!tmpSubDir.mkdirs()) {
            return new ManifestResult(fileNames(oldManifest), new TaskResult(3, appContext.getString(R.string.core_update_fs_error)));
        }
        String tmpManifestPath = tmpDir + "/" + manifestFilename;
        TaskResult taskResult = new FileDownloadTask(manifestUrl, tmpManifestPath, appContext).download();

        // Only code -1 from the manifest download continues; any other result returns the old
        // names with that result as the error.
        if (taskResult.code == -1) {
            File tmpManifestFile = new File(tmpManifestPath);
            List<String> newManifest = i_2.b(tmpManifestFile);
            newManifest = filterManifest(newManifest);

            // Check for existing files
            List<String> skippingScripts = new ArrayList<>();
            List<String> downloadingScripts = new ArrayList<>();
            for (String s : newManifest) {
                // Entries are compared as whole lines, so an entry whose URL changed is downloaded
                // again even when its file name is the same.
                if (oldManifest.contains(s)) {
                    skippingScripts.add(s);
                } else {
                    downloadingScripts.add(s);
                }
            }

            // Unchanged files are copied from jw_core into the temp directory, so the temp
            // directory is a complete replacement before the move.
            for (String s : skippingScripts) {
                // Copy file from cache
                String scriptName = fileName(s);

                if (s.endsWith(".css"))
                    scriptName = "css/" + scriptName;

                String loadPath = cacheDir + "/" + scriptName;
                String keepPath = tmpDir + "/" + scriptName;
                BufferedInputStream bis = null;
                BufferedOutputStream bos = null;

                try {
                    bis = new BufferedInputStream(new FileInputStream(new File(loadPath)));
                    bos = new BufferedOutputStream(new FileOutputStream(new File(keepPath)));

                    int data;
                    byte[] buff = new byte[1024];
                    // read returns -1 at end of stream, which ends the loop, and each pass writes
                    // only the bytes actually read.
                    while ((data = bis.read(buff)) > 0) {
                        bos.write(buff, 0, data);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    i_2.c(toDelete);
                    return new ManifestResult(fileNames(oldManifest), new TaskResult(4, appContext.getString(R.string.core_update_fs_error)));
                } finally {
                    // Runs whether or not the copy failed, and either stream may still be null
                    // here if opening a file threw.
                    i_2.a(new Closeable[]{bis, bos});
                }
            }

            if (downloadingScripts.size() > 0) {
                updateFlags |= 0x4;
            }

            for (String script : downloadingScripts) {
                String scriptName = fileName(script);

                if (script.endsWith(".css"))
                    scriptName = "css/" + scriptName;

                tmpManifestPath = tmpDir + "/" + scriptName;
                // The first failed download ends the run and passes that download's own result
                // through as the error.
                taskResult = new FileDownloadTask(script, tmpManifestPath, appContext).download();
                if (taskResult.code != -1) {
                    i_2.c(toDelete);
                    return new ManifestResult(fileNames(oldManifest), taskResult);
                }
            }

            // All files successfully downloaded!

            List<String> downloadedFiles = fileNames(newManifest);

            // Try to move to cache dir now, and fail if we can't
            boolean moved = i_2.a(tmpDir, cacheDir);
            // lastManifestFetch is stamped only after the move succeeds, so a failed run is
            // retried at the next start rather than a day later.
            if (!moved) {
                // Delete tmp dir
                i_2.c(toDelete);
                return new ManifestResult(fileNames(oldManifest), new TaskResult(4, appContext.getString(R.string.core_update_fs_error)));
            }

            appContext
                .getSharedPreferences("jw-prefs", 0)
                .edit()
                .putLong("lastManifestFetch", currentTime)
                .apply();

            return new ManifestResult(downloadedFiles);
        } else {
            i_2.c(toDelete);
            return new ManifestResult(fileNames(oldManifest), taskResult);
        }
    }

    /**
     * The error branch and the file branch are independent: after a failure the old file names
     * still reach the second branch, so players load the existing core.
     */
    @Override public final void onPostExecute(ManifestResult result) {
        if (!isCancelled()) {
            TaskResult error = result.error;
            if (error != null) {
                CoreUpdater updater = (CoreUpdater) listener;
                for (WeakReference<ErrorEventBridge> weakReference : updater.errorListeners) {
                    ErrorEventBridge errorListener = weakReference.get();
                    if (errorListener != null) {
                        errorListener.reportError(error.message);
                    }
                }
                updater.notifyError(error);
                updater.copyTask = null;
            }
            List<String> files = result.files;
            if (files != null) {
                CoreUpdater updater = (CoreUpdater) listener;
                byte flags = updateFlags;
                for (WeakReference<PlayerView> weakReference : updater.players) {
                    PlayerView playerView = weakReference.get();
                    if (playerView == null)
                        continue;

                    // Build the container page from the core files and load it
                    String coreDir = playerView.context.getFilesDir().getAbsolutePath() + "/jwplayer/jw_core";
                    String baseUrl = "https://intercept.example/" + coreDir + "/";
                    Context playerContext = playerView.context;
                    // The key comes from the JW_LICENSE_KEY meta-data entry, or else from i_2.a
                    // with jw-license. If both are empty it becomes an empty string, so
                    // Base64.decode never receives null.
                    String licenseKey;
                    try {
                        Bundle metaData = playerContext.getPackageManager()
                                .getApplicationInfo(playerContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
                        if (metaData != null) {
                            licenseKey = metaData.getString("JW_LICENSE_KEY");
                        } else {
                            licenseKey = "";
                        }
                    } catch (PackageManager.NameNotFoundException ex) {
                        Log.e("", "Failed to load meta-data, NameNotFound: " + ex.getMessage());
                        licenseKey = "";
                    }
                    if (TextUtils.isEmpty(licenseKey)) {
                        licenseKey = i_2.a(playerContext, "jw-license");
                    }
                    if (TextUtils.isEmpty(licenseKey)) {
                        licenseKey = "";
                    }

                    // Only non-debug release builds use jwplayer_container.html; every other build
                    // loads the debug container.
                    String containerHtml = i_2.a(!BuildConfig.DEBUG && BuildConfig.RELEASE
                            ? new File(coreDir + "/jwplayer_container.html")
                            : new File(coreDir + "/jwplayer_container_debug.html"));

                    // Only these names get a script tag; other entries that are not .css files are
                    // whitelisted only.
                    List<String> scripts = new ArrayList<>();
                    scripts.add("mobile_workarounds.js");
                    scripts.add("jwplayer.js");
                    scripts.add("jwplayer.compatibility.js");
                    scripts.add("controlbar.js");
                    scripts.add("html5_provider_mobile.js");
                    scripts.add("native-intersection-observer.js");

                    // Each replace inserts just before </head>, so tags follow the order of files;
                    // e.g. [jwplayer.js, main.css] yields the script tag and then the stylesheet
                    // link.
                    for (String file : files) {
                        if (scripts.contains(file)) {
                            containerHtml = containerHtml.replace("</head>",
                                    "<script type=\"text/javascript\" src=\"" + file + "\"></script></head>");
                        } else if (file.endsWith(".css")) {
                            containerHtml = containerHtml.replace("</head>",
                                    "<link rel=\"stylesheet\" type=\"text/css\" href=\"css/" + file + "\" /></head>");
                        }
                        // The whitelisted path matches the storage layout and adds css/ for
                        // stylesheets, e.g. coreDir/css/main.css.
                        String localPath = coreDir + "/" + (file.endsWith(".css") ? "css/" + file : file);
                        playerView.interceptClient.whitelist.add(localPath);
                    }

                    StringBuilder keyScript = new StringBuilder("<script>jwplayer.key='");
                    // begin and end are called around the decode and decryption, and any change
                    // here must keep them paired. A null result from i_2.a leaves decodedKey null.
                    playerView.keyDecryptionScope.begin();
                    String decodedKey;
                    try {
                        byte[] decrypted = i_2.a(Base64.decode(licenseKey, Base64.NO_WRAP), "");
                        if (decrypted != null) {
                            decodedKey = new String(decrypted, "UTF-8").replaceAll("", "");
                        } else {
                            decodedKey = null;
                        }
                    } catch (UnsupportedEncodingException ex) {
                        decodedKey = null;
                    }
                    playerView.keyDecryptionScope.end();

                    // Re-encrypt the key with XXTEA for the page
                    byte[] encryptedKey;
                    try {
                        encryptedKey = decodedKey.getBytes("UTF-8");
                        byte[] keyBytes = "".getBytes("UTF-8");
                        // An empty decoded key skips encryption and leaves an empty array, which
                        // then encodes as an empty key in the page.
                        if (encryptedKey.length != 0) {
                            int[] data = i_2.b(encryptedKey);
                            int[] key = i_2.b(i_2.a(keyBytes));
                            if (data.length != 0) {
                                // XXTEA works on at least two words, so a single word is padded
                                // with a zero word.
                                if (data.length <= 1) {
                                    data = new int[]{data[0], 0};
                                }
                                int n = data.length;
                                int z = data[n - 1];
                                // The round count falls as the block grows; e.g. n = 4 gives 52 /
                                // 4 + 6 = 19 rounds, while n = 2 gives 32.
                                int rounds = 52 / n + 6;
                                int sum = 0;
                                while (rounds-- > 0) {
                                    // adds the XXTEA delta 0x9E3779B9
                                    sum -= 1640531527;
                                    int e = sum >>> 2 & 3;
                                    for (int p = 0; p < n; p++) {
                                        // y is the next word, wrapping to data[0] after the last
                                        // one, and z carries the word just written, so each update
                                        // depends on both neighbours.
                                        int y = data[(p + 1) % n];
                                        z = data[p] + i_2.a(sum, y, z, p, e, key);
                                        data[p] = z;
                                    }
                                }
                            }
                            encryptedKey = i_2.a(data);
                        }
                    } catch (UnsupportedEncodingException ex) {
                        encryptedKey = null;
                    }

                    // Each replace again goes just before </head>. The head therefore ends with
                    // the key script, analyticsValues, jw_pings.js and the force-controls-off
                    // style, in that order, after the file tags.
                    String pageHtml = containerHtml.replace("</head>",
                            keyScript.append(encryptedKey == null ? null : Base64.encodeToString(encryptedKey, Base64.NO_WRAP))
                                    .append("';</script></head>").toString())
                            .replace("</head>",
                                    "<script>analyticsValues=" + playerView.analytics.toJson().toString() + ";</script></head>")
                            .replace("</head>",
                                    "<script type=\"text/javascript\" src=\"jw_pings.js\"></script></head>")
                            .replace("</head>",
                                    "<style> .force-controls-off {display: none !important;} </style></head>");
                    // loadDataWithBaseURL makes baseUrl the base for resolving relative URLs in
                    // the page, with about:blank as its history URL.
                    playerView.webView.loadDataWithBaseURL(baseUrl, pageHtml, "text/html", "UTF-8", "about:blank");
                }

                for (WeakReference<CoreUpdater.StatusListener> weakReference : updater.statusListeners) {
                    CoreUpdater.StatusListener statusListener = weakReference.get();
                    if (statusListener == null)
                        continue;

                    Event event = ((PlayerListener) statusListener).tracker.timings.get("");
                    if (event == null)
                        continue;

                    String status;
                    // Only five flag combinations record a status. E.g. a copy, a due check and
                    // new downloads give 1|2|4 = 7 and status 4. A copy with no check due leaves
                    // 1, which skips the event.
                    switch (flags) {
                        case 0:
                            status = "0";
                            break;
                        case 2:
                            status = "1";
                            break;
                        case 3:
                            status = "3";
                            break;
                        case 6:
                            status = "2";
                            break;
                        case 7:
                            status = "4";
                            break;
                        default:
                            continue;
                    }
                    event.params.put("", status);
                }

                updater.copyTask = null;
            }
        }
    }

    /**
     * Returns everything after the last slash, or the whole string when there is none, since
     * lastIndexOf gives -1; e.g. core/v2/style.css gives style.css.
     */
    public static String fileName(String scriptUrl) {
        int lastSlash = scriptUrl.lastIndexOf("/");
        return scriptUrl.substring(lastSlash + 1);
    }

    public static List<String> fileNames(List<String> inputs) {
        List<String> results = new ArrayList<>();

        for (String input : inputs) {
            results.add(fileName(input));
        }

        return results;
    }

    /**
     * Drops blank lines and lines starting with #, so only real entries reach the comparison and
     * the downloads.
     */
    public static List<String> filterManifest(List<String> manifest) {
        List<String> results = new ArrayList<>();

        for (String s : manifest) {
            if (s.isEmpty() || s.startsWith("#")) continue;
            results.add(s);
        }

        return results;
    }

    /**
     * error stays null on success. Every construction here sets files, which onPostExecute uses to
     * build pages even when an error is present.
     */
    public final class ManifestResult {
        public List<String> files;
        public TaskResult error;

        public ManifestResult(List<String> files, TaskResult error) {
            this.files = files;
            this.error = error;
        }

        public ManifestResult(List<String> files) {
            this.files = files;
        }
    }
}
