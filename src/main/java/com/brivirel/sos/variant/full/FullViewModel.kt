/*
 * View model base for the full offer screen; it reports the product ids listed in the current
 * configurator as available, in order, and an empty list when no configurator has arrived yet.
 */
package com.brivirel.sos.variant.full

import android.app.Application
import android.os.Bundle
import com.brivirel.billing.client.billing.Products
import com.brivirel.sos.core.ui.viewmodel.ConfigurableOfferViewModel
import org.json.JSONException

abstract class FullViewModel @Throws(JSONException::class) constructor(
    screenExtras: Bundle?,
    application: Application
) : ConfigurableOfferViewModel<VariantFullOfferConfigurator>(screenExtras, application) {

    override suspend fun getAvailableProducts(): Products =
        configuratorLiveData.value?.products?.map { it.productId }.orEmpty().let { Products(it, emptyList()) }

}
