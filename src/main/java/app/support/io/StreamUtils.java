/*
 * Best-effort cleanup: it never throws an IOException, so several resources can be closed in one
 * call without nested try blocks.
 */
package app.support.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams quietly.
 */
public final class StreamUtils {
    /** Closes each stream that is not null; a failure to close one does not stop the others. */
    public static void closeAll(Closeable[] closeables) {
        // The array itself must not be null.
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                // Only IOException is swallowed. A RuntimeException from close() escapes and skips
                // the remaining streams.
                try {
                    closeable.close();
                } catch (IOException ignored) {
                    // already closed or broken: nothing left to release
                }
            }
        }
    }
}
