/*
 * Declares two calls that each pass an LD track id together with a device Config.
 */
package com.brivirel.android.ext

import com.brivirel.android.config.Config

interface AdjustApi {

    fun trackLdTrackId(ldTrackId: String, deviceConfig: Config)

    fun trackSubLdTrackId(ldTrackId: String, deviceConfig: Config)
}
