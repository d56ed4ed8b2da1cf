package com.brivirel.android.module

import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

/**
 * Each constant names the class whose presence on the classpath marks that module as bundled with
 * the app.
 */
enum class Module(
    val indicatorClass: String,
    val beforeInit: Long,
    val afterInit: Long
) {
    SessionTracker(
        indicatorClass = "com.brivirel.android.sessiontracker.SessionTrackerModuleInitializer",
        beforeInit = 101L,
        afterInit = 102L
    ),
    Oem(
        indicatorClass = "com.brivirel.platforms.oem.OemModuleInitializer",
        beforeInit = 103L,
        afterInit = 104L
    ),
    Am4(
        indicatorClass = "com.brivirel.am4.Am4ModuleInitializer",
        beforeInit = 105L,
        afterInit = 106L
    ),
    Advertiser(
        indicatorClass = "com.brivirel.ads.OptimizerInitModule",
        beforeInit = 107L,
        afterInit = 108L
    ),
    Houston(
        indicatorClass = "com.brivirel.android.houston.HoustonModule",
        beforeInit = 109L,
        afterInit = 110L
    ),
    Adjust(
        indicatorClass = "com.brivirel.android.AdjustInitModule",
        beforeInit = 111L,
        afterInit = 112L
    ),
    Analytics(
        indicatorClass = "com.brivirel.android.AnalyticsModuleInitializer",
        beforeInit = 113L,
        afterInit = 114L
    ),
    TransactionManager(
        indicatorClass = "com.brivirel.android.transaction.manager.TransactionManagerInitializer",
        beforeInit = 115L,
        afterInit = 116L
    ),
    Answers(
        indicatorClass = "com.crashlytics.android.answers.Answers",
        beforeInit = 117L,
        afterInit = 118L
    ),
    Auth(
        indicatorClass = "com.brivirel.platforms.auth.AuthModule",
        beforeInit = 120L,
        afterInit = 119L
    ),
    Web(
        indicatorClass = "com.brivirel.android.web.WebModule",
        beforeInit = 121L,
        afterInit = 122L
    ),
    BigFoot(
        indicatorClass = "com.brivirel.bigfoot.BigFootModuleInitializer",
        beforeInit = 123L,
        afterInit = 124L
    ),
    Consent(
        indicatorClass = "com.brivirel.consent.ConsentModuleInitializer",
        beforeInit = 125L,
        afterInit = 126L
    ),
    DeviceInfo(
        indicatorClass = "com.brivirel.device.info.DeviceInfoModuleInitializer",
        beforeInit = 127L,
        afterInit = 128L
    ),
    Braze(
        indicatorClass = "com.brivirel.braze.BrazeModuleInitializer",
        beforeInit = 129L,
        afterInit = 130L
    ),
    Billing(
        indicatorClass = "com.brivirel.billing.client.BillingModule",
        beforeInit = 131L,
        afterInit = 132L
    ),
    Amplitude(
        indicatorClass ="com.brivirel.amplitude.AmplitudeModuleInitializer",
        beforeInit = 133L,
        afterInit = 134L
    );

    /**
     * Each constant has its own cache, keyed by indicatorClass, so the initializer is normally
     * looked up and constructed only once.
     */
    private val initializerCache by lazy { ConcurrentHashMap<String, ModuleInitializer>() }

    private fun fromCache(indicator: String): ModuleInitializer? = initializerCache[indicator]

    private fun instantiate(indicator: String): ModuleInitializer {
        // Needs a public no-argument constructor. A missing class, or an instance that is not a
        // ModuleInitializer, throws here and is caught by the caller.
        return Class.forName(indicator).newInstance() as ModuleInitializer
    }

    /**
     * Returns null when the module class is absent or cannot be created. Failures are logged,
     * never thrown.
     */
    val moduleInitializer: ModuleInitializer? get() {
        var moduleInitializer: ModuleInitializer? = null

        if (ModuleChecker.isModuleExists(this)) {
            try {
                moduleInitializer = fromCache(indicatorClass)
                if (moduleInitializer == null) {
                    moduleInitializer = instantiate(indicatorClass)
                    initializerCache[indicatorClass] = moduleInitializer
                }
            } catch (e: Exception) {
                Timber.w("Load of module $indicatorClass failed")
                e.printStackTrace()
            }
        } else {
            Timber.w("Load of module $indicatorClass failed - doesn't exist")
        }

        return moduleInitializer
    }

    fun logModuleConfigAbsent() {
        // toString() gives the constant name, so the log reads e.g. "Braze module init failed...".
        Timber.e("%s module init failed. Module config is not provided. Check your platforms sdk config json.", toString())
    }
}
