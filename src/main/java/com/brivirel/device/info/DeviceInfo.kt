package com.brivirel.device.info

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import com.adjust.sdk.Adjust
import com.brivirel.android.AppContext
import java.util.UUID

/**
 * The device: its ids and its hardware.
 */
object DeviceInfo {

    /**
     * The Google advertising id, read in the background when this object is first used; null
     * until then or when the device has none.
     */
    @Volatile
    var idfa: String? = null
        private set

    /**
     * Without an advertising id the user is taken to limit ad tracking.
     */
    val isLimitAdTrackingEnabled: Boolean
        get() = idfa == null

    /**
     * The id of this app on this device (Android's per-app-signer id), or a random one when the
     * system gives none.
     */
    @get:SuppressLint("HardwareIds")
    val idfv: String by lazy {
        Settings.Secure.getString(AppContext.app.contentResolver, Settings.Secure.ANDROID_ID)
            ?: UUID.randomUUID().toString()
    }

    val deviceName: String
        get() = Build.MODEL

    val deviceManufacturer: String
        get() = Build.MANUFACTURER

    val hardwareName: String
        get() = Build.HARDWARE

    val cpuType: String?
        get() = Build.SUPPORTED_ABIS.firstOrNull()

    /**
     * "tablet" for a smallest width of 600dp and more, else "phone".
     */
    val deviceType: String?
        get() = if (AppContext.app.resources.configuration.smallestScreenWidthDp >= 600 &&
            AppContext.app.resources.configuration.smallestScreenWidthDp != Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED
        ) "tablet" else "phone"

    /**
     * The package of the store that installed the app, null when sideloaded.
     */
    @Suppress("DEPRECATION")
    val installer: String?
        get() = AppContext.app.packageManager.getInstallerPackageName(AppContext.app.packageName)

    init {
        Adjust.getGoogleAdId(AppContext.app) { idfa = it }
    }
}
