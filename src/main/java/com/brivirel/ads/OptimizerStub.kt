package com.brivirel.ads

import android.app.Activity
import android.content.Context
import com.ads.config.global.GlobalConfig
import com.ads.config.optimizer.OptimizerConfig

/**
 * Subset of methods of main Optimizer class; used as is when the extended implementation can't be loaded.
 */
internal open class OptimizerStub(protected var mContext: Context) {

    /**
     * Returns the extended implementation. If loading it throws any Error or Exception, it returns
     * a stub whose methods do nothing.
     */
    companion object {
        @JvmStatic
        fun getInstance(context: Context): OptimizerStub {
            return try {
                // Looked up reflectively so a missing or broken extended implementation falls back to the stub
                OptimizerExtended::class.java
                    .getDeclaredMethod("getInstance", Context::class.java)
                    .invoke(null, context) as OptimizerStub
            } catch (e: Error) {
                // Both Error and Exception are caught because a missing class surfaces as a
                // linkage Error, not an Exception.
                OptimizerLog.e("OptimizerStub", e.message, e)
                OptimizerStub(context)
            } catch (e: Exception) {
                OptimizerLog.e("OptimizerStub", e.message, e)
                OptimizerStub(context)
            }
        }
    }

    /**
     * Apply the global ads config to network wrappers.
     */
    open fun applyConfig(config: GlobalConfig) {}

    /**
     * Notify network wrappers to enable test ads on their SDK if available
     */
    open fun enableTestAds() {}

    /**
     * Create all wrappers and init ad networks
     * @param config initialization params
     * @param initializationListener an initialization listener
     */
    open fun init(
        config: OptimizerConfig,
        initializationListener: OptimizedInitializationListener? = null,
        appActivities: Set<Class<out Activity>>
    ) {}

    /**
     * Notify wrappers to update consent in their networks
     */
    open fun updateNetworksConsentStatus() {}
}
