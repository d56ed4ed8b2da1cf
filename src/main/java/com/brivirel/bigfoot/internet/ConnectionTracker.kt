/*
 * Registers a connectivity broadcast receiver on start and removes it on stop; each broadcast
 * writes "online" or "offline" under the connection key of BigFoot's context. Both methods are
 * synchronized on the object, so a start and a stop cannot interleave.
 */
package com.brivirel.bigfoot.internet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.BigFootContext
import com.brivirel.device.info.ConnectionManager

/**
 * While a session runs, puts the network state in the session context as it changes.
 */
internal object ConnectionTracker {

    private const val CONTEXT_CONNECTION = "connection"

    private var receiver: BroadcastReceiver? = null

    fun isNetworkAvailable(): Boolean = ConnectionManager.isNetworkAvailable()

    @Suppress("DEPRECATION")
    @Synchronized
    fun start() {
        // A second start while registered does nothing, so the receiver is never registered twice.
        if (receiver != null) return
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                BigFoot.setContext(CONTEXT_CONNECTION, if (isNetworkAvailable()) "online" else "offline")
            }
        }.also {
            BigFootContext.app.registerReceiver(it, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    @Synchronized
    fun stop() {
        receiver?.let { BigFootContext.app.unregisterReceiver(it) }
        // Cleared so that a later start registers a fresh receiver; a stop without a start does
        // nothing.
        receiver = null
    }
}
