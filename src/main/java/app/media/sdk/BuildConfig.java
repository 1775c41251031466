package app.media.sdk;

/**
 * The SDK's build flags: a release build (the release container page, core files copied only when
 * missing or of another version).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean RELEASE = true;
    public static final String VERSION_NAME = "3.0.0";
}
