/*
 * Runs as an unbound service that watches the device night mode and calls HelpManager.updateHelp
 * when it flips. Configuration changes, start commands and filtered SessionTracker activity events
 * all lead into updateNightMode. That method compares against the last seen value, so a repeated
 * value causes no update. onCreate seeds that value and opens the subscription that onDestroy
 * disposes.
 */
package com.brivirel.android.web

import android.app.Application
import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.os.IBinder
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.web.help.HelpManager
import com.brivirel.android.web.utils.isNightMode
import io.reactivex.disposables.Disposable

class AppConfigurationListenerService : Service() {

    /**
     * Last observed night mode, seeded in onCreate so that the first check does not report a
     * change that never happened.
     */
    private var lastNightMode = false
    private lateinit var disposable: Disposable

    override fun onBind(intent: Intent?): IBinder? = null

    private fun updateNightMode() {
        val nightMode = isNightMode
        if (lastNightMode == nightMode) return
        lastNightMode = nightMode
        log("night mode changed to $nightMode")
        HelpManager.updateHelp()
    }

    private fun log(s: String) = WebStorage.log(s)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateNightMode()
    }

    override fun onCreate() {
        super.onCreate()
        lastNightMode = isNightMode
        log("configuration listener service started, night mode: $lastNightMode")
        disposable = SessionTracker.getInstance().asActivityObservable()
            // only activity events with state 100 trigger a night mode check
            .filter { activityState -> activityState.first == 100 }
            .subscribe { updateNightMode() }
    }

    override fun onDestroy() {
        // disposable is lateinit, so this relies on onCreate having run first.
        disposable.dispose()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        updateNightMode()
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        /**
         * Any Throwable from starting the service is logged and swallowed, so callers never see
         * it.
         */
        fun startService(app: Application) {
            try {
                app.startService(Intent(app, AppConfigurationListenerService::class.java))
            } catch (t: Throwable) {
                WebStorage.log(t)
            }
        }

        fun stopService(app: Application) {
            try {
                app.stopService(Intent(app, AppConfigurationListenerService::class.java))
            } catch (t: Throwable) {
                WebStorage.log(t)
            }
        }
    }
}
