/*
 * Maps a raw JSONObject onto the publisher's config class by turning it back into a string and
 * parsing that with Gson.
 */
package com.brivirel.android.houston

import com.google.gson.Gson
import org.json.JSONObject

class GsonHoustonConfigConverter<T>(private val configClass: Class<T>) : HoustonConfigConverter<T> {

    override fun convert(rawConfig: JSONObject): T {
        return Gson().fromJson(rawConfig.toString(), configClass)
    }

    companion object {

        /**
         * The reified type lets a caller write newInstance<MyConfig>() without passing a Class.
         */
        inline fun <reified T> newInstance(): GsonHoustonConfigConverter<T> {
            return GsonHoustonConfigConverter(T::class.java)
        }
    }
}
