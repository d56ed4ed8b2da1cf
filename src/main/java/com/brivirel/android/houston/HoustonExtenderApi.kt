package com.brivirel.android.houston

/**
 * Extends houston functionality.
 */
interface HoustonExtenderApi<T> {

    /**
     * Asset houston configuration path.
     */
    fun getHoustonDefaultConfigAssetPath(): String

    /**
     * Asset houston config schema path. (optional)
     */
    fun getHoustonConfigSchemaAssetPath(): String? = null

    /**
     * Client houston configuration callback.
     */
    fun getHoustonCallback(): HoustonCallback<T>

    /**
     * Converter JSON object to your custom configuration entity.
     */
    fun getHoustonConfigConverter(): HoustonConfigConverter<T>

    /**
     * To support an existing clients.
     * Return a non-null value to use existing ldTrackId value, otherwise generate a new one.
     */
    fun getLegacyLdTrackId(): String? = null
}
