/*
 * Shows the free/paid subscription offer screen on top of BaseSosActivity. setupViews sets the
 * layout, the close handler, the CTA text from ctaKey, the all-caps flag and a background
 * gradient. handleDetails fills in the price description from the first subscription's SKU and
 * connects the subscribe button to startSubscription. Both methods work on one lazily inflated
 * binding.
 */
package com.brivirel.gm.sos.freepaid

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.billing.client.billing.SubscriptionDetails
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.inapp.hasTrial
import com.brivirel.gm.inapp.price
import com.brivirel.gm.sos.BaseSosActivity
import com.brivirel.gm.sos.SosConsts
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.ActivityFreePaidSosBinding

class FreePaidOfferActivity : BaseSosActivity() {

    /**
     * lazy inflates the layout once, on first use, so setupViews and handleDetails share the same
     * view tree.
     */
    private val binding: ActivityFreePaidSosBinding by lazy {  ActivityFreePaidSosBinding.inflate(layoutInflater) }


    /**
     * Shows the subscription offer from the billing details
     *
     * @param details - Billing details
     */
    override fun handleDetails(details: ProductsDetails) {
        // Only the first subscription is shown. A null list skips all of this, but an empty list
        // makes get(0) throw.
        details.subscriptionsDetails?.get(0)?.let { it ->
            // Configure description
            val price = it.skuDetails.price
            val sku = it.skuDetails.sku

            var descriptionId = R.string.sos_desc_month
            // This SKU check picks the same monthly text as the default. Only SKUs in
            // SosConsts.YEAR_SUBS switch to the yearly text.
            if ("com.brivirel.alarmclock.smart.01m_03dt_0699" == sku) {
                descriptionId = R.string.sos_desc_month
            } else if (SosConsts.YEAR_SUBS.contains(sku)) {
                descriptionId = R.string.sos_desc_year
            }

            var caption = ""

            // With a trial, the description becomes the trial text, a newline, then the formatted
            // price line. Without one, the button text is replaced by sos_continue, overriding the
            // CTA text from setupViews.
            if (it.skuDetails.hasTrial) {
                caption = getString(R.string.sos_values_desc_trial) + "\n"
            }else{
                binding.btnSubscribe.setText(R.string.sos_continue)
            }

            // The price is passed as a format argument to the chosen string resource.
            binding.description.text = caption + getString(descriptionId, price)
            binding.description.show()

            // Set listeners
            binding.btnSubscribe.setOnClickListener { _ -> subscribeOnClick(it) }
        }
    }


    override fun setupViews() {
        setContentView(binding.root)

        val ctaKey: String? = ctaKey
        // ctaKey is matched ignoring case, and null or unknown keys use the join-with-trial text.
        // For example, "Try" gives sos_try_for_free.
        val ctaTextRes = when (ctaKey?.lowercase()) {
            "try" -> R.string.sos_try_for_free
            "join" -> R.string.sos_itranslate_join_with_trial
            "continue" -> R.string.tutorial_continue
            else -> R.string.sos_itranslate_join_with_trial
        }

        binding.btnClose.setOnClickListener { closeScreenOnClick(it) }
        binding.btnSubscribe.isAllCaps = isUppercase
        binding.btnSubscribe.text = getString(ctaTextRes)

        // The gradient runs top to bottom from sanMarino_00 through sanMarino_50 to sanMarino.
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                ContextCompat.getColor(this, R.color.sanMarino_00),
                ContextCompat.getColor(this, R.color.sanMarino_50),
                ContextCompat.getColor(this, R.color.sanMarino)
            )
        )

        binding.vGradient.background = drawable
    }

    private fun subscribeOnClick(details: SubscriptionDetails) {
        startSubscription(details.skuDetails)
    }

    private fun closeScreenOnClick(view: View) {
        onCloseButtonClick()
    }

}
