package com.brivirel.sos

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.brivirel.billing.client.billing.BillingManager
import com.brivirel.sos.variant.ScreenVariant

/**
 * Static entry point; every call forwards to SosManager.
 */
object Sos {

    /**
     * Starts configuration. Nothing takes effect until ModuleConfig.init is called.
     */
    @JvmStatic
    fun <T : Any> with(context: Application): ModuleConfig<T> =
        ModuleConfig(context)

    /**
     * Passes a new chooser config to SosManager.
     */
    @JvmStatic
    fun <T : Any> update(config: T) = SosManager.update(config)

    /**
     * Get [BillingManager].
     */
    @JvmStatic
    fun getBillingManager(context: Context, listener: BillingManager.Listener? = null): BillingManager =
        SosManager.billingManager(context, listener)

    /**
     * Show screen for [spot].
     */
    @JvmStatic
    fun show(spot: String, uri: Uri? = null, bundle: Bundle? = null) =
        SosManager.show(spot, uri, bundle)

    /**
     * Shows the given variant for the spot. No deep link is passed.
     */
    @JvmStatic
    fun show(spot: String, variant: ScreenVariant, bundle: Bundle? = null) =
        SosManager.show(variant, spot, null, bundle)

    /**
     * Try to get screen for [spot].
     */
    @JvmStatic
    fun tryGetFragment(spot: String, uri: Uri? = null, bundle: Bundle? = null) =
        SosManager.tryGetFragment(spot, uri, bundle)

    /**
     * Try to get screen for [spot].
     */
    @JvmStatic
    fun tryGetFragmentFlow(spot: String, uri: Uri? = null, bundle: Bundle? = null) =
        SosManager.tryGetFragmentFlow(spot, uri, bundle)

    /**
     * Try to get screen for [spot] or show.
     */
    @JvmStatic
    fun tryGetFragmentOrLaunch(spot: String, uri: Uri? = null, bundle: Bundle? = null) =
        SosManager.tryGetFragmentOrLaunch(spot, uri, bundle)


    /**
     * Try to get screen for [spot] or show.
     */
    @JvmStatic
    fun tryGetFragmentOrLaunchFlow(spot: String, uri: Uri? = null, bundle: Bundle? = null) =
        SosManager.tryGetFragmentOrLaunchFlow(spot, uri, bundle)

    /**
     * Wait for the screen of [spot] to close.
     * @param spot
     */
    @JvmStatic
    fun waitClose(spot: String) = SosManager.waitClose(spot)

    /**
     * Call closing result for spot
     * @param spot
     */
    @JvmStatic
    suspend fun sendClosed(spot: String) = SosManager.sendClosed(spot)

    /**
     * Observe changes of screen variant chooser.
     */
    @JvmStatic
    fun observeChooser() = SosManager.observeChooser()

    /**
     * Observes the chooser config as T, the same type parameter taken by with and update.
     */
    @JvmStatic
    fun <T : Any> observeConfig() = SosManager.observeConfig<T>()
}
