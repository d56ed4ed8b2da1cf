/*
 * Contract for a billing implementation: init with a BillingContext, register a BillingListener
 * for results, load products into a ProductsSet, which may be null, and start purchases from an
 * activity. destroy and removeListener tear it down.
 */
package com.brivirel.android.billing

import androidx.appcompat.app.AppCompatActivity
import com.brivirel.billing.client.LoadSkuDetailsException
import org.json.JSONException

interface BillingBridge {

    fun destroy()

    @Throws(JSONException::class)
    fun init(billingContext: BillingContext)

    fun setListener(listener: BillingListener)

    fun removeListener()

    suspend fun getProducts(
        subscriptions: List<String>,
        inApps: List<String>,
        context: BillingContext
    ): ProductsSet?

    @Throws(LoadSkuDetailsException::class)
    suspend fun purchase(
        activity: AppCompatActivity,
        product: String,
        offerToken: String?,
        isSubscription: Boolean,
        context: BillingContext
    )
}
