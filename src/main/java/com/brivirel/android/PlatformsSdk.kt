package com.brivirel.android

import android.app.Application
import android.webkit.WebSettings
import com.brivirel.android.analytics.DevAnalyticsManager
import com.brivirel.android.config.Config
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.ConfigHolderFactory
import com.brivirel.android.config.DistributionType
import com.brivirel.android.config.PremiumConfiguration
import com.brivirel.android.config.byKey
import com.brivirel.android.config.config
import com.brivirel.android.ext.AppMessages4Api
import com.brivirel.android.ext.HoustonSimpleAttributionForwarder
import com.brivirel.android.ext.OemModuleApi
import com.brivirel.android.ext.WebModuleApi
import com.brivirel.android.houston.SimpleAttribution
import com.brivirel.android.init.DefaultPlatformsInfrastructureConfigProvider
import com.brivirel.android.init.InitFlowFactory
import com.brivirel.android.init.PlatformsInfrastructureConfigProvider
import com.brivirel.android.module.Module
import com.brivirel.android.verification.VerificationListener
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Main entry point for initialization. Use it with app.[Application] method [onCreate]
 */
object PlatformsSdk {

    lateinit var configHolder: ConfigHolder

    lateinit var infrastructureConfigProvider: PlatformsInfrastructureConfigProvider

    /**
     * [VerificationListener] - interface to handle the moments of start and end of verification
     */
    var verificationListener: VerificationListener? = null

    val attributionForwarder = HoustonSimpleAttributionForwarder()
    val initFlowProcessSubject: PublishSubject<Any> = PublishSubject.create<Any>()

    lateinit var premiumConfiguration: PremiumConfiguration

    private val configListeners = CopyOnWriteArrayList<OnConfigAvailableListener>()

    /**
     * Initialize Platforms SDK
     * @param app - application
     * @param listener - interface to handle the moments of start and end of
     * verification process
     */
    @Synchronized
    @JvmOverloads
    fun init(
        app: Application,
        listener: VerificationListener? = null,
        infrastructureConfigProvider: PlatformsInfrastructureConfigProvider = DefaultPlatformsInfrastructureConfigProvider()
    ) {
        Timber.d("start Platforms initialization")
        // Any earlier AppContext.init, including a direct call, makes this whole method a no-op,
        // so later arguments are ignored.
        if (AppContext.isInitialized) {
            return
        }

        AppContext.init(app)
        Timber.d("AppContext is ready")

        // Runs on its own thread and ignores any failure; the returned agent is discarded.
        initUserAgent()

        // Set before the config holder is built, because the factory and resolveDistribution both
        // read this provider.
        this.infrastructureConfigProvider = infrastructureConfigProvider
        this.verificationListener = listener
        DevAnalyticsManager.isEnabled = infrastructureConfigProvider.isDevAnalyticsEnabled()
        Timber.d("dev analytics enabled = ${DevAnalyticsManager.isEnabled}")

        configHolder = ConfigHolderFactory()
            .getConfigHolder(infrastructureConfigProvider)
        Timber.d("platforms config is parsed")
        // First read of distributionType resolves the lazy value, so configHolder must be set
        // above; for GOOGLE this also initializes the OEM module.
        Timber.d("your distribution type is $distributionType")

        premiumConfiguration = infrastructureConfigProvider.getCurrentPremiumConfiguration()
        Timber.d("your premium configuration is $premiumConfiguration")

        val initFlow = InitFlowFactory().getInitFlow()
        Timber.d("your initialization flow is $initFlow, start initialization ...")
        // The flow gets the holder built above; premiumConfiguration must already be set before it
        // starts.
        initFlow.init(configHolder)
        availableConfig()?.let { config -> configListeners.forEach { it.onConfigAvailable(config) } }
    }

    /**
     * Calls [listener] once with the current config: at once when the platforms config is already
     * parsed, else at the end of [init].
     */
    @Synchronized
    fun addConfigListener(listener: OnConfigAvailableListener) {
        val config = availableConfig()
        if (config != null) listener.onConfigAvailable(config) else configListeners.add(listener)
    }

    /**
     * The current config, or null before init and when no config matches the distribution and
     * premium configuration.
     */
    private fun availableConfig(): Config? =
        if (::configHolder.isInitialized) runCatching { currentConfig() }.getOrNull() else null

    /**
     * Distribution type given by the infrastructure provider, or [DistributionType.OEM]
     * if it is [DistributionType.GOOGLE] and the OEM module reports an OEM build
     */
    val distributionType: DistributionType by lazy { resolveDistribution(configHolder) }

    /**
     * accept source from attribution service
     */
    fun notifyLdTrack(ldTrack: String) {
        // Without a custom A/B test the track id is dropped.
        if (infrastructureConfigProvider.isCustomABTest()) {
            attributionForwarder.attributionSubject.onNext(SimpleAttribution(ldTrack))
        }
    }

    /**
     * Needs init first; before it, configHolder is uninitialized and this throws.
     */
    fun currentConfig(): Config = configHolder.config()

    /**
     * Get the value stored under [key] in the platforms config
     * @param key wanted key
     */
    fun byKey(key: String): String = configHolder.byKey(key)

    /**
     * Applies the provider's current premium configuration if it differs from the active one,
     * passes the product id to Am4 and restarts the Web module.
     */
    fun onPremiumConfigurationChanged(adapty: String? = null) {
        val newPremiumConfiguration = infrastructureConfigProvider.getCurrentPremiumConfiguration()
        // The same configuration makes this a no-op, and adapty is then ignored too.
        if (premiumConfiguration != newPremiumConfiguration) {
            Timber.d("premium configuration change requested: $premiumConfiguration -> $newPremiumConfiguration")
            premiumConfiguration = newPremiumConfiguration

            val am4 = Module.Am4.moduleInitializer
            // The product id is passed only when the Am4 module exists and adapty is given.
            if (am4 != null && adapty != null) {
                (am4 as AppMessages4Api).setProductId(adapty)
            }

            // Web restarts with the stored application, so AppContext must be initialized.
            Module.Web.moduleInitializer?.let { web ->
                (web as WebModuleApi).restart(AppContext.app)
            }
        }
    }

    /**
     * Returns false when no OEM module exists; otherwise it uses the first config of the first
     * distribution, and throws if either list is empty.
     */
    private fun checkOemBuild(configHolder: ConfigHolder): Boolean {
        return Module.Oem.moduleInitializer?.let {
            it.initModule(
                AppContext.app,
                configHolder.platformDistributionConfigs[0].configs[0]
            )
            (it as OemModuleApi).isOemBuild
        } ?: false
    }

    private fun initUserAgent() {
        thread {
            runCatching { WebSettings.getDefaultUserAgent(AppContext.app) }
        }
    }

    internal fun resolveDistribution(configHolder: ConfigHolder): DistributionType {
        val provided = infrastructureConfigProvider.getDistribution()
        // Only GOOGLE is checked; any other provided type is returned unchanged without touching
        // the OEM module.
        return if (provided == DistributionType.GOOGLE && checkOemBuild(configHolder)) {
            DistributionType.OEM
        } else {
            provided
        }
    }
}
