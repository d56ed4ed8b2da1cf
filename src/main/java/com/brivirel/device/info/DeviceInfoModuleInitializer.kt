/*
 * Module startup hook whose only work in initModule is initializing LocaleInfo; the app and config
 * arguments go unused.
 */
package com.brivirel.device.info

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.config.Config
import com.brivirel.android.module.ModuleInitializer

@Keep
class DeviceInfoModuleInitializer() : ModuleInitializer {
    override fun initModule(app: Application, config: Config) {
        LocaleInfo.initialize()
    }
}
