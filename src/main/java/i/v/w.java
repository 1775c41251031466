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
        return format.format(price == null ? 0 : Math.round(price)) + " VNĐ";
    }

    /** HTML text as styled text. */
    public static Spanned b(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** Hides the soft keyboard that [view] holds. */
    public static void a(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static <T> ArrayList<T> a(List<? extends T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** onItemClick with the view id left out (bit 4 of mask) as 0. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(ItemAdapter.ItemClickListener listener, int position, Object item, int viewId, int mask, Object unused) {
        listener.onItemClick(position, item, (mask & 4) != 0 ? 0 : viewId);
    }
}
