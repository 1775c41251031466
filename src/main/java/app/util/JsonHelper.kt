package app.util

import com.google.gson.Gson

/** The app's one Gson (AppUtils.gson), under the names its callers use. */
object JsonHelper {
    @JvmStatic
    fun get(): Gson = AppUtils.gson

    @JvmStatic
    fun getInstance(): Gson = AppUtils.gson

    @JvmStatic
    fun getGson(): Gson = AppUtils.gson

    fun serialize(value: Any?): String = AppUtils.gson.toJson(value)
}
