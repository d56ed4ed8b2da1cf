/*
 * Loads ad network wrappers by class name and drives them through exec string commands, alongside
 * direct calls to the AppLovin SDK. init must run first: it fills the wrapper fields, registers
 * activity pause and resume forwarding, starts the SDK and pushes consent. Before init, or when a
 * wrapper class is missing, wrapper calls in the other methods are skipped, because every field is
 * nullable and reached through ?. calls.
 */
package com.brivirel.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import com.ads.config.global.GlobalConfig
import com.ads.config.optimizer.OptimizerConfig
import com.brivirel.ads.OptimizerNetworkWrapper.Companion.CALL_ENABLE_TEST_ADS
import com.brivirel.ads.OptimizerNetworkWrapper.Companion.CALL_INIT
import com.brivirel.ads.OptimizerNetworkWrapper.Companion.CALL_SET_REPORT_LOCATION
import com.brivirel.ads.OptimizerNetworkWrapper.Companion.CALL_UPDATE_CONSENT
import com.applovin.sdk.AppLovinSdk

/**
 * Main Optimizer class.
 * This class serves as an entry point for the module.
 */
@Keep
internal class OptimizerExtended private constructor(context: Context) : OptimizerStub(context) {

    private var appLovinWrapper: OptimizerNetworkWrapper? = null
    private var facebookWrapper: OptimizerNetworkWrapper? = null
    private var adMobWrapper: OptimizerNetworkWrapper? = null
    private var verveWrapper: OptimizerNetworkWrapper? = null
    private var vungleWrapper: OptimizerNetworkWrapper? = null
    private var fyberWrapper: OptimizerNetworkWrapper? = null
    private var ironSourceWrapper: OptimizerNetworkWrapper? = null
    private var smaatoWrapper: OptimizerNetworkWrapper? = null
    private var pangleWrapper: OptimizerNetworkWrapper? = null
    private var inmobiWrapper: OptimizerNetworkWrapper? = null
    private var googleAMWrapper: OptimizerNetworkWrapper? = null
    private var pubmaticWrapper: OptimizerNetworkWrapper? = null
    private var molocoWrapper: OptimizerNetworkWrapper? = null
    private var mobileFuseWrapper: OptimizerNetworkWrapper? = null

    companion object {

        /**
         * OptimizerStub.getInstance finds this method reflectively by name and its Context
         * parameter, so both must stay unchanged. Each call builds a new instance.
         */
        @Keep
        @JvmStatic
        fun getInstance(context: Context): OptimizerExtended = OptimizerExtended(context)

    }

    /**
     * The AppLovin SDK location flag is set directly, so it changes even when the two wrappers are
     * not loaded.
     */
    private fun enableLocation(enable: Boolean) {
        smaatoWrapper?.exec(CALL_SET_REPORT_LOCATION, enable)
        verveWrapper?.exec(CALL_SET_REPORT_LOCATION, enable)
        AppLovinSdk.getInstance(mContext).settings.setLocationCollectionEnabled(enable)
    }

    /**
     * A class that is missing, fails in its no-argument constructor or is not an
     * OptimizerNetworkWrapper is logged and yields null instead of failing init. Catching Error
     * also covers linkage failures of absent network libraries.
     */
    @Keep
    private fun loadNetworkWrapper(className: String): OptimizerNetworkWrapper? {
        try {
            return Class.forName(className).newInstance() as OptimizerNetworkWrapper
        } catch (e: Error) {
            OptimizerLog.e("Failed to load wrapper", e.message, e)
        } catch (e: Exception) {
            OptimizerLog.e("Failed to load wrapper", e.message, e)
        }
        return null
    }

    override fun applyConfig(config: GlobalConfig) {
        enableLocation(config.isLocationEnabled)

        // When storeUrl is null, that wrapper gets no init call.
        config.storeUrl?.let { url ->
            pubmaticWrapper?.exec(CALL_INIT, url)
        }
    }

    override fun enableTestAds() {
        // Argument shapes differ by wrapper: one receives the context and the others a true flag.
        facebookWrapper?.exec(CALL_ENABLE_TEST_ADS, mContext)
        adMobWrapper?.exec(CALL_ENABLE_TEST_ADS, true)
        verveWrapper?.exec(CALL_ENABLE_TEST_ADS, true)
        vungleWrapper?.exec(CALL_ENABLE_TEST_ADS, true)
    }

    override fun init(
        config: OptimizerConfig,
        initializationListener: OptimizedInitializationListener?,
        appActivities: Set<Class<out Activity>>
    ) {
        // Each name must match a class on the classpath; otherwise that field stays null.
        appLovinWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.AppLovinWrapper")
        adMobWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.AdMobWrapper")
        facebookWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.FacebookWrapper")
        fyberWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.FyberWrapper")
        smaatoWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.SmaatoWrapper")
        verveWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.VerveWrapper")
        vungleWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.VungleWrapper")
        ironSourceWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.IronSourceWrapper")
        pangleWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.PangleWrapper")
        inmobiWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.InmobiWrapper")
        googleAMWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.GoogleAMWrapper")
        mobileFuseWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.MobileFuseWrapper")
        pubmaticWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.PubmaticWrapper")
        molocoWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.MolocoWrapper")

        val app = mContext.applicationContext as Application

        // Only one wrapper receives activity pause and resume events. A null entry is skipped by
        // the processor.
        OptimizerActivityLifecycleProcessor(
            app,
            listOf(
                ironSourceWrapper
            ),
            appActivities
        ).also { app.registerActivityLifecycleCallbacks(it) }

        AppLovinSdk.getInstance(mContext).setMediationProvider("max")
        // The listener fires from the SDK completion callback and not when init returns, so
        // networks may not be ready yet when init finishes.
        AppLovinSdk.getInstance(mContext).initializeSdk { sdkConfig ->
            OptimizerLog.i("OptimizerStub", "Applovin initialization finished")
            initializationListener?.onInitializationFinished()
        }
        // Consent is pushed right after initialization starts, without waiting for the callback.
        updateNetworksConsentStatus()
    }

    override fun updateNetworksConsentStatus() {
        appLovinWrapper?.exec(CALL_UPDATE_CONSENT, mContext)
        fyberWrapper?.exec(CALL_UPDATE_CONSENT, mContext)
        verveWrapper?.exec(CALL_UPDATE_CONSENT, mContext)
        vungleWrapper?.exec(CALL_UPDATE_CONSENT, mContext)
        ironSourceWrapper?.exec(CALL_UPDATE_CONSENT, mContext)
        facebookWrapper?.exec(CALL_UPDATE_CONSENT, mContext)
    }
}
