package app.webview.intercept;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.webkit.WebChromeClient;

/**
 * A WebChromeClient that provides a default poster image for videos.
 */
public final class VideoPosterChromeClient extends WebChromeClient {
    @Override
    public final Bitmap getDefaultVideoPoster() {
        // A fully transparent 100x100 bitmap is returned, so no visible poster is drawn before a
        // video plays.
        final Bitmap result = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawColor(Color.TRANSPARENT);
        return result;
    }
}
