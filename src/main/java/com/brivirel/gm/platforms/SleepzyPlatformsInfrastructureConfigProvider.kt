/*
 * Supplies the settings that the platforms infrastructure reads: asset paths, debug and encryption
 * flags, premium state, the activities it manages, advertising and Adjust hooks. It is also the
 * Houston callback, so every Houston config passes through here into houstonConfigForwarder. With
 * the default BehaviorSubject, late subscribers receive the latest config. The constructor seeds
 * the forwarder with the asset's default config, onConfigReady sets up Sos and then forwards the
 * delivered config, and onConfigUpdated forwards later ones. sosInitForwarder emits true each time
 * Sos is set up.
 */
package com.brivirel.gm.platforms

import android.app.Activity
import android.app.Application
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.brivirel.ads.AdvertiserApi
import com.brivirel.android.AdjustExtenderApi
import com.brivirel.android.config.PremiumConfiguration
import com.brivirel.android.houston.GsonHoustonConfigConverter
import com.brivirel.android.houston.HoustonCallback
import com.brivirel.android.houston.HoustonConfigConverter
import com.brivirel.android.houston.HoustonConfigLoader
import com.brivirel.android.houston.HoustonExtenderApi
import com.brivirel.android.init.PlatformsInfrastructureConfigProvider
import com.brivirel.gm.app.App
import com.brivirel.gm.common.GeneralPrefs
import com.brivirel.gm.houston.HoustonSleepzyConfig
import com.brivirel.gm.houston.SubscriptionConfig
import com.brivirel.gm.main.impl.MainActivity
import com.brivirel.gm.sos.SosVariantChooser
import com.brivirel.gm.sos.freepaid.FreePaidOfferActivity
import com.brivirel.gm.sos.itranslate.ItranslateOfferActivity
import com.brivirel.gm.sos.olditranslate.OldItranslateOfferActivity
import com.brivirel.gm.sos.onboarding.freepaid.FreePaidOnboardingOfferActivity
import com.brivirel.gm.sos.onboarding.old.OldOnboardingOfferActivity
import com.brivirel.gm.sos.onboarding.scannerstyle.ScannerStyleOnboardingOfferActivity
import com.brivirel.gm.sos.onboarding.values.ValuesOnboardingOfferActivity
import com.brivirel.gm.sos.onboarding.valuestwobuttons.ValuesTwoButtonsOnboardingOfferActivity
import com.brivirel.gm.sos.onboarding.valueswithoutprice.ValuesWithoutPriceOnboardingOfferActivity
import com.brivirel.gm.sos.scannerstyle.ScannerStyleOfferActivity
import com.brivirel.gm.sos.values.ValuesOfferActivity
import com.brivirel.gm.sos.valuestwobuttons.ValuesTwoButtonsOfferActivity
import com.brivirel.gm.sos.valueswithoutprice.ValuesWithoutPriceOfferActivity
import com.brivirel.sos.Sos
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import org.json.JSONObject
import timber.log.Timber

/**
 * Both forwarders are constructor parameters, so callers can pass their own Subjects; only the
 * defaults are BehaviorSubjects that replay the last value.
 */
class SleepzyPlatformsInfrastructureConfigProvider(
        private val app: Application,
        private val houstonConfigForwarder: Subject<HoustonSleepzyConfig> = BehaviorSubject.create(),
        private val sosInitForwarder: Subject<Boolean> = BehaviorSubject.create(),
        private val generalPrefs: GeneralPrefs
) : PlatformsInfrastructureConfigProvider, HoustonExtenderApi<HoustonSleepzyConfig>,
    HoustonCallback<HoustonSleepzyConfig>,
    AdjustExtenderApi,
    AdvertiserApi {

    init {
        // Until the remote config arrives, the offer router reads the default config asset.
        app.assets.open(getHoustonDefaultConfigAssetPath()).reader().use {
            // getJSONObject throws if the asset has no "DEFAULT" object, and a missing asset makes
            // open throw, so either failure aborts construction.
            val default = JSONObject(it.readText()).getJSONObject("DEFAULT")
            // The converter and asset-path methods called here depend on no constructor state, so
            // they can run during init.
            houstonConfigForwarder.onNext(getHoustonConfigConverter().convert(default))
        }
    }

    /**
     * Hard-coded, so isServerEncryptionEnabled below always returns true.
     */
    override fun isDebug(): Boolean = false

    override fun getConfigAssetPath() = "platforms/platforms_config.json"

    /**
     * Returns [PremiumConfiguration.PREMIUM] if user can use premium functions(eg: App.isPremium())
     * In any other cases returns [PremiumConfiguration.FREE]
     */
    override fun getCurrentPremiumConfiguration(): PremiumConfiguration {
        // Read on every call, so the result follows the app's current premium flag rather than a
        // cached value.
        return if (App.get().isPremium) {
            PremiumConfiguration.PREMIUM
        } else {
            PremiumConfiguration.FREE
        }
    }

    override fun getHoustonDefaultConfigAssetPath(): String = "houston/default_config.json"

    override fun getHoustonConfigConverter(): HoustonConfigConverter<HoustonSleepzyConfig> {
        // A new converter is created on each call, including the one made during init.
        return GsonHoustonConfigConverter(HoustonSleepzyConfig::class.java)
    }

    override fun isServerEncryptionEnabled() = !isDebug()

    override fun getHoustonCallback(): HoustonCallback<HoustonSleepzyConfig> {
        // Returning this routes onConfigReady and onConfigUpdated to this instance.
        return this
    }

    /**
     * Sos is set up before the config Houston delivers is forwarded, so sosInitForwarder has
     * emitted true before this config reaches subscribers; the default config, which init forwards,
     * comes first.
     */
    override fun onConfigReady(ldTrackId: String, config: HoustonSleepzyConfig) {
        initSos()
        houstonConfigForwarder.onNext(config)
    }

    override fun onConfigUpdated(config: HoustonSleepzyConfig) {
        // Unlike onConfigReady, this does not touch Sos; it only forwards and logs the new config.
        houstonConfigForwarder.onNext(config)
        Timber.tag("HOUSTON").i("Config updated: %s", config)
    }

    private fun initSos() {
        // Sos is set up with a freshly built HoustonSleepzyConfig rather than the one Houston
        // delivered, and the chooser returns a new SosVariantChooser whatever config it is given.
        Sos.with<HoustonSleepzyConfig>(app)
                .screenVariantChooser { _: HoustonSleepzyConfig? -> SosVariantChooser() }
                .withConfig(HoustonSleepzyConfig(SubscriptionConfig(), ""))
                .deepLinkUrlScheme("")
                .init()
        // Emitted only after init() returns; if onConfigReady fires again, Sos is set up again and
        // true is emitted again.
        sosInitForwarder.onNext(true)
    }

    override fun onHoustonInitialized(loader: HoustonConfigLoader) {
        // Asks the loader to retrieve the config as soon as Houston reports it is initialized.
        loader.forceConfigRetrieval(3000L)
    }

    /**
     * A Set, so order carries no meaning and repeated entries would collapse into one.
     */
    override fun provideAppActivities(): Set<Class<out Activity>> = setOf(
            MainActivity::class.java,
            OldItranslateOfferActivity::class.java,
            ItranslateOfferActivity::class.java,
            ValuesOfferActivity::class.java,
            ValuesTwoButtonsOfferActivity::class.java,

            OldOnboardingOfferActivity::class.java,
            ValuesOnboardingOfferActivity::class.java,
            ValuesTwoButtonsOnboardingOfferActivity::class.java,
            ScannerStyleOfferActivity::class.java,

            FreePaidOfferActivity::class.java,

            ValuesWithoutPriceOfferActivity::class.java,

            FreePaidOnboardingOfferActivity::class.java,
            ScannerStyleOnboardingOfferActivity::class.java,
            ValuesWithoutPriceOnboardingOfferActivity::class.java
    )

    override fun enableTestAds() = false

    /**
     * Read from preferences on every call, so a changed override applies to the next lookup.
     */
    override fun advertiserConfigUrl(): String = generalPrefs.adsUrlOverride

    override fun advertiserDefaultConfigAssetPath(): String = "ads/config.json"

    override fun provideAdjustAttributionChangedListener(): OnAttributionChangedListener {
        return OnAttributionChangedListener { attribution ->
            logAttribution(attribution)
        }
    }

    private fun logAttribution(attribution: AdjustAttribution) {
        // Only the campaign is logged; the rest of the attribution is dropped.
        Timber.d("attribution %s", attribution.campaign)
    }
}
