package app.util

import com.google.gson.Gson

/** The app's one Gson (AppUtils.tracker), under the names its callers use. */
object JsonHelper {
    @JvmStatic
    fun get(): Gson = AppUtils.tracker

    @JvmStatic
    fun getInstance(): Gson = AppUtils.tracker

    @JvmStatic
    fun getGson(): Gson = AppUtils.tracker

    val sharedTracker: JsonHelper
        get() = this

    fun serialize(value: Any?): String = AppUtils.tracker.toJson(value)
}
