package com.brivirel.android.support

import android.os.Build
import android.os.Handler
import timber.log.Timber

class ServiceStarter {

    /**
     * The no-argument Handler binds to the creating thread's Looper, so this class must be created
     * on a thread that has one.
     */
    private val handler = Handler()

    private fun isOreoOrNewer() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /**
     * Run [action] method that starts Service inside try block with exception
     * logging.
     */
    private fun runSafely(action: () -> Unit) {
        try {
            action()
        } catch (e: Exception) {
            Timber.e(e, "Unable to start service")
        }
    }

    /**
     * Try to start service safe. If it's Android Oreo or newer, then the start
     * is delayed.
     */
    fun startService(startService: () -> Unit) {
        try {
            if (isOreoOrNewer()) {
                // On Android O and newer, the start runs 700 ms later. The outer try has already
                // returned by then, so only runSafely catches its errors.
                handler.postDelayed({
                    runSafely(startService)
                }, 700)
            } else {
                runSafely(startService)
            }
        } catch (e: Exception) {
            Timber.e(e, "Unable to start service")
        }
    }

    /**
     * Try to stop service safe. If it's Android Oreo or newer, then cancel all
     * delayed service starts.
     */
    fun stopService(stopService: () -> Unit) {
        try {
            if (isOreoOrNewer()) {
                // This drops every pending post, including delayed starts that have not run yet,
                // so a start that is still waiting cannot undo this stop.
                handler.removeCallbacksAndMessages(null)
            }
            stopService()
        } catch (e: Exception) {
            Timber.e(e, "Unable to stop service")
        }
    }
}
