/*
 * Adapters that let Play's billing library call the abstraction's listeners. Each wraps one
 * abstraction listener, converts Play's BillingResult with toAbstract and forwards the call once,
 * on whatever thread Play used. Several classes share names with abstraction or Play types, which
 * is why fully qualified names appear.
 */
package com.brivirel.android.billing.gp.listeners

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.brivirel.android.billing.abstraction.SkuDetailsResponseListener
import com.brivirel.android.billing.gp.toAbstract

/**
 * The Play listeners below hand Play's answers to the abstraction's listeners.
 */
internal class GpProductDetailsResponseListener(
    private val listener: SkuDetailsResponseListener
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(
        billingResult: com.android.billingclient.api.BillingResult,
        productDetailsList: MutableList<ProductDetails>
    ) {
        // Each Play product is converted with toAbstract. The list passed on is never null here,
        // although the abstraction allows null.
        listener.onSkuDetailsResponse(billingResult.toAbstract(), productDetailsList.map { it.toAbstract() })
    }
}

/**
 * Play gives a null list when nothing was bought; the abstraction gets an empty one.
 */
internal class PurchasesUpdatedListener(
    private val listener: com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
) : com.android.billingclient.api.PurchasesUpdatedListener {
    override fun onPurchasesUpdated(
        billingResult: com.android.billingclient.api.BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // flatMap is used because each Play purchase converts to a list of abstract purchases. A
        // Play purchase that yields two entries adds both to the list passed on.
        listener.onPurchasesUpdated(billingResult.toAbstract(), purchases.orEmpty().flatMap { it.toAbstract() })
    }
}

internal class BillingClientStateListener(
    private val listener: com.brivirel.android.billing.abstraction.BillingClientStateListener
) : com.android.billingclient.api.BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: com.android.billingclient.api.BillingResult) {
        // Passes the converted result through; the wrapped listener decides whether the code means
        // success.
        listener.onBillingSetupFinished(billingResult.toAbstract())
    }

    override fun onBillingServiceDisconnected() {
        listener.onBillingServiceDisconnected()
    }
}

internal class ConsumeResponseListener(
    private val listener: com.brivirel.android.billing.abstraction.ConsumeResponseListener
) : com.android.billingclient.api.ConsumeResponseListener {
    override fun onConsumeResponse(billingResult: com.android.billingclient.api.BillingResult, purchaseToken: String) {
        // The purchase token is forwarded unchanged alongside the converted result.
        listener.onConsumeResponse(billingResult.toAbstract(), purchaseToken)
    }
}
