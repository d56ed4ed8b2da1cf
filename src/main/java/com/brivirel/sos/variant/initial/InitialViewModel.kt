/*
 * Builds the product id list for the initial offer screen from the current configurator. It adds
 * the trial product id first and then the subscription product id, each only when that product is
 * configured.
 */
package com.brivirel.sos.variant.initial

import android.app.Application
import android.os.Bundle

import com.brivirel.billing.client.billing.Products
import com.brivirel.sos.core.ui.viewmodel.ConfigurableOfferViewModel

abstract class InitialViewModel(screenExtras: Bundle?, application: Application) :
    ConfigurableOfferViewModel<VariantInitialConfigurator>(
        screenExtras,
        application
    ) {
    override suspend fun getAvailableProducts(): Products {
        val subs: MutableList<String> = ArrayList()
        // If no configurator has been posted yet, both ids are skipped and Products gets an empty
        // first list; the second list is always empty.
        val configurator = configuratorLiveData.value
        val subscriptionData = configurator?.subscriptionProductData
        val trialData = configurator?.trialProductData
        if (trialData != null) {
            subs.add(trialData.productId)
        }
        if (subscriptionData != null) {
            subs.add(subscriptionData.productId)
        }
        return Products(subs, emptyList<String>())
    }
}
