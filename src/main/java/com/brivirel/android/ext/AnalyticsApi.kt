package com.brivirel.android.ext

/**
 * Public API that the Analytics module exposes to other modules.
 */
interface AnalyticsApi {

    /**
     * Accepts null, unlike the setLdTrackId of the other module APIs.
     */
    fun setLdTrackId(ldTrackId: String?)
}
