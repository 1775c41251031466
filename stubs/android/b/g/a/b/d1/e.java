// Stand-in for ExoPlayer 2.10's AssetDataSource (b.g.a.b.d1.e): reads asset:/// URIs.
package b.g.a.b.d1;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * open returns the stream, not ExoPlayer's length.
 */
public final class e implements k_2 {
    public final Context context;

    public e(Context context) {
        this.context = context;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        String path = uri.getPath();
        return context.getAssets().open(path.startsWith("/") ? path.substring(1) : path);
    }
}
