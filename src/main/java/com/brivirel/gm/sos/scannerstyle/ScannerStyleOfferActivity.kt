/*
 * Shows an offer screen whose buttons are filled in from billing product details. setupViews sets
 * the content view and labels the trial button from ctaKey and isUppercase. handleDetails then
 * wires the trial button to the first subscription when it has a trial. It wires the plain button
 * to the second subscription, or the first if there is only one, with price text.
 */
package com.brivirel.gm.sos.scannerstyle

import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.inapp.hasTrial
import com.brivirel.gm.inapp.price
import com.brivirel.gm.sos.BaseSosActivity
import com.brivirel.gm.sos.SosConsts
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.ActivityScannerStyleSosBinding
import java.util.Locale

class ScannerStyleOfferActivity : BaseSosActivity() {

    /**
     * Lazy, so the binding is inflated once on first use and shared by setupViews and
     * handleDetails.
     */
    private val binding by lazy { ActivityScannerStyleSosBinding.inflate(layoutInflater) }

    /**
     * When subscriptionsDetails is null, no button text or listener is changed.
     */
    override fun handleDetails(details: ProductsDetails) {
        details.subscriptionsDetails?.let { subsDetails ->
            subsDetails[0]?.takeIf { it.skuDetails.hasTrial }?.apply {
                // Wired only when the first entry is non-null and its skuDetails has a trial.
                binding.btnSubscribeWithTrial.setOnClickListener {
                    startSubscription(skuDetails)
                }
                binding.btnSubscribeWithTrial.show()
            }
            (if (subsDetails.size > 1) subsDetails[1] else subsDetails[0])?.let { subDetails ->
                val pricePerId = when (subDetails.skuDetails.sku) {
                    "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_price_per_month
                    in SosConsts.YEAR_SUBS -> R.string.sos_price_per_year
                    else -> R.string.sos_price_per_month
                }
                // With one entry, index 0 backs both buttons; with two or more, index 1 is used
                // here and later entries are ignored. Both the one named SKU branch and the else
                // branch give per-month wording, so only membership in SosConsts.YEAR_SUBS selects
                // per-year.
                binding.btnSubscribe.text = (getString(pricePerId, subDetails.skuDetails.price))
                binding.btnSubscribe.setOnClickListener {
                    startSubscription(subDetails.skuDetails)
                }
            }
        }
    }

    override fun setupViews() {
        setContentView(binding.root)
        binding.btnClose.setOnClickListener { onCloseButtonClick() }
        // A null ctaKey falls back to "join".
        val key = ctaKey ?: "join"
        // Lowercasing lets "Try" or "TRY" match. Any unrecognised key gets the same label as
        // "join".
        val btnTextId = when (key.lowercase(Locale.getDefault())) {
            "join" -> R.string.sos_itranslate_join_with_trial
            "try" -> R.string.sos_try_for_free
            "continue" -> R.string.tutorial_continue
            else -> R.string.sos_itranslate_join_with_trial
        }
        // isUppercase changes only how the label is displayed, and only on the trial button.
        binding.btnSubscribeWithTrial.isAllCaps = isUppercase
        binding.btnSubscribeWithTrial.setText(btnTextId)
    }
}
