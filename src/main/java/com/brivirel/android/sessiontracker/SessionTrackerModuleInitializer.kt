package com.brivirel.android.sessiontracker

import android.app.Application
import com.brivirel.android.config.Config
import com.brivirel.android.module.ModuleInitializer

/**
 * Indicator of the session tracker module: starts tracking the app's sessions.
 */
class SessionTrackerModuleInitializer : ModuleInitializer {

    override fun initModule(app: Application, config: Config) {
        SessionTracker.getInstance().init(app)
    }
}
