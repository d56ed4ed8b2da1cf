/*
 * Connects App Messages to the module system. When the shared config carries an am4 section, it
 * builds the SDK config from that section and starts AppMessages4; otherwise it only logs that the
 * section is absent. The other overrides pass values received from other modules on to
 * SessionManager or AppMessages4Extension.
 */
package com.brivirel.am4

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.am4.configuration.Am4NotificationExtenderApi
import com.brivirel.am4.configuration.AppMessages4Extension
import com.brivirel.am4.configuration.config
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.billing.BillingBridge
import com.brivirel.android.config.Config
import com.brivirel.android.ext.AppMessages4Api
import com.brivirel.android.interstitial.InterstitialApi
import com.brivirel.android.module.Module
import com.brivirel.android.module.ModuleInitializer

@Keep
class Am4ModuleInitializer : ModuleInitializer, AppMessages4Api {

    /**
     * A null am4Config skips init entirely and falls through to the elvis branch.
     */
    override fun initModule(app: Application, config: Config): Unit = config.am4Config?.let { c ->
        val notificationApi = PlatformsSdk.infrastructureConfigProvider as? Am4NotificationExtenderApi
        AppMessages4.init(
            config {
                api {
                    apiKey = c.apiKey
                    // A JVM system property, when set, overrides the configured server URL; the
                    // config URL below follows the same rule.
                    serverUrl = System.getProperty("brivirel.server.am4") ?: c.serverUrl
                    configUrl = System.getProperty("brivirel.server.am4.config") ?: c.configUrl
                    secretKey = c.secretKey
                    encryptionEnabled =
                        PlatformsSdk.infrastructureConfigProvider.isServerEncryptionEnabled()
                }
                defaultConfig = c.fallbackConfig
                eventsBatchSendingInterval = c.eventsBatchSendingInterval
                // Stays null when the infrastructure provider does not implement
                // Am4NotificationExtenderApi, because the safe cast above then yields null.
                notificationFactory = notificationApi?.notificationFactory()
            }
        )
    } ?: Module.Am4.logModuleConfigAbsent()

    override fun setLdTrackId(ldTrackId: String) {
        SessionManager.setLdTrackId(ldTrackId)
    }

    override fun setInterstitialApi(interstitialApi: InterstitialApi) {
        AppMessages4Extension.setInterstitialApi(interstitialApi)
    }

    override fun setProductId(productId: String) {
        AppMessages4Extension.setProductId(productId)
    }

    override fun setBillingBridge(billingBridge: BillingBridge) {
        AppMessages4Extension.setBillingBridge(billingBridge)
    }
}
