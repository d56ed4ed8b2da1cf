package com.brivirel.android.transaction.manager.core

import com.brivirel.android.AppContext
import com.brivirel.android.bigfoot.offer.BigFootOfferContextHolder
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import com.brivirel.android.transaction.manager.service.TransactionsService
import com.brivirel.android.transaction.manager.util.CustomProperties
import com.brivirel.android.transaction.manager.util.Prefs
import com.brivirel.android.transaction.manager.util.WebPurchases
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import kotlinx.coroutines.launch

/**
 * Holds the transaction manager's state and starts the verification service.
 */
internal object TransactionManagerCore {

    lateinit var config: Config
        private set
    lateinit var prefs: Prefs
        private set
    val customProperties = CustomProperties()

    var paymentId: String? = null
        private set
    var paymentInfo: String? = null
        private set
    var webPurchases: WebPurchases? = null

    /**
     * The offer the last purchase was made on, told of that purchase's verification.
     */
    private var offerHolder: BigFootOfferContextHolder? = null

    fun init(config: Config) {
        this.config = config
        prefs = Prefs(AppContext.app)
        checkTransactions()
    }

    /**
     * Verifies the purchases in the background; the config tells whether statuses are updated.
     */
    fun checkTransactions() = TransactionsService.startService2(config.needUpdateStatus)

    fun setCustomProperty(key: String, value: String?) = customProperties.set(key, value)

    fun setLdTrackId(ldTrackId: String) {
        prefs.ldTrackId = ldTrackId
    }

    fun setPaymentInfo(id: String, info: String) {
        paymentId = id
        paymentInfo = info
    }

    fun clearPaymentInfo() {
        paymentId = null
        paymentInfo = null
    }

    /**
     * A new purchase is verified at once, whatever the next check time.
     */
    fun notifyItemPurchased(event: PurchaseEvent, holder: BigFootOfferContextHolder?) {
        prefs.nonTrackedPurchaseEvent = event
        offerHolder = holder
        TransactionCore.dataManager.launch {
            TransactionCore.dataManager.forceCheck()
            TransactionsService.startService2(true)
        }
    }

    fun notifyItemConsumed(productId: String) {
        TransactionCore.dataManager.launch {
            TransactionCore.dataManager.handleConsumeProduct(productId)
        }
    }

    /**
     * Reports the verification of the last offer purchase once; the selector picks the verification
     * that stands for it.
     */
    fun trackVerification(result: VerificationResult) {
        val event = prefs.nonTrackedPurchaseEvent ?: return
        val holder = offerHolder ?: return
        val mainSubscription = config.verificationToTrackSelector
            .selectPurchaseVerification(event.productId, result) as? SubscriptionVerification
        if (holder.validation(result, mainSubscription, event.source)) {
            forgetPurchaseEvent()
        }
    }

    fun forgetPurchaseEvent() {
        prefs.nonTrackedPurchaseEvent = null
        offerHolder = null
    }
}
