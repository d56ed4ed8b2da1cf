/*
 * Starts the Adjust SDK once from the app config and sends track-id events to it. initModule stops
 * early when the config has no Adjust section. Otherwise it builds the SDK config from that
 * section and a debug-dependent environment, and attaches an attribution listener only when the
 * infrastructure provider offers one. After Adjust.onCreate it registers activity callbacks that
 * forward resume and pause to Adjust. The two track methods differ only in which event token of
 * the houston section they read; both call track, which sends nothing when that token is null.
 */
package com.brivirel.android

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.annotation.Keep
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.brivirel.android.config.Config
import com.brivirel.android.ext.AdjustApi
import com.brivirel.android.module.Module
import com.brivirel.android.module.ModuleInitializer

/**
 * The Adjust module: starts the Adjust SDK with the "adjust" section and tracks the Houston track
 * ids with the event tokens of the "houston" section. Without the "adjust" section the SDK is not
 * started, and without a token nothing is tracked.
 */
@Keep
class AdjustInitModule : ModuleInitializer, AdjustApi {

    override fun initModule(app: Application, config: Config) {
        // Without an Adjust section, this logs and returns; the SDK is not created and no
        // callbacks are registered.
        val adjust = config.adjustConfig ?: return Module.Adjust.logModuleConfigAbsent()
        // Debug builds report to Adjust's sandbox environment and all others to production, so
        // test traffic stays out of production data.
        val environment = if (PlatformsSdk.infrastructureConfigProvider.isDebug()) {
            com.adjust.sdk.AdjustConfig.ENVIRONMENT_SANDBOX
        } else {
            com.adjust.sdk.AdjustConfig.ENVIRONMENT_PRODUCTION
        }
        val adjustConfig = com.adjust.sdk.AdjustConfig(app, adjust.adjustAppToken, environment).apply {
            setAppSecret(adjust.adjustAppSecretId, adjust.adjustAppInfo1, adjust.adjustAppInfo2, adjust.adjustAppInfo3, adjust.adjustAppInfo4)
            (PlatformsSdk.infrastructureConfigProvider as? AdjustExtenderApi)?.let {
                setOnAttributionChangedListener(it.provideAdjustAttributionChangedListener())
            }
        }
        Adjust.onCreate(adjustConfig)
        // Registered only after Adjust.onCreate, so the forwarded resume and pause calls reach an
        // SDK this module has already created.
        app.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    override fun trackLdTrackId(ldTrackId: String, deviceConfig: Config) {
        // A null houston section gives a null token here, which track ignores.
        track(deviceConfig.houstonConfig?.ldTrackAdjustEventToken, ldTrackId)
    }

    override fun trackSubLdTrackId(ldTrackId: String, deviceConfig: Config) {
        track(deviceConfig.houstonConfig?.subldTrackAdjustEventToken, ldTrackId)
    }

    private fun track(eventToken: String?, ldTrackId: String) {
        if (eventToken == null) return
        // Sends one event per call with the track id as callback parameter "ld_track_id". Repeated
        // calls send repeated events.
        Adjust.trackEvent(AdjustEvent(eventToken).apply { addCallbackParameter("ld_track_id", ldTrackId) })
    }

    /**
     * Adjust counts sessions from the app's resumed and paused activities.
     */
    private class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        /**
         * Resume and pause are the only callbacks forwarded; the other five do nothing.
         */
        override fun onActivityResumed(activity: Activity) = Adjust.onResume()
        override fun onActivityPaused(activity: Activity) = Adjust.onPause()
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = Unit
        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = Unit
    }
}
