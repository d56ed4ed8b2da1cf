/*
 * Offer-screen view model that takes its analytics screen id and product ids from the screen
 * extras.
 */
package com.brivirel.gm.sos

import android.app.Application
import android.os.Bundle
import androidx.annotation.Keep
import com.brivirel.billing.client.billing.Products
import com.brivirel.gm.sos.SosConsts.MONTHLY_SUB
import com.brivirel.sos.core.ui.viewmodel.BaseOfferViewModel
import org.json.JSONException

@Keep
open class BaseViewModel @Throws(JSONException::class) constructor(
    screenExtras: Bundle?,
    application: Application
) : BaseOfferViewModel(screenExtras, application) {

    override val analyticsScreenId get() = screenExtras?.getString(OfferScreenVariant.ARG_SCREEN_ID) ?: ""

    override suspend fun getAvailableProducts(): Products {
        // Falls back to the monthly subscription alone when the extras or the list are missing.
        // The second Products argument stays empty.
        val ids: List<String> = screenExtras?.getStringArrayList(OfferScreenVariant.ARG_PRODUCTS)
            ?: arrayListOf(MONTHLY_SUB)
        return Products(ids, emptyList())
    }
}
