package com.brivirel.android.ext

/**
 * Public API that the BigFoot module exposes to other modules.
 */
interface BigFootApi {

    /**
     * Main and sub track ids arrive together in one call, and both are non-null.
     */
    fun setLdTrackId(ldTrackId: String, subLdTrack: String)
}
