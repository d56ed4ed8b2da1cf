/*
 * Reads a JSON string into ServerBillingType, returning the Google or Huawei singleton for their
 * names and a new Custom otherwise.
 */
package com.brivirel.android.transaction.manager.net.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class ServerBillingTypeDeserializer : JsonDeserializer<ServerBillingType> {
    /**
     * A null element defaults to "google". The match is case-sensitive, so "Google" yields
     * Custom("Google").
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ServerBillingType =
        when (val type = json?.asString ?: ServerBillingType.GOOGLE_BILLING_TYPE) {
            ServerBillingType.GOOGLE_BILLING_TYPE -> ServerBillingType.Google
            ServerBillingType.HUAWEI_BILLING_TYPE -> ServerBillingType.Huawei
            else -> ServerBillingType.Custom(type)
        }

    companion object
}
