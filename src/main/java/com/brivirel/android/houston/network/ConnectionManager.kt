package com.brivirel.android.houston.network

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.OkHttpClient

/**
 * The network Houston's requests go through: the shared client and whether a network is up.
 */
class ConnectionManager(context: Context) {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    val client: OkHttpClient by lazy { OkHttpClient.Builder().build() }

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean = connectivityManager?.activeNetworkInfo?.isConnected == true
}
