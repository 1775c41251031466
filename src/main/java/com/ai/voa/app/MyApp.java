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

import b.g.b.c;

import i.o.j_2;
import i.o.s_2;
import i.r.b_2;

public final class MyApp extends b_2 implements j_2 {
    public AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        c.a(this);
        AppComponentImpl.Builder builder = new AppComponentImpl.Builder(null);
        builder.contextModule = new ContextModule(this);
        if (builder.contextModule == null) {
            throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
        }
        if (builder.appModule == null) {
            // appModule falls back to a fresh AppModule when none was set.
            builder.appModule = new AppModule();
        }
        this.appComponent = new AppComponentImpl(builder, null);
        // Mode 0 opens the file privately to this app.
        PreferenceStore.prefs = this.getSharedPreferences("user_data_manager", 0);
        SharedPreferences.Editor editor = PreferenceStore.prefs.edit();
        // Cleared on every process start, so a stored "skip_update" lasts at most one run.
        editor.remove("skip_update");
        editor.apply();
        Resources resources = this.getResources();
        DisplayMetrics outMetrics = resources.getDisplayMetrics();
        // userId and tenantId receive the display width and height in pixels.
        PreferenceStore.userId = outMetrics.widthPixels;
        PreferenceStore.tenantId = outMetrics.heightPixels;
        s_2 processLifecycleOwner = s_2.j;
        processLifecycleOwner.g_3.a(this);

        try {
            // A failed read is only printed. UserSession.authToken keeps its prior value and
            // startup continues.
            UserSession.authToken = r.a.a.a.b_2.a(this.getAssets().open("WebViewStyle.css"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final AppComponent getAppComponent() {
        return this.appComponent;
    }
}
