package com.brivirel.bigfoot

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.AppInstance
import com.brivirel.android.config.AppConfig
import com.brivirel.android.ext.ModuleExtension
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.module.ModuleLogs
import com.brivirel.bigfoot.configuration.BigFootBuildType
import com.brivirel.bigfoot.configuration.BigFootConfigurationFactory
import com.brivirel.bigfoot.model.events.EventSource
import com.brivirel.bigfoot.model.events.LdTrackEvent
import com.brivirel.bigfoot.model.events.toBigFootEvent

@Keep
class BigFootModuleInitializer : ModuleInitializer, ModuleExtension {

    override fun initModule(app: Application, config: AppConfig) {
        val bigFootConfig = config.getBigFootConfig()
        if (bigFootConfig != null) {
            // Debug builds report as DEVELOPMENT, all others as PRODUCTION.
            val buildType = if (isDebug()) BigFootBuildType.DEVELOPMENT else BigFootBuildType.PRODUCTION
            val bigFootAppEnv = AppInstance.getEnvironment()
            val bigFootConfiguration = BigFootConfigurationFactory.config {
                api {
                    apiKey(bigFootConfig.getApiKey())
                }
                appId(bigFootConfig.getAppId())
                buildType(buildType)
                environment(bigFootAppEnv)
                serverUrl(System.getProperty("brivirel.server.bigfoot") ?: bigFootConfig.getServerUrl())
                sessionTimeout(bigFootConfig.getSessionTimeout())
                uploadInterval(bigFootConfig.getUploadInterval())
                batchSize(bigFootConfig.getBatchSize())
                // A missing offline mode flag defaults to off.
                offlineMode(bigFootConfig.getOfflineMode() ?: false)
            }

            // A missing logs flag defaults to disabled; this is set before BigFoot.init runs.
            BigFoot.setLogsEnabled(bigFootConfig.getLogsEnabled() ?: false)

            BigFoot.init(bigFootConfiguration, app)
        } else {
            // Without a BigFoot config, only the absence is logged and BigFoot.init is never
            // called.
            ModuleLogs.BigFoot.logModuleConfigAbsent()
        }
    }

    override fun setLdTrackId(ldTrackId: String, testId: String) {
        // The event carries a fixed source identifier string rather than one read from
        // configuration.
        val event = LdTrackEvent(EventSource.Type.LD_TRACK, testId, ldTrackId).toBigFootEvent("com.brivirel.bigfoot:2.45.0")
        BigFoot.track(event)
    }

    private fun isDebug() = AppInstance.getBuildInfo().isDebug()
}
