/*
 * Both members use the same AppUtils.gson instance, so they share one configuration.
 */
package app.util

import com.google.gson.Gson

/** Access to the app's one Gson (AppUtils.gson). */
object JsonHelper {
    @JvmStatic
    fun getGson(): Gson = AppUtils.gson

    fun serialize(value: Any?): String = AppUtils.gson.toJson(value)
}
