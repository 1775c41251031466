/*
 * Lists optional modules and reports whether each is on the classpath by looking up a marker class
 * by name. checkAvailable caches a positive result in the mutable loaded field, so later calls
 * skip the lookup. A failed lookup is retried on every call.
 */
package app.player.advertising;

import android.util.Log;

public enum AdModule {
    IMA("IMA advertising", "jwplayer-ima", "com.longtailvideo.jwplayer.modules.ImaModuleIndicator"),
    CHROMECAST("Chromecast", "jwplayer-chromecast", "com.longtailvideo.jwplayer.modules.ChromecastModuleIndicator"),
    FREEWHEEL("FreeWheel Advertising", "jwplayer-freewheel", "com.longtailvideo.jwplayer.modules.FwModuleIndicator");

    public final String displayName;
    public final String moduleName;
    public final String indicatorClass;
    /**
     * Enum constants are singletons, so this flag is shared process-wide for each module.
     */
    public boolean loaded = false;

    AdModule(String displayName, String moduleName, String indicatorClass) {
        this.displayName = displayName;
        this.moduleName = moduleName;
        this.indicatorClass = indicatorClass;
    }

    public final boolean checkAvailable(boolean log) {
        if (!this.loaded) {
            try {
                // Passing false finds the class without running its static initializers; only its
                // presence matters.
                Class.forName(this.indicatorClass, false, ModuleLoader.class.getClassLoader());
                this.loaded = true;
            } catch (ClassNotFoundException e) {
                this.loaded = false;
            }
        }

        // While the module is missing, the error is logged on every call that passes log as true.
        if (!this.loaded && log) {
            Log.e("JW Player SDK", String.format("You must include the %s module in your application's dependencies in order to use %s.", this.moduleName, this.displayName));
        }

        return this.loaded;
    }
}
