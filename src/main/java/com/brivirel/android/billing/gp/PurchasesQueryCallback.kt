/*
 * Bridges the Play purchases callback to a suspended coroutine: BillingClient builds it with a
 * continuation, and Play's answer is converted, logged and used to resume that continuation.
 */
package com.brivirel.android.billing.gp

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.brivirel.android.billing.abstraction.BillingClient.SkuType
import com.brivirel.android.billing.abstraction.PurchasesResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PurchasesQueryCallback(
    private val continuation: CancellableContinuation<PurchasesResult>,
    private val client: BillingClient,
    private val skuType: SkuType
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: List<Purchase>
    ) {
        // A cancelled continuation is not resumed, and its result is discarded.
        if (continuation.isActive) {
            billingResult.toPurchasesResult(purchases).also {
                client.logger.d("queried purchase result for $skuType is $it")
                continuation.resume(it)
            }
        }
    }
}
