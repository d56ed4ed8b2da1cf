package com.brivirel.android.network

import okhttp3.ConnectionSpec

object OkHttpUtil {

    /**
     * Connection specs allowing both modern TLS and cleartext connections.
     */
    fun addSupportForNewPlatformsHosting(): List<ConnectionSpec> {
        return listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT)
    }
}
