/*
 * Reads purpose names from the server's JSON. The two known names become their shared objects, and
 * any other name becomes a Custom that carries it.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

@Keep
sealed class ServerInAppPurpose(val name: String) {
    object Premium : ServerInAppPurpose("premium")

    object RemoveAds : ServerInAppPurpose("remove_ads")

    /**
     * Custom does not define equals, so two Custom values with the same name are not equal.
     */
    class Custom(name: String) : ServerInAppPurpose(name)
}

/**
 * The server sends each purpose as its name.
 */
internal class ServerInAppPurposeDeserializer : JsonDeserializer<ServerInAppPurpose> {
    /**
     * A null element falls back to Premium's name and so gives Premium. For example, "remove_ads"
     * gives RemoveAds and "vip" gives Custom("vip").
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ServerInAppPurpose = when (val name = json?.asString ?: ServerInAppPurpose.Premium.name) {
        ServerInAppPurpose.Premium.name -> ServerInAppPurpose.Premium
        ServerInAppPurpose.RemoveAds.name -> ServerInAppPurpose.RemoveAds
        else -> ServerInAppPurpose.Custom(name)
    }
}
