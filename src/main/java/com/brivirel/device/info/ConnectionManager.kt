/*
 * Reports connectivity: true only when the connectivity service exists and has an active,
 * connected network; no active network gives false.
 */
package com.brivirel.device.info

import android.content.Context
import android.net.ConnectivityManager
import com.brivirel.android.AppContext

object ConnectionManager {

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val manager = AppContext.app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
