/*
 * Shows a one-subscription offer: setupViews inflates the layout and sets the call-to-action
 * label, then handleDetails fills the description from the first loaded subscription and binds the
 * subscribe button to it. Both work on one lazily inflated binding, and clicks go through
 * companion helpers to the base activity's purchase and close methods.
 */
package com.brivirel.gm.sos.values

import android.view.View
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.billing.client.billing.SubscriptionDetails
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.inapp.hasTrial
import com.brivirel.gm.inapp.price
import com.brivirel.gm.sos.BaseSosActivity
import com.brivirel.gm.sos.SosConsts
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.ActivityValuesSosBinding
import java.util.Locale

class ValuesOfferActivity : BaseSosActivity() {

    private val binding: ActivityValuesSosBinding by lazy {
        ActivityValuesSosBinding.inflate(layoutInflater)
    }

    override fun handleDetails(details: ProductsDetails) {
        // Runs only when subscriptionsDetails is non-null and its first element is non-null; any
        // later entries are ignored.
        details.subscriptionsDetails?.get(0)?.let { item ->
            val price = item.skuDetails.price
            val subscriptionDescription: Int
            var descText = ""

            // The named SKU and the fallback both give the monthly text, so only membership in
            // SosConsts.YEAR_SUBS selects the yearly one.
            subscriptionDescription = when {
                item.skuDetails.sku == "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_desc_month
                SosConsts.YEAR_SUBS.contains(item.skuDetails.sku) -> R.string.sos_desc_year
                else -> R.string.sos_desc_month
            }

            if (item.skuDetails.hasTrial == true) {
                descText = getString(R.string.sos_values_desc_trial) + '\n'
            } else {
                // Without a trial this replaces whatever label setupViews chose from ctaKey.
                binding.btnSubscribe.setText(R.string.sos_continue)
            }
            // With a trial the result is the trial line, a newline, then the period text formatted
            // with the price; without one it is only the period text.
            binding.description.text = descText + getString(
                subscriptionDescription,
                price,
            )
            binding.description.show()
            binding.btnSubscribe.setOnClickListener { launchPurchase(this, item, it) }
        }
    }

    override fun setupViews() {
        setContentView(binding.root)
        binding.tvClose.setOnClickListener { closeActivity(this, it) }
        // A null ctaKey counts as "join", and keys compare in lower case, so "TRY" selects the
        // free-trial label while any unknown key falls back to the join label.
        val ctaText: Int = when ((ctaKey ?: "join").lowercase(Locale.getDefault())) {
            "join" -> R.string.sos_itranslate_join_with_trial
            "try" -> R.string.sos_try_for_free
            else -> R.string.sos_itranslate_join_with_trial
        }
        binding.btnSubscribe.setText(ctaText)
    }

    companion object {
        private fun launchPurchase(
            activity: ValuesOfferActivity,
            details: SubscriptionDetails,
            view: View,
        ) {
            activity.startSubscription(details.skuDetails)
        }

        fun closeActivity(
            activity: ValuesOfferActivity,
            view: View,
        ) {
            activity.onCloseButtonClick()
        }
    }
}
