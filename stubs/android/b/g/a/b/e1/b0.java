// Stand-in for ExoPlayer 2.10's Util (b.g.a.b.e1.b0): the helpers the SDK calls.
package b.g.a.b.e1;

import android.os.Looper;

import java.util.Locale;

public final class b0 {
    /** getLooper: the calling thread's looper, else the main one */
    public static Looper a() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    /** constrainValue */
    public static int a(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /** constrainValue */
    public static float a(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    /** toLowerInvariant */
    public static String h(String text) {
        return text == null ? null : text.toLowerCase(Locale.US);
    }
}
