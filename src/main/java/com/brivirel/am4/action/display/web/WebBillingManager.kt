/*
 * Wraps the session's billing bridge for a web subscription screen to load products as JSON, start
 * and stop billing, and start purchases. Every call shares one billing context built from the rule
 * context's spot name and info parameters. With a null bridge, init, destroy and purchase do
 * nothing, while getProductsJson throws.
 */
package com.brivirel.am4.action.display.web

import androidx.appcompat.app.AppCompatActivity
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.createInfo
import com.brivirel.am4.core.model.WebProduct
import com.brivirel.am4.core.model.WebProductType
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.android.billing.BillingContext
import com.brivirel.android.billing.BillingListener
import com.brivirel.billing.client.LoadSkuDetailsException
import org.json.JSONException

internal class WebBillingManager(context: RuleContext) {

    private val billingContext = BillingContext(
        "WebSubScreen",
        context.spot.name,
        context.createInfo().toParams()
    )

    fun destroyBilling() {
        SessionManager.billingBridge?.destroy()
    }

    suspend fun getProductsJson(products: List<WebProduct>): String {
        // Products are split by type into subscription ids and in-app ids. A null bridge or a null
        // result raises IllegalStateException through error().
        return SessionManager.billingBridge?.getProducts(
            products.filter { it.type == WebProductType.SUBSCRIPTION }.map { it.id },
            products.filter { it.type == WebProductType.INAPP }.map { it.id },
            billingContext
        )?.toJson() ?: error("Unable to receive products $products")
    }

    @Throws(JSONException::class)
    fun initBilling(listener: BillingListener) {
        SessionManager.billingBridge?.apply {
            setListener(listener)
            init(billingContext)
        }
    }

    @Throws(LoadSkuDetailsException::class)
    suspend fun purchase(id: String, offer: String?, products: List<WebProduct>, activity: AppCompatActivity) {
        // An id missing from the list throws before the bridge is touched. The type only decides
        // the subscription flag.
        val type = products.find { it.id == id }?.type ?: throw IllegalArgumentException("Invalid product id: $id")
        SessionManager.billingBridge?.purchase(activity, id, offer, type == WebProductType.SUBSCRIPTION, billingContext)
    }
}
