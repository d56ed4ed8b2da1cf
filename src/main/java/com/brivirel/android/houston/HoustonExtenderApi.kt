package com.brivirel.android.houston

/**
 * Extends houston functionality.
 */
interface HoustonExtenderApi<T> {

    /**
     * Asset houston configuration path.
     */
    val houstonDefaultConfigAssetPath: String

    /**
     * Asset houston config schema path. (optional)
     */
    val houstonConfigSchemaAssetPath: String? get() = null

    /**
     * Client houston configuration callback.
     */
    val houstonCallback: HoustonCallback<T>

    /**
     * Converter JSON object to your custom configuration entity.
     */
    val houstonConfigConverter: HoustonConfigConverter<T>

    /**
     * To support an existing clients.
     * Return a non-null value to use existing ldTrackId value, otherwise generate a new one.
     */
    val legacyLdTrackId: String? get() = null
}
