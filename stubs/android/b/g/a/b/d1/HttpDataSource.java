// Stand-in for ExoPlayer 2.10's DefaultHttpDataSource and its factory: GETs http(s) URIs with the
// given request headers; a status other than 2xx fails with InvalidResponseCodeException (w.e).
package b.g.a.b.d1;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class HttpDataSource implements k_2 {
    public final Map<String, String> headers;
    public final boolean allowCrossProtocolRedirects;

    public HttpDataSource(Map<String, String> headers, boolean allowCrossProtocolRedirects) {
        this.headers = headers;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        // allowCrossProtocolRedirects is ignored: HttpURLConnection follows same-protocol
        // redirects only, while ExoPlayer's source follows http/https switches when the flag is
        // set.
        connection.setInstanceFollowRedirects(true);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        int status = connection.getResponseCode();
        if (status < 200 || status > 299) {
            connection.disconnect();
            throw new w.e(status);
        }
        return connection.getInputStream();
    }

    public static final class Factory implements k_2.a {
        public final Map<String, String> headers;
        public final boolean allowCrossProtocolRedirects;

        public Factory(Map<String, String> headers, boolean allowCrossProtocolRedirects) {
            this.headers = headers;
            this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        }

        @Override
        public k_2 a() {
            return new HttpDataSource(headers, allowCrossProtocolRedirects);
        }
    }
}
