package com.brivirel.android.module

import android.app.Application
import com.brivirel.android.config.Config

/**
 * Implemented by each module's indicator class; the init flow calls it with the config that
 * matches the current distribution and premium configuration.
 */
interface ModuleInitializer {
    fun initModule(app: Application, config: Config)
}
