/*
 * Builds the scroll offer screen's product list. At most one id, the configurator's productId,
 * goes into the first list of Products, and the second list is always empty.
 */
package com.brivirel.sos.variant.scroll

import android.app.Application
import android.os.Bundle

import com.brivirel.billing.client.billing.Products
import com.brivirel.sos.core.ui.viewmodel.ConfigurableOfferViewModel

abstract class ScrollViewModel(screenExtras: Bundle?, application: Application) :
    ConfigurableOfferViewModel<VariantScrollConfigurator>(
        screenExtras,
        application
    ) {
    override suspend fun getAvailableProducts(): Products {
        val subs = mutableListOf<String>()
        with(configuratorLiveData.value) {
            this?.productId?.let {
                subs.add(it)
            }
        }
        return Products(subs, emptyList())
    }
}
