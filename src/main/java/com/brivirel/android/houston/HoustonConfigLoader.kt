package com.brivirel.android.houston

import androidx.annotation.MainThread

interface HoustonConfigLoader {

    /**
     * Loads the most actual config.
     * If no config retrieved, outdated config will be used. Callback always notified with a new config if present.
     * @param timeout max time (in milliseconds) allowed to retrieve config, or 0 if there is no timeout.
     */
    @MainThread
    fun forceConfigRetrieval(timeout: Long = 0)

    /**
     * Retrieves LD Track from internal storage.
     */
    suspend fun ldTrack(): String?

    /**
     * Retrieves Sub LD Tracks from internal storage.
     */
    suspend fun subLdTracks(): Set<String>

    /**
     * Redistribute a user to the other variant.
     * WARNING: use it in case of emergency devmode, the user won't be able to return to the original variant.
     */
    fun redistribute(params: Map<String, String>)

    /**
     * 3000L is in milliseconds, so the timeout is 3 seconds.
     */
    companion object {

        /**
         * Recommends the timeout to using for [forceConfigRetrieval]
         * if you expect that config will be retrieved from the server.
         */
        const val REASONABLE_CONFIG_REQUEST_TIMEOUT = 3000L
    }
}
