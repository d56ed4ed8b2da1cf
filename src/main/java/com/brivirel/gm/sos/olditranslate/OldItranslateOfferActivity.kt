/*
 * Shows an offer for the first subscription product, with one fixed description string filled in
 * with its price. Neither the SKU nor a trial changes the text. setupViews sets the layout and the
 * close action.
 */
package com.brivirel.gm.sos.olditranslate

import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.inapp.price
import com.brivirel.gm.sos.BaseSosActivity
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.ActivityOldItranslateSosBinding

class OldItranslateOfferActivity : BaseSosActivity() {

    private val binding: ActivityOldItranslateSosBinding by lazy {
        ActivityOldItranslateSosBinding.inflate(layoutInflater)
    }

    override fun handleDetails(details: ProductsDetails) {
        // A null list or a null skuDetails leaves the description hidden and the subscribe button
        // without a listener from here.
        details.subscriptionsDetails?.get(0)?.skuDetails?.let { skuDetails ->

            binding.description.text = getString(R.string.sos_old_itranslate_desc, skuDetails.price)
            binding.description.show()

            binding.btnSubscribe.setOnClickListener {
                startSubscription(skuDetails)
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
