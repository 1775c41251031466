/*
 * Re-exports two Android string resource ids, both for download error messages, as public static
 * int constants.
 */
package player.metrics;

import com.ai.voa.R;

/**
 * The SDK's download error messages.
 */
public final class ResourceStrings {
    public static final int file_download_error = R.string.file_download_error;
    public static final int file_download_invalid_http_response = R.string.file_download_invalid_http_response;
}
