/*
 * Shows a single subscription offer built from the first subscription in the product details. The
 * price is formatted into a description whose wording depends on whether the product has a trial
 * and whether its SKU is in SosConsts.YEAR_SUBS. The subscribe button starts the purchase of that
 * same product, and setupViews installs the lazily inflated layout and wires the close button.
 */
package com.brivirel.gm.sos.itranslate

import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.inapp.price
import com.brivirel.gm.inapp.hasTrial
import com.brivirel.gm.sos.BaseSosActivity
import com.brivirel.gm.sos.SosConsts
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.ActivityItranslateSosBinding

class ItranslateOfferActivity : BaseSosActivity() {

    private val binding: ActivityItranslateSosBinding by lazy {
        ActivityItranslateSosBinding.inflate(layoutInflater)
    }

    /**
     * If subscriptionsDetails is null, the description stays hidden and this method sets no
     * listener on the subscribe button.
     */
    override fun handleDetails(details: ProductsDetails) {
        details.subscriptionsDetails?.get(0)?.let { subsSkuDetails ->
            val price = subsSkuDetails.skuDetails.price

            val desc = if (subsSkuDetails.skuDetails.hasTrial) {
                // The literal SKU and any SKU outside SosConsts.YEAR_SUBS both pick the monthly
                // text, so only year SKUs get the yearly wording.
                when (subsSkuDetails.skuDetails.sku) {
                    "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_desc_month_with_trial
                    in SosConsts.YEAR_SUBS -> R.string.sos_desc_year_with_trial
                    else -> R.string.sos_desc_month_with_trial
                }
            } else {
                when (subsSkuDetails.skuDetails.sku) {
                    "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_desc_month
                    in SosConsts.YEAR_SUBS -> R.string.sos_desc_year
                    else -> R.string.sos_desc_month
                }
            }

            binding.description.text = getString(desc, price)
            binding.description.show()

            binding.btnSubscribe.setOnClickListener {
                startSubscription(subsSkuDetails.skuDetails)
            }
        }
    }

    override fun setupViews() {
        setContentView(binding.root)
        binding.btnClose.setOnClickListener {
            onCloseButtonClick()
        }
    }
}
