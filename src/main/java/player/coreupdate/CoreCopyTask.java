/*
 * Prepares the core player files on a background thread, then hands off to the manifest check. It
 * first passes any leftover jw_tmp_ directories under targetDir to i_2.c. If jw_core exists and
 * the stored version matches, it stops there, except in debug builds. Otherwise it fills a fresh
 * temp directory from two resource paths through i_2.a, moves that directory onto jw_core, and
 * only then writes the version to jw-prefs. onPostExecute either starts a ManifestFetchTask that
 * carries updateFlags, or reports the failure to the CoreUpdater's listeners and clears its
 * copyTask.
 */
package player.coreupdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import b.g.a.d.g0.i_2;
import app.media.sdk.BuildConfig;
import app.media.sdk.R;
import player.webbridge.ErrorEventBridge;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public final class CoreCopyTask extends AsyncTask<Void, Void, TaskResult> {
    public interface CopyCallback {}

    public final Context appContext;
    public final String targetDir;
    public final String version;
    public final CopyCallback listener;
    /**
     * Bit 0x1 is set when a copy runs, and ManifestFetchTask later adds 0x2 and 0x4; the combined
     * value decides which load status is reported to status listeners.
     */
    public byte updateFlags = 0;

    public CoreCopyTask(Context appContext, String targetDir, String version, CopyCallback listener) {
        this.appContext = appContext;
        this.targetDir = targetDir;
        this.version = version;
        this.listener = listener;
    }

    @Override public final TaskResult doInBackground(Void... params) {
        // Delete any existing temp directories
        File fileDir = new File(targetDir);
        if (fileDir.exists()) {
            File[] tmpFiles = fileDir.listFiles();
            for (File tmpFile : tmpFiles) {
                if (tmpFile.isDirectory() && tmpFile.getName().startsWith("jw_tmp_")) {
                    i_2.c(tmpFile);
                }
            }
        }

        String targetDirPath = targetDir + "/jw_core";

        SharedPreferences prefs = appContext.getSharedPreferences("jw-prefs", 0);
        String existingVersion = prefs.getString("version", "");
        File targetDirFile = new File(targetDirPath);

        // Check that either the files don't already exist, OR the version has changed
        boolean filesExist = targetDirFile.exists();
        // A copy runs in debug builds, when jw_core is missing, or when the stored version
        // differs; e.g. a new SDK version forces a fresh copy even though jw_core already exists.
        if (BuildConfig.DEBUG || !filesExist || !TextUtils.equals(version, existingVersion)) {
            updateFlags |= 0x1;
        } else {
            // No need to do anything
            return new TaskResult(-1, "");
        }

        // The timestamp keeps each temp name distinct, and the jw_tmp_ prefix lets the sweep at
        // the start of a later run find a directory left behind by an interrupted run.
        String tmpDir = targetDir + "/jw_tmp_" + System.currentTimeMillis();
        File toDelete = new File(tmpDir);
        if (!new File(tmpDir).mkdirs()) {
            return new TaskResult(3, appContext.getString(R.string.first_run_file_copy_error));
        }
        boolean error;
        String[] jarPaths = new String[] { "com/longtailvideo/android", "com/longtailvideo/player" };
        for (String jarPath : jarPaths) {
            // error is reset for each path, so every copy is judged on its own; the first failure
            // ends the loop with code 5.
            error = false;

            try {
                i_2.a(appContext, jarPath, "", tmpDir);
            } catch (IOException e) {
                e.printStackTrace();
                error = true;
            }
            if (error) {
                // Clean up and die.
                i_2.c(toDelete);
                return new TaskResult(5, appContext.getString(R.string.first_run_file_copy_error));
            }
        }

        // All files successfully copied!
        // Try to move to internal storage, and fail if we can't.
        boolean moved = i_2.a(tmpDir, targetDirPath);
        // The new version reaches jw-prefs only after this move succeeds, so a failed copy or move
        // leaves the old version stored and the next run tries again.
        if (!moved) {
            // Delete tmp dir
            i_2.c(toDelete);
            return new TaskResult(4, appContext.getString(R.string.first_run_file_copy_error));
        }

        // It must have worked, yay!
        // Write the version config option
        appContext.getSharedPreferences("jw-prefs", 0).edit().putString("version", version).apply();

        return new TaskResult(-1, "");
    }

    @Override public final void onPostExecute(TaskResult result) {
        if(!isCancelled()) {
            if (result.code == -1) {
                CoreUpdater updater = (CoreUpdater) listener;
                byte flags = updateFlags;
                // The CDN base comes from the voa.player.cdn system property, with a built-in
                // default, and #SDK_VERSION# is replaced by the updater's version; e.g. version
                // 2.0 yields <base>/android/2.0/manifest.
                String manifestUrl = (System.getProperty("voa.player.cdn", "https://cdn.example") + "/android/#SDK_VERSION#/manifest").replace("#SDK_VERSION#", updater.version);
                // updater.dataDir is the targetDir this task received, so this is the same jw_core
                // directory that was just populated.
                String cacheDir = updater.dataDir + "/jw_core";

                // Fire off the manifest-check
                updater.fetchTask = new ManifestFetchTask(updater.context, manifestUrl, cacheDir, updater, flags);
                updater.fetchTask.execute();
                return;
            }
            // Codes 3, 4 and 5 from doInBackground reach notifyError here, which maps them to 102,
            // 103 and 104; clearing copyTask lets the next register start a new copy.
            CoreUpdater updater = (CoreUpdater) listener;
            for (WeakReference<ErrorEventBridge> weakReference : updater.errorListeners) {
                ErrorEventBridge errorListener = weakReference.get();
                if (errorListener != null) {
                    errorListener.reportError(result.message);
                }
            }
            updater.notifyError(result);
            updater.copyTask = null;
        }
    }
}
