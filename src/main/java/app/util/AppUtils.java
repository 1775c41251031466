package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Useful methods for work.
 */
public final class AppUtils {
   public static final AppUtils INSTANCE = new AppUtils();
   public static final Locale vietnamLocale = new Locale("vi", "VN");
   /**
    * These formatters are shared static instances and SimpleDateFormat keeps parsing state, so one
    * instance must not be used by several threads at the same time.
    */
   public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy",
       vietnamLocale);
   public static final Gson gson;
   public static final SimpleDateFormat dateTimeFormat;
   public static final SimpleDateFormat isoMillisFormat;
   public static final SimpleDateFormat isoFormat;

   static {
      gson = new Gson();
      dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", vietnamLocale);
      new SimpleDateFormat("HH:mm:ss dd/MM/yyyy", vietnamLocale);
      isoMillisFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", vietnamLocale);
      isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", vietnamLocale);
   }

   /**
    * Checks whether the file behind the given uri is larger than the given size,
    * using the content provider's size column or, without a display name,
    * the length of the file at the uri's path.
    *
    * @param context application context
    * @param uri     selected file uri
    * @param max     maximum file size
    *
    * @return true if the file is larger than max
    */
   public static boolean isFileLargerThan(Context context,
        Uri uri,
        long max) {
      boolean larger = false;
      String name = null;
      // The query may return null, in which case no name is read and the file-path check below
      // decides.
      Cursor cr = context.getContentResolver().query(uri, null, null, null, null);
      if (cr != null) {
         try {
            boolean moveToFirst = cr.moveToFirst();
            if (moveToFirst) {
               name = cr.getString(cr.getColumnIndex(OpenableColumns.DISPLAY_NAME));
               long sizeMeta = cr.getLong(cr.getColumnIndex(OpenableColumns.SIZE));
               // Once set, larger stays true; either check can set it.
               if (sizeMeta > max) larger = true;
            }
         } finally {
            cr.close();
         }
      }

      // Only reached without a display name, e.g. a null or empty cursor. File.length() returns 0
      // for a missing file, so such a uri counts as not larger.
      if (name == null) {
         File file = new File(uri.getPath());
         long size = file.length();
         if (size > max) larger = true;
      }
      return larger;
   }

   /**
    * Gets device id (or manufacturer serial number or build display name).
    *
    * @param context application context
    *
    * @return device id
    */
   @SuppressLint("HardwareIds") public static String getDeviceId(
       Context context) {
      String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");

      // Prefers the secure Android id, falls back to Build.SERIAL when it is null or empty, then
      // to Build.DISPLAY when the serial is empty too.
      String device = androidId != null && androidId.length() != 0 ? androidId : Build.SERIAL;

      if (device.length() == 0) device = Build.DISPLAY;

      return device;
   }

   /**
    * Sets the colors of the status bar and the navigation bar.
    *
    * @param activity Current activity
    * @param colorResId Color resource id
    */
   public final void setBarsColor(Activity activity, int colorResId) {
      int currentApiVersion = Build.VERSION.SDK_INT;

      Window window = activity.getWindow();
      // Without this flag the window does not draw the bar backgrounds, so the colors set below
      // would not show.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      Resources resources = activity.getResources();
      window.setStatusBarColor(resources.getColor(colorResId));
      window.setNavigationBarColor(resources.getColor(colorResId));
   }

   /**
    * Gets ISO format with millis.
    *
    * @return SimpleDateFormat object
    */
   public final SimpleDateFormat getIsoMillisFormat() {
      return isoMillisFormat;
   }

   /**
    * Gets ISO format (no millis).
    *
    * @return SimpleDateFormat object
    */
   public final SimpleDateFormat getIsoFormat() {
      return isoFormat;
   }

   /**
    * Formats the current time as HHmmssddMMyyyy.
    *
    * @return String containing the current time
    */
   public final String formatCurrentTime() {
      Date crtDate = new Date();
      long currDate = crtDate.getTime();

      // Built per call with the device default locale and time zone; the result is 14 zero-padded
      // digits: hour, minute, second, day, month, four-digit year.
      SimpleDateFormat spf = new SimpleDateFormat("HHmmssddMMyyyy");
      return spf.format(currDate);
   }

   /**
    * Gets the date format dd/MM/yyyy.
    *
    * @return SimpleDateFormat object
    */
   public final SimpleDateFormat getDateFormat() {
      return dateFormat;
   }

   /**
    * Gets the date-time format dd/MM/yyyy HH:mm:ss.
    *
    * @return SimpleDateFormat object
    */
   public final SimpleDateFormat getDateTimeFormat() {
      return dateTimeFormat;
   }

   /**
    * Gets the shared Gson.
    *
    * @return Shared Gson app-wide
    */
   public static Gson getGson() {
      return gson;
   }

   /** The shared Gson for callers that reach it through this nested holder. */
   public static final class JsonHelper {
      public static Gson getGson() {
         return gson;
      }

      public static Gson getInstance() {
         return gson;
      }
   }
}
