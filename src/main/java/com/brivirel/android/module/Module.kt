/*
 * Maps each optional feature module to the class whose presence marks it as bundled, plus a pair
 * of Long values taken from InitState for before and after its start-up. Callers read
 * moduleInitializer. It first asks ModuleChecker whether that class loads, then either reuses a
 * cached instance or builds one by reflection and casts it to ModuleInitializer. After a
 * successful build, later reads return the cached instance. A failed build returns null and is
 * tried again on the next read. logModuleConfigAbsent only writes an error log.
 */
package com.brivirel.android.module

import com.brivirel.android.init.InitState
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

enum class Module(
    val indicatorClass: String,
    val beforeInit: Long,
    val afterInit: Long
) {
    SessionTracker(
        indicatorClass = "com.brivirel.android.sessiontracker.SessionTrackerModuleInitializer",
        beforeInit = InitState.BEFORE_SESSION_TRACKER,
        afterInit = InitState.AFTER_SESSION_TRACKER
    ),
    Oem(
        indicatorClass = "com.brivirel.platforms.oem.OemModuleInitializer",
        beforeInit = InitState.BEFORE_OEM,
        afterInit = InitState.AFTER_OEM
    ),
    Am4(
        indicatorClass = "com.brivirel.am4.Am4ModuleInitializer",
        beforeInit = InitState.BEFORE_AM4,
        afterInit = InitState.AFTER_AM4
    ),
    Advertiser(
        indicatorClass = "com.brivirel.ads.OptimizerInitModule",
        beforeInit = InitState.BEFORE_ADVERTISER,
        afterInit = InitState.AFTER_ADVERTISER
    ),
    Houston(
        indicatorClass = "com.brivirel.android.houston.HoustonModule",
        beforeInit = InitState.BEFORE_HOUSTON,
        afterInit = InitState.AFTER_HOUSTON
    ),
    Adjust(
        indicatorClass = "com.brivirel.android.AdjustInitModule",
        beforeInit = InitState.BEFORE_ADJUST,
        afterInit = InitState.AFTER_ADJUST
    ),
    Analytics(
        indicatorClass = "com.brivirel.android.AnalyticsModuleInitializer",
        beforeInit = InitState.BEFORE_ANALYTICS,
        afterInit = InitState.AFTER_ANALYTICS
    ),
    TransactionManager(
        indicatorClass = "com.brivirel.android.transaction.manager.TransactionManagerInitializer",
        beforeInit = InitState.BEFORE_TM,
        afterInit = InitState.AFTER_TM
    ),
    Answers(
        indicatorClass = "com.crashlytics.android.answers.Answers",
        beforeInit = InitState.BEFORE_ANSWERS,
        afterInit = InitState.AFTER_ANSWERS
    ),
    Auth(
        indicatorClass = "com.brivirel.platforms.auth.AuthModule",
        beforeInit = InitState.BEFORE_AUTH,
        afterInit = InitState.AFTER_AUTH
    ),
    Web(
        indicatorClass = "com.brivirel.android.web.WebModule",
        beforeInit = InitState.BEFORE_WEB,
        afterInit = InitState.AFTER_WEB
    ),
    BigFoot(
        indicatorClass = "com.brivirel.bigfoot.BigFootModuleInitializer",
        beforeInit = InitState.BEFORE_BIG_FOOT,
        afterInit = InitState.AFTER_BIG_FOOT
    ),
    Consent(
        indicatorClass = "com.brivirel.consent.ConsentModuleInitializer",
        beforeInit = InitState.BEFORE_CONSENT,
        afterInit = InitState.AFTER_CONSENT
    ),
    DeviceInfo(
        indicatorClass = "com.brivirel.device.info.DeviceInfoModuleInitializer",
        beforeInit = InitState.BEFORE_DEVICE_INFO,
        afterInit = InitState.AFTER_DEVICE_INFO
    ),
    Braze(
        indicatorClass = "com.brivirel.braze.BrazeModuleInitializer",
        beforeInit = InitState.BEFORE_BRAZE,
        afterInit = InitState.AFTER_BRAZE
    ),
    Billing(
        indicatorClass = "com.brivirel.billing.client.BillingModule",
        beforeInit = InitState.BEFORE_BILLING,
        afterInit = InitState.AFTER_BILLING
    ),
    Amplitude(
        indicatorClass ="com.brivirel.amplitude.AmplitudeModuleInitializer",
        beforeInit = InitState.BEFORE_AMPLITUDE,
        afterInit = InitState.AFTER_AMPLITUDE
    );

    /**
     * Each enum constant gets its own lazily created map keyed by indicatorClass. Since a constant
     * has exactly one indicatorClass, the map holds at most one entry.
     */
    private val initializerCache by lazy { ConcurrentHashMap<String, ModuleInitializer>() }

    private fun fromCache(indicator: String): ModuleInitializer? = initializerCache[indicator]

    private fun instantiate(indicator: String): ModuleInitializer {
        // Calls the no-argument constructor. A missing class, a failing constructor or a class
        // that is not a ModuleInitializer throws, and the getter catches that.
        return Class.forName(indicator).newInstance() as ModuleInitializer
    }

    val moduleInitializer: ModuleInitializer? get() {
        var moduleInitializer: ModuleInitializer? = null

        // ModuleChecker also caches absence. So for a class that is not packaged, every read logs
        // this warning without repeating the class lookup.
        if (ModuleChecker.isModuleExists(this)) {
            try {
                moduleInitializer = fromCache(indicatorClass)
                if (moduleInitializer == null) {
                    moduleInitializer = instantiate(indicatorClass)
                    // The instance is stored only after a successful build. On an exception
                    // nothing is cached and the getter returns null.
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
        // toString() gives the constant name, so Billing logs "Billing module init failed. ...".
        Timber.e("%s module init failed. Module config is not provided. Check your platforms sdk config json.", toString())
    }
}
