/*
 * Shows an offer whose trial button carries no price: setupViews inflates the layout and sets that
 * button's label and capitalisation from ctaKey and isUppercase, while handleDetails reveals it
 * only when the first subscription has a trial and labels the other button with the period price
 * of the second subscription, or of the first when only one is loaded. No description or legal
 * text is written. Clicks reach the base activity through companion helpers.
 */
package com.brivirel.gm.sos.valueswithoutprice

import android.view.View
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.billing.client.billing.SubscriptionDetails
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.inapp.hasTrial
import com.brivirel.gm.inapp.price
import com.brivirel.gm.sos.BaseSosActivity
import com.brivirel.gm.sos.SosConsts
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.ActivityValuesWithoutPriceSosBinding
import java.util.Locale

class ValuesWithoutPriceOfferActivity : BaseSosActivity() {

    private val binding: ActivityValuesWithoutPriceSosBinding by lazy {
        ActivityValuesWithoutPriceSosBinding.inflate(layoutInflater)
    }

    override fun handleDetails(details: ProductsDetails) {
        details.subscriptionsDetails?.let {
            val firstItem = it[0]
            firstItem?.let { first ->
                val hasTrial = first.skuDetails.hasTrial

                // Without a trial no listener is attached and the button is not revealed here, so
                // it keeps its layout visibility.
                if (hasTrial) {
                    binding.btnSubscribeWithTrial.setOnClickListener {
                        purchaseFirstSubscription(this, first, it)
                    }
                    binding.btnSubscribeWithTrial.show()
                }
            }

            val secondItem = if (it.size > 1) {
                it[1]
            } else {
                it[0]
            }
            secondItem?.let { sItem ->
                val priceTextRes = when (sItem.skuDetails.sku) {
                    "com.brivirel.alarmclock.smart.01m_03dt_0699" -> {
                        R.string.sos_price_per_month
                    }

                    in SosConsts.YEAR_SUBS -> {
                        R.string.sos_price_per_year
                    }

                    else -> {
                        R.string.sos_price_per_month
                    }
                }
                // For example, a yearly SKU gives the per-year string formatted with that item's
                // price.
                binding.btnSubscribe.text = getString(priceTextRes, sItem.skuDetails.price)

                binding.btnSubscribe.setOnClickListener {
                    purchaseSecondSubscription(this, sItem, it)
                }
            }
        }
    }

    override fun setupViews() {
        setContentView(binding.root)
        binding.btnClose.setOnClickListener { onCloseClick(this, it) }

        // A null ctaKey counts as "join" and keys compare in lower case; this screen also accepts
        // "continue", and unknown keys fall back to the join label.
        val ctaText: Int = when ((ctaKey ?: "join").lowercase(Locale.getDefault())) {
            "join" -> R.string.sos_itranslate_join_with_trial
            "try" -> R.string.sos_try_for_free
            "continue" -> R.string.tutorial_continue
            else -> R.string.sos_itranslate_join_with_trial
        }
        // Capitalisation follows isUppercase for the trial button only; the priced button keeps
        // its layout setting.
        binding.btnSubscribeWithTrial.isAllCaps = isUppercase
        binding.btnSubscribeWithTrial.setText(ctaText)
    }

    companion object {
        private fun purchaseFirstSubscription(
            activity: ValuesWithoutPriceOfferActivity,
            firstSubDetails: SubscriptionDetails,
            view: View,
        ) {
            activity.startSubscription(firstSubDetails.skuDetails)
        }

        private fun purchaseSecondSubscription(
            activity: ValuesWithoutPriceOfferActivity,
            secondSubDetails: SubscriptionDetails,
            view: View,
        ) {
            activity.startSubscription(secondSubDetails.skuDetails)
        }

        private fun onCloseClick(
            activity: ValuesWithoutPriceOfferActivity,
            view: View,
        ) {
            activity.onCloseButtonClick()
        }
    }
}
