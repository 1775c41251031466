/*
 * Stateless static helpers shared across the app, plus one lazily made bandwidth meter. Date text
 * is rewritten through the shared AppUtils formats and prices through its Vietnamese locale, and
 * the checks at the end throw when a rule fails.
 */
package i.v;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.base.list.ItemAdapter;
import app.util.AppUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The app's shared helpers: date and price text, HTML text, the keyboard, list copies. */
public final class w {
    private w() {
    }

    /** A server time such as "2024-03-15T08:30:00" as "15/03/2024"; text it can't read comes back as it is. */
    public static String a(String serverTime) {
        if (serverTime == null) {
            return null;
        }
        // The formats are tried in order and the first that parses wins; if neither does, the text
        // comes back untouched.
        for (java.text.SimpleDateFormat format : new java.text.SimpleDateFormat[]{AppUtils.isoMillisFormat, AppUtils.isoFormat}) {
            try {
                Date date = format.parse(serverTime);
                return AppUtils.dateFormat.format(date);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return serverTime;
    }

    /** A price in dong, e.g. 500000.0 as "500.000 VNĐ" and no price or 0 as "0 VNĐ". */
    public static String a(Double price) {
        NumberFormat format = NumberFormat.getIntegerInstance(AppUtils.vietnamLocale);
        // Math.round rounds halves up, so 1999.5 becomes 2000 before grouping.
        return format.format(price == null ? 0 : Math.round(price)) + " VNĐ";
    }

    /** HTML text as styled text. */
    public static Spanned b(String html) {
        // Null reads as empty text; the legacy mode is passed explicitly.
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** Hides the soft keyboard that [view] holds. */
    public static void a(View view) {
        // With no input service there is nothing to hide, so the call does nothing.
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static <T> ArrayList<T> a(List<? extends T> list) {
        // Always a new list, so the caller can change it without touching the source; null gives
        // an empty one.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** onItemClick with the view id left out (bit 4 of mask) as 0. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(ItemAdapter.ItemClickListener listener, int position, Object item, int viewId, int mask, Object unused) {
        // Mask 5 has bit 4 set, so the view id becomes 0; mask 1 passes it through.
        listener.onItemClick(position, item, (mask & 4) != 0 ? 0 : viewId);
    }

    /** A time in milliseconds as "mm:ss", or "h:mm:ss" from an hour on; 95000 is "01:35". */
    public static String a(long millis) {
        // Negative times clamp to 0, and minutes wrap at 60: 3725000 ms is 3725 s, hour 1, giving
        // "1:02:05".
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        String minutesSeconds = String.format(java.util.Locale.US, "%02d:%02d", seconds / 60 % 60, seconds % 60);
        return hours > 0 ? hours + ":" + minutesSeconds : minutesSeconds;
    }

    private static b.g.a.b.d1.p_2 bandwidthMeter;

    /** The one bandwidth meter the app's players share. */
    public static synchronized b.g.a.b.d1.f a(Context context) {
        // Made on the first call and shared after; synchronized so concurrent first calls make
        // only one, and the context of any later call is ignored.
        if (bandwidthMeter == null) {
            bandwidthMeter = new b.g.a.b.d1.p_2(context, new android.util.SparseArray<Long>(), 2000, b.g.a.b.e1.e.a, false);
        }
        return bandwidthMeter;
    }

    /** The reference, which must be set. */
    public static <T> T a(T reference) {
        // Throws NullPointerException with no message; otherwise hands back the same reference.
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** The state the caller relies on must hold. */
    public static void c(boolean expression) {
        // A false expression throws IllegalStateException with no message.
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
