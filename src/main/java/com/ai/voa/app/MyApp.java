/*
 * Sets up process-wide state when the application starts: Firebase, the dependency component, the
 * "user_data_manager" preferences in PreferenceStore, the screen size, a process lifecycle
 * observer, and UserSession.authToken read as UTF-8 from the WebViewStyle.css asset.
 * getAppComponent returns the component built here.
 */
package com.ai.voa.app;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.di.AppModule;
import app.di.ContextModule;
import app.prefs.PreferenceStore;
import app.prefs.UserSession;

import org.apache.commons.io.IOUtils;

import com.google.firebase.FirebaseApp;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

public final class MyApp extends MultiDexApplication implements LifecycleObserver {
    public AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        AppComponentImpl.Builder builder = new AppComponentImpl.Builder(null);
        builder.contextModule = new ContextModule(this);
        if (builder.contextModule == null) {
            throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
        }
        if (builder.appModule == null) {
            // A builder left without an app module gets a default AppModule.
            builder.appModule = new AppModule();
        }
        this.appComponent = new AppComponentImpl(builder, null);
        // Mode 0 is Context.MODE_PRIVATE.
        PreferenceStore.prefs = this.getSharedPreferences("user_data_manager", 0);
        SharedPreferences.Editor editor = PreferenceStore.prefs.edit();
        editor.remove("skip_update");
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
        Resources resources = this.getResources();
        DisplayMetrics outMetrics = resources.getDisplayMetrics();
        // screenWidth and screenHeight receive the display width and height in pixels.
        PreferenceStore.screenWidth = outMetrics.widthPixels;
        PreferenceStore.screenHeight = outMetrics.heightPixels;
        // Registers this application as an observer of the whole process's lifecycle.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        try {
            UserSession.authToken = IOUtils.toString(this.getAssets().open("WebViewStyle.css"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until onCreate has run.
     */
    public final AppComponent getAppComponent() {
        return this.appComponent;
    }
}
