/*
 * Builds a BigFoot configuration from the platform Config and starts BigFoot, or logs that the
 * module config is absent when no submit URL is given. The class also implements BigFootApi, so
 * callers can pass an ld track id, which it records as a BigFoot event. Both the startup path and
 * the event path call the shared BigFoot object.
 */
package com.brivirel.bigfoot

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.Config
import com.brivirel.android.ext.BigFootApi
import com.brivirel.android.module.Module
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.bigfoot.configuration.BigFootConfig
import com.brivirel.bigfoot.model.events.LdTrackEvent
import com.brivirel.bigfoot.model.events.withSource

@Keep
class BigFootModuleInitializer : ModuleInitializer, BigFootApi {

    override fun initModule(app: Application, config: Config) {
        val bigFootConfig = config.bigFootConfig
        // BigFoot starts only when the config is present and its submitUrl is non-null; a null
        // config or a null URL goes to the else branch. Inside, the app SKU falls back to the
        // package name, and the system property brivirel.server.bigfoot, when set, overrides the
        // configured submit URL.
        if (bigFootConfig?.submitUrl != null) {
            // Unset batch options keep BigFoot's defaults.
            val bigFootConfiguration = BigFootConfig(
                appSku = bigFootConfig.appSku ?: app.packageName,
                submitUrl = System.getProperty("brivirel.server.bigfoot") ?: bigFootConfig.submitUrl,
                distributionType = PlatformsSdk.distributionType
            ).apply {
                bigFootConfig.eventsBatchSendingInterval?.let { eventsBatchSendingInterval = it }
                bigFootConfig.eventsBatchSize?.let { eventsBatchSize = it }
                bigFootConfig.eventsBatchMaxSize?.let { eventsBatchMaxSize = it }
                bigFootConfig.sendPayloadWithoutEvents?.let { sendPayloadWithoutEvents = it }
                bigFootConfig.parameters?.let { parameters = it }
            }

            // A missing mute flag defaults to off; this is set before BigFoot.init runs.
            BigFoot.mute = bigFootConfig.mute ?: false

            BigFoot.init(bigFootConfiguration, app)
        } else {
            Module.BigFoot.logModuleConfigAbsent()
        }
    }

    override fun setLdTrackId(ldTrackId: String, subLdTrack: String) {
        // The sub track id is the first argument to LdTrackEvent. Before BigFoot logs the event,
        // it is tagged with a fixed source string.
        val event = LdTrackEvent(subLdTrack, ldTrackId).withSource("com.brivirel.bigfoot:2.45.0")
        BigFoot.logEvent(event)
    }
}
