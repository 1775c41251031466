// Stand-in for ExoPlayer 2.10's HttpDataSource (b.g.a.b.d1.w): its InvalidResponseCodeException (w.e).
package b.g.a.b.d1;

import java.io.IOException;

/**
 * Keeps the code only, not headers.
 */
public final class w {
    public static final class e extends IOException {
        public final int a;

        public e(int responseCode) {
            super("Response code: " + responseCode);
            this.a = responseCode;
        }
    }
}
