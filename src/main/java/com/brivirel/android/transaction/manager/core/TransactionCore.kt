package com.brivirel.android.transaction.manager.core

import com.brivirel.android.AppContext
import com.brivirel.android.transaction.manager.model.DataManager
import com.brivirel.android.transaction.manager.model.TransactionModel
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseHistory
import com.brivirel.android.transaction.manager.model.data.VerificationRequest
import com.brivirel.android.transaction.manager.net.VerificationServer
import com.brivirel.android.transaction.manager.util.toServerHistory
import com.brivirel.android.transaction.manager.util.toServerPurchase
import com.brivirel.android.verification.data.VerificationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Builds what a verification run needs; the stored purchases are shared by every run.
 */
internal object TransactionCore {

    val dataManager by lazy {
        DataManager(AppContext.app, SupervisorJob() + Dispatchers.IO, TransactionManagerCore.prefs)
    }

    fun createTransactionModel() = TransactionModel(dataManager, VerificationServer(TransactionManagerCore.config))

    fun createRequest(purchases: List<PurchaseData>, history: PurchaseHistory) = VerificationRequest(
        purchases = purchases.map { it.toServerPurchase() },
        history = history.toServerHistory()
    )

    fun createUpdateRequest(purchases: List<PurchaseData>, history: PurchaseHistory) =
        createRequest(purchases, history).copy(updateStatus = true)

    /**
     * Nothing is left to verify, so the last purchase's verification will not be tracked.
     */
    fun resetState() = TransactionManagerCore.forgetPurchaseEvent()
}

/**
 * Hands a verification result to the app's listener and to the offer's analytics.
 */
internal object VerificationResultHandler {
    fun handle(result: VerificationResult) {
        TransactionManagerCore.config.verificationListener?.onVerificationResultChanged(result)
        TransactionManagerCore.trackVerification(result)
    }
}
