/*
 * Maps a JSON string to InAppPurpose: "remove_ads" and "premium" give the shared objects, and any
 * other string gives a Custom wrapping it.
 */
package com.brivirel.android.transaction.manager.model.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class InAppPurposeDeserializer : JsonDeserializer<InAppPurpose> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): InAppPurpose {
        // A null element counts as "premium".
        val purpose = json?.asString ?: PREMIUM

        // The match is exact and case-sensitive, so "Premium" becomes Custom("Premium").
        return when (purpose) {
            REMOVE_ADS -> InAppPurpose.RemoveAds
            PREMIUM -> InAppPurpose.Premium
            else -> InAppPurpose.Custom(purpose)
        }
    }

    companion object {
        private const val REMOVE_ADS = "remove_ads"
        private const val PREMIUM = "premium"
    }
}
