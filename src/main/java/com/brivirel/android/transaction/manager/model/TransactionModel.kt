/*
 * Runs one verification pass on an IO scope. fetchPurchases asks DataManager for what needs
 * verifying. verify attaches fresh device data to the request, posts it through VerificationServer
 * and gives the answer to DataManager, which decides what to store. getPurchases reads the cached
 * rows without any network call.
 */
package com.brivirel.android.transaction.manager.model

import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.transaction.manager.core.TransactionManagerCore
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.VerificationRequest
import com.brivirel.android.transaction.manager.net.VerificationServer
import com.brivirel.android.transaction.manager.util.toDeviceData
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.device.info.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * One verification run: the purchases to send, the server's answer, and what is stored of it.
 */
internal class TransactionModel(
    private val dataManager: DataManager,
    private val server: VerificationServer
) : CoroutineScope {

    /**
     * SupervisorJob stops one failing child coroutine from cancelling the others in this scope,
     * and IO suits the blocking database and network work.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /**
     * Null when nothing needs verifying yet.
     */
    suspend fun fetchPurchases(billingClient: BillingClient, webClient: WebClient): List<PurchaseData>? =
        dataManager.loadPurchasesDataToVerify(billingClient, webClient)

    fun getPurchases(): List<PurchaseData> = dataManager.loadCachedPurchasesData()

    /**
     * A status update stores the server's verdicts; a plain request only records the purchases.
     */
    suspend fun verify(
        billingClient: BillingClient,
        request: VerificationRequest,
        purchases: List<PurchaseData>
    ): VerificationResult {
        // Device data is rebuilt on each call, so changes to prefs or custom properties made since
        // the last run are sent.
        val device = DeviceInfo.toDeviceData(
            TransactionManagerCore.config,
            TransactionManagerCore.prefs,
            TransactionManagerCore.customProperties,
            billingClient.billingVersion
        )
        // Any device already on the request is replaced, not merged.
        val result = server.verify(request.copy(device = device))
        return if (request.updateStatus) {
            dataManager.handleVerificationResult(billingClient, result, purchases)
        } else {
            dataManager.handleTrackResult(billingClient, result, purchases)
        }
    }
}
