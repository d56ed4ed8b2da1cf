/*
 * Registers billing with the module system: module initialization does nothing, and each bridge
 * request builds a new DefaultBillingBridge.
 */
package com.brivirel.billing.client

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.billing.BillingBridge
import com.brivirel.android.config.Config
import com.brivirel.android.ext.BillingApi
import com.brivirel.android.module.ModuleInitializer

@Keep
class BillingModule : ModuleInitializer, BillingApi {

    /**
     * Left empty because the bridge sets itself up in its own init.
     */
    override fun initModule(app: Application, config: Config) {}

    override fun provideBillingBridge(): BillingBridge = DefaultBillingBridge()
}
