/*
 * Shows an offer with two purchase buttons: a trial button bound to the first loaded subscription
 * and shown only when it has a trial, and a priced button bound to the second subscription, or to
 * the first when only one is loaded. handleDetails also writes the description and legal text, and
 * what it writes depends on the trial flag computed from the first item. setupViews inflates the
 * lazily created binding and wires the close control, and every click goes through a companion
 * helper to the base activity.
 */
package com.brivirel.gm.sos.valuestwobuttons

import android.view.View
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.billing.client.billing.SubscriptionDetails
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.inapp.hasTrial
import com.brivirel.gm.inapp.price
import com.brivirel.gm.sos.BaseSosActivity
import com.brivirel.gm.sos.SosConsts
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.ActivityValuesTwoButtonsSosBinding

class ValuesTwoButtonsOfferActivity : BaseSosActivity() {

    private val binding: ActivityValuesTwoButtonsSosBinding by lazy {
        ActivityValuesTwoButtonsSosBinding.inflate(layoutInflater)
    }

    override fun handleDetails(details: ProductsDetails) {
        details.subscriptionsDetails?.let {
            val firstItem = it[0]
            // Starts true so that, when the first item is null, the second block below also skips
            // writing a description.
            var hasTrial = true
            firstItem?.let { first ->
                val price = first.skuDetails.price
                // The named SKU and the fallback both yield the monthly text; only membership in
                // SosConsts.YEAR_SUBS picks the yearly one.
                val subscriptionDescription = when {
                    first.skuDetails.sku == "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_desc_month
                    SosConsts.YEAR_SUBS.contains(first.skuDetails.sku) -> R.string.sos_desc_year
                    else -> R.string.sos_desc_month
                }
                val descTrialText: String
                hasTrial = first.skuDetails.hasTrial == true

                if (hasTrial) {
                    descTrialText = getString(R.string.sos_values_desc_trial) + '\n'
                    binding.btnSubscribeWithTrial.setOnClickListener {
                        purchaseFirstSubscription(this, first, it)
                    }
                    // The trial button is only made visible on this branch; with no trial it keeps
                    // its layout visibility and gets no listener.
                    binding.btnSubscribeWithTrial.show()
                } else {
                    descTrialText = ""
                }
                binding.description.text = descTrialText +
                    getString(
                        subscriptionDescription,
                        price,
                    )
                binding.description.show()
                // The legal wording follows the trial flag of the first item, not of the item
                // bound to the priced button.
                binding.tvLegal.setText(
                    getString(
                        if (hasTrial) {
                            R.string.subs_two_buttons_legal_compliant_3_days
                        } else {
                            R.string.subs_two_buttons_legal_compliant_no_trial
                        },
                    ),
                )
                binding.tvLegal.show()
            }

            // With a single subscription both buttons end up bound to the same item.
            val secondItem = if (it.size > 1) {
                it[1]
            } else {
                it[0]
            }
            secondItem?.let { sItem ->
                if (hasTrial.not()) {
                    val price = sItem.skuDetails.price
                    val subscriptionDescription = when {
                        sItem.skuDetails.sku == "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_desc_month
                        SosConsts.YEAR_SUBS.contains(sItem.skuDetails.sku) -> R.string.sos_desc_year
                        else -> R.string.sos_desc_month
                    }
                    binding.description.text = getString(subscriptionDescription, price)
                }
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
                val priceText = getString(priceTextRes, sItem.skuDetails.price)
                // subscribeAnnually decides which of the two base-class helpers wraps the period
                // price text.
                binding.btnSubscribe.text = if (subscribeAnnually) getPriceWithSubscribeAnnuallyText(priceText) else getRegularPriceText(priceText)

                binding.btnSubscribe.setOnClickListener {
                    purchaseSecondSubscription(this, sItem, it)
                }
            }
        }
    }

    override fun setupViews() {
        setContentView(binding.root)
        binding.btnClose.setOnClickListener { onCloseClick(this, it) }
    }

    companion object {
        private fun purchaseFirstSubscription(
            activity: ValuesTwoButtonsOfferActivity,
            firstSubDetails: SubscriptionDetails,
            view: View,
        ) {
            activity.startSubscription(firstSubDetails.skuDetails)
        }

        private fun purchaseSecondSubscription(
            activity: ValuesTwoButtonsOfferActivity,
            secondSubDetails: SubscriptionDetails,
            view: View,
        ) {
            activity.startSubscription(secondSubDetails.skuDetails)
        }

        private fun onCloseClick(
            activity: ValuesTwoButtonsOfferActivity,
            view: View,
        ) {
            activity.onCloseButtonClick()
        }
    }
}
