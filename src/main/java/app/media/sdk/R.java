package app.media.sdk;

/**
 * The SDK's resources it names through its own R: its strings, in the app's resource table.
 */
public final class R {
    public static final class string {
        public static final int first_run_file_copy_error = com.ai.voa.R.string.first_run_file_copy_error;
        public static final int core_update_fs_error = com.ai.voa.R.string.core_update_fs_error;
    }
}
