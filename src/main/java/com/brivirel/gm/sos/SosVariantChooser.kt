/*
 * Picks the offer activity to open for a subscription screen request, given a spot name or a deep
 * link. chooseScreenVariant uses the spot name when one is given and otherwise takes a spot name
 * from the deep link. getSpotByName resolves that name to a Spot from the HoustonSleepzyConfig
 * held by App. chooseVariantBySpot then uses the spot's screenId to choose an activity class. It
 * wraps that class in an OfferScreenVariant with the spot's products, CTA key, uppercase flag and
 * the original spot name. Unknown spot names fall back to the banner spot, and unknown screen ids
 * fall back to ItranslateOfferActivity.
 */
package com.brivirel.gm.sos

import android.net.Uri
import com.brivirel.gm.app.App
import com.brivirel.gm.houston.HoustonSleepzyConfig
import com.brivirel.gm.houston.Spot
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
import com.brivirel.sos.ScreenVariantChooser
import com.brivirel.sos.variant.ScreenVariant

class SosVariantChooser : ScreenVariantChooser {

    /**
     * Returns null only when both arguments are null; a non-null spot wins even when a deep link
     * is also given.
     */
    override fun chooseScreenVariant(spot: String?, deepLink: Uri?): ScreenVariant? {
        return when {
            spot != null -> chooseVariantBySpot(spot)
            deepLink != null -> chooseVariantByDeepLink(deepLink)
            else -> null
        }
    }

    private fun chooseVariantByDeepLink(deepLink: Uri?): ScreenVariant {
        // The host in the URI is taken as the spot name
        val spot = deepLink?.host ?: "TabBarBanner"
        // A URI without a host uses TabBarBanner. A host that matches none of the names in
        // getSpotByName also ends on the banner spot, so this path always yields a variant.
        return chooseVariantBySpot(spot)
    }

    /**
     * Only the oldonboarding, values2buttons and values2buttonsonboarding branches pass
     * subscribeAnnually; the other branches leave that argument out. The pairs are used exactly as
     * written: "valuesonboarding" opens ValuesOfferActivity and "valuesboarding" opens
     * ValuesOnboardingOfferActivity.
     */
    private fun chooseVariantBySpot(spot: String): ScreenVariant {
        val spotData = getSpotByName(spot)

        // lowercase() is locale-invariant, so screenId matching ignores case and does not depend
        // on the device language. For example, "Values2Buttons" becomes "values2buttons" and opens
        // ValuesTwoButtonsOfferActivity.
        return when (spotData.screenId.lowercase()) {
            "olditranslate" -> OfferScreenVariant(OldItranslateOfferActivity::class.java,
                    spotData.screenId,
                    spotData.products,
                    spotData.ctaKey,
                    spot,
                    spotData.isUppercase)
            "itranslate" -> OfferScreenVariant(ItranslateOfferActivity::class.java,
                    spotData.screenId,
                    spotData.products,
                    spotData.ctaKey,
                    spot,
                    spotData.isUppercase)
            "oldonboarding" -> OfferScreenVariant(OldOnboardingOfferActivity::class.java,
                    spotData.screenId,
                    spotData.products,
                    spotData.ctaKey,
                    spot,
                    spotData.isUppercase,
                    spotData.subscribeAnnually)
            "freepaid" -> OfferScreenVariant(FreePaidOfferActivity::class.java,
                    spotData.screenId,
                    spotData.products,
                    spotData.ctaKey,
                    spot,
                    spotData.isUppercase)
            "freepaidonboarding" -> OfferScreenVariant(FreePaidOnboardingOfferActivity::class.java,
                    spotData.screenId,
                    spotData.products,
                    spotData.ctaKey,
                    spot,
                    spotData.isUppercase)
            "valueswithoutprice" -> OfferScreenVariant(ValuesWithoutPriceOfferActivity::class.java,
                    spotData.screenId,
                    spotData.products,
                    spotData.ctaKey,
                    spot,
                    spotData.isUppercase)
            "values2buttons" -> OfferScreenVariant(ValuesTwoButtonsOfferActivity::class.java,
                    spotData.screenId,
                    spotData.products,
                    spotData.ctaKey,
                    spot,
                    spotData.isUppercase,
                    spotData.subscribeAnnually)
            "valuesonboarding" -> OfferScreenVariant(ValuesOfferActivity::class.java,
                    spotData.screenId,
                    spotData.products,
                    spotData.ctaKey,
                    spot,
                    spotData.isUppercase)
            "valueswithoutpriceonboarding" -> OfferScreenVariant(ValuesWithoutPriceOnboardingOfferActivity::class.java,
                    spotData.screenId,
                    spotData.products,
                    spotData.ctaKey,
                    spot,
                    spotData.isUppercase)
            "values2buttonsonboarding" -> OfferScreenVariant(ValuesTwoButtonsOnboardingOfferActivity::class.java,
                    spotData.screenId,
                    spotData.products,
                    spotData.ctaKey,
                    spot,
                    spotData.isUppercase,
                    spotData.subscribeAnnually)
            "valuesboarding" -> OfferScreenVariant(ValuesOnboardingOfferActivity::class.java,
                    spotData.screenId,
                    spotData.products,
                    spotData.ctaKey,
                    spot,
                    spotData.isUppercase)
            "scannerstyleonboarding" -> OfferScreenVariant(ScannerStyleOnboardingOfferActivity::class.java,
                    spotData.screenId,
                    spotData.products,
                    spotData.ctaKey,
                    spot,
                    spotData.isUppercase)
            "scannerstyle" -> OfferScreenVariant(ScannerStyleOfferActivity::class.java,
                    spotData.screenId,
                    spotData.products,
                    spotData.ctaKey,
                    spot,
                    spotData.isUppercase)
            else -> OfferScreenVariant(ItranslateOfferActivity::class.java,
                    spotData.screenId,
                    spotData.products,
                    spotData.ctaKey,
                    spot,
                    spotData.isUppercase)
        }
    }

    /**
     * Spot names match exactly and are case-sensitive, unlike screenId. For example, "settings" is
     * not matched and gets the banner spot.
     */
    private fun getSpotByName(spot: String): Spot {
        // The as cast throws if the config value is not a HoustonSleepzyConfig, and also when it
        // is null.
        val subsSpots = (App.get().houstonConfig.value as HoustonSleepzyConfig).subscriptionSpots

        // The deep link spot is spelled "Deeplink", so a deep link whose host is "DeepLink" falls
        // through to the banner spot.
        return when (spot)
        {
            "Onboarding" -> subsSpots.onboarding
            "TabBarBanner" -> subsSpots.banner
            "Settings" -> subsSpots.settings
            "SleepRecordings" -> subsSpots.sleepRecordings
            "SleepNotes" -> subsSpots.sleepNotes
            "Trends" -> subsSpots.trends
            "NightMusicMenu" -> subsSpots.nightMusicMenu
            "NightMusicSettings" -> subsSpots.nightMusicSettings
            "SleepNotesSettings" -> subsSpots.sleepNotesSettings

            "Deeplink" -> subsSpots.deepLink
            "OldOnboarding" -> subsSpots.oldOnboarding
            "ValuesOnboarding" -> subsSpots.valuesOnboarding
            "ValuesTwoButtonsOnboarding" -> subsSpots.valuesTwoButtonsOnboarding
            else -> subsSpots.banner
        }
    }

}
