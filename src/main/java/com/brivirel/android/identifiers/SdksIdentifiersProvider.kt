package com.brivirel.android.identifiers

/**
 * Provides way to forecast user's identifiers to another sdks.
 * For example: amplitude will use it as device id or user id for analytics.
 */
object SdksIdentifiersProvider {

    private var identifiersProvider: IdentifiersProvider? = null

    var amplitudeIdentifiersProvider: IdentifiersProvider?
        set(value) {
            identifiersProvider = value
        }
        get() = identifiersProvider

    val amplitudeUserId: String?
        get() {
            if (identifiersProvider == null) return null
            // A null user id becomes an empty string; an exception from the provider yields null
            // instead.
            return runCatching { identifiersProvider?.userId() ?: "" }.getOrNull()
        }

    val amplitudeDeviceId: String?
        get() {
            if (identifiersProvider == null) return null
            // A null device id stays null here.
            return runCatching { identifiersProvider?.deviceId() }.getOrNull()
        }

}
