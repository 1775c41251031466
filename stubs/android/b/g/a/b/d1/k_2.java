// Stand-in for ExoPlayer 2.10's DataSource (b.g.a.b.d1.k_2) and its Factory (k_2.a).
package b.g.a.b.d1;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * ExoPlayer's open(DataSpec) returns a length instead.
 */
public interface k_2 {
    /** Opens the resource; the caller closes the stream. */
    InputStream open(Uri uri) throws IOException;

    interface a {
        /** createDataSource */
        k_2 a();
    }
}
