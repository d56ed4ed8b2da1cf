/*
 * Wraps a billing client so callers can connect, query product and subscription details, start
 * purchases, consume items and follow the outcome through listener callbacks. Construction creates
 * the client with an inner purchases-updated listener, starts the connection and subscribes to
 * session-start events; a successful setup restores purchase history into preferences and notifies
 * listeners. A purchase stores its info in _purchaseInfo before the billing flow is launched, and
 * the update callback or session-start handler later matches incoming purchases against that info,
 * acknowledges them and reports completion or failure. Listener notifications are always delivered
 * on the main thread, while purchase handling runs on background threads.
 */
package com.brivirel.billing.client.billing

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.billing.abstraction.AcknowledgeResultCodeListener
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.BillingClientStateListener
import com.brivirel.android.billing.abstraction.BillingFlowParams
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.ConsumeParams
import com.brivirel.android.billing.abstraction.ConsumeResponseListener
import com.brivirel.android.billing.abstraction.IsReadyListener
import com.brivirel.android.billing.abstraction.ProductDetails
import com.brivirel.android.billing.abstraction.ProrationMode
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
import com.brivirel.android.billing.abstraction.SkuDetailsParams
import com.brivirel.android.billing.abstraction.SkuDetailsResponseListener
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryItem
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryResponseListener
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefiner
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.transaction.manager.TransactionManager
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import com.brivirel.android.transaction.manager.util.resumeSafe
import com.brivirel.billing.client.BillingClientLog
import com.brivirel.billing.client.BillingException
import com.brivirel.billing.client.LoadSkuDetailsException
import com.brivirel.billing.client.OfferProxyWrapper
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The optional listener is registered before the connection starts, so it can receive the first
 * onInitialized or setup error; the context decides whether an activity is passed to
 * startConnection.
 */
class BillingManager constructor(context: Context, listener: Listener? = null) {

    /**
     * Registered callbacks, notified in insertion order; adding the same listener twice makes it
     * receive each event twice.
     */
    private val listeners: MutableList<Listener> = ArrayList()
    private val billingClient: BillingClient
    private val responseCodeDefiner: ResponseCodeDefiner = TransactionManager.responseCodeDefiner

    /**
     * SupervisorJob keeps one failed launched job from cancelling the others, and IO suits the
     * blocking history and preference work done in restorePreviousPurchases.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Lazy, so the preferences are not built until a subscription flag is first read or written.
     */
    private val preferencesInternal by lazy {
        BillingPreferences(context)
    }

    val currentPurchaseInfo get() = _purchaseInfo
    /**
     * Info for the purchase in progress; set by purchase and cleared once a matching update, an
     * unacknowledged purchase or an update error has been handled.
     */
    private var _purchaseInfo: ProductDetailsPurchaseInfo? = null
    private var offerWrapper: OfferProxyWrapper? = null
    /**
     * When true, subscription purchases are launched as replacements of the newest owned
     * subscription, using prorationMode.
     */
    var isReplaceSubscription = false

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Only passed to the billing flow when a replacement is resolved; otherwise the flow gets a
     * null mode.
     */
    var prorationMode = ProrationMode.IMMEDIATE_WITH_TIME_PRORATION

    fun isInitialized(listener: IsReadyListener) {
        billingClient.isReady(listener)
    }

    fun isSubscriptionsSupported() = billingClient.isSubscriptionsSupported()

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * Returns this so the call can be chained after construction; the stored wrapper receives
     * purchase started, finished and failed reports.
     */
    fun withContext(context: OfferProxyWrapper?): BillingManager {
        this.offerWrapper = context
        return this
    }

    fun release() {
        billingClient.endConnection()
    }

    /**
     * Subscriptions come first, then in-app items; a type whose query fails adds nothing, so a
     * failed query looks the same as owning nothing of that type.
     */
    fun listAllOwnedPurchases(): List<Purchase> {
        val purchases = arrayListOf<Purchase>()
        purchases.addAll(listOwnedPurchases(BillingClient.SkuType.SUBS))
        purchases.addAll(listOwnedPurchases(BillingClient.SkuType.INAPP))
        return purchases
    }

    /**
     * Returns the first match across both types, which is a subscription when the same id appears
     * in both lists.
     */
    fun findPurchaseBySku(sku: String): Purchase? {
        return listAllOwnedPurchases().find { it.sku == sku }
    }

    /**
     * Throws IllegalStateException when no owned purchase has this id; otherwise returns the
     * consume result.
     */
    suspend fun consume(productId: String): Boolean {
        BillingClientLog.d("call consume method, product id %s", productId)
        findPurchaseBySku(productId)?.let {
            BillingClientLog.d("purchase found %s and will be consumed", it)
            return consumeInternal(it, productId)
        } ?: run {
            BillingClientLog.d("consume purchase for product id not found %s", productId)
            throw IllegalStateException("Can't find purchase with this productId")
        }
    }

    /**
     * Makes sure the service is connected first; a connection failure is reported to analytics and
     * the offer wrapper, then rethrown as LoadSkuDetailsException with the same code. Errors from
     * the details query itself are thrown without that report.
     */
    suspend fun getInAppDetails(
        productIds: List<String>,
        info: OperationInfo
    ): List<ProductDetails> {
        BillingClientLog.d("call getInAppDetails method, product id %s", productIds)
        try {
            reconnectIfNeedAndPerformOperation()
        } catch (e: BillingException) {
            reportOperationFailure(e.errorCode, info)
            throw LoadSkuDetailsException(
                "Can't perform operation. Response code ${e.errorCode}",
                e.errorCode
            )
        }

        return querySkuDetails(BillingClient.SkuType.INAPP, productIds)
    }

    /**
     * Same connection and failure handling as getInAppDetails, but each subscription detail is
     * paired with the stored flag saying whether it was bought before.
     */
    suspend fun getSubscriptionDetails(
        productIds: List<String>,
        info: OperationInfo
    ): List<SubscriptionDetails> {
        BillingClientLog.d("call getSubscriptionDetails method, product id %s", productIds)
        try {
            reconnectIfNeedAndPerformOperation()
        } catch (e: BillingException) {
            reportOperationFailure(e.errorCode, info)
            throw LoadSkuDetailsException(
                "Can't perform operation. Response code ${e.errorCode}",
                e.errorCode
            )
        }

        return querySkuDetails(BillingClient.SkuType.SUBS, productIds).map {
            SubscriptionDetails(
                it,
                preferencesInternal.getPurchasedPreviously(it.sku)
            )
        }
    }

    /**
     * Subscriptions are loaded before in-app items, one after the other; if the subscription step
     * throws, the in-app step never runs and no partial result is returned.
     */
    suspend fun getProductDetails(
        products: Products,
        info: OperationInfo
    ): ProductsDetails {
        return ProductsDetails(
            subscriptionsDetails = getSubscriptionDetails(
                products.subscriptionIds,
                info
            ),
            inAppProductsDetails = getInAppDetails(products.inAppProductIds, info)
        )
    }

    /**
     * Only the first and third parts of the query result are used; any non-OK code yields an empty
     * list.
     */
    fun listOwnedPurchases(type: BillingClient.SkuType): List<Purchase> {
        val (responseCode, _, purchases) = billingClient.queryPurchasesFromWorkerThread(type)
        return if (!responseCodeDefiner.isOk(responseCode)) {
            arrayListOf()
        } else {
            purchases
        }
    }

    fun listOwnedProductIds(type: BillingClient.SkuType): List<String> {
        return listOwnedPurchases(type).map { it.sku }
    }

    /**
     * _purchaseInfo must be set before the flow is launched, because the purchase update callbacks
     * look it up to match and report the result. Replacement params are resolved on the caller's
     * dispatcher, and only the launch itself switches to the main dispatcher.
     */
    suspend fun purchase(
        activity: AppCompatActivity,
        productDetailsPurchaseInfo: ProductDetailsPurchaseInfo
    ) {
        _purchaseInfo = productDetailsPurchaseInfo
        offerWrapper?.purchaseStarted(
            productDetailsPurchaseInfo.skuDetails,
            productDetailsPurchaseInfo.screenId,
            productDetailsPurchaseInfo.offerToken
        )

        val (oldSkuId, oldPurchaseToken, proratinoMode) = resolveReplaceParams(
            productDetailsPurchaseInfo
        )
        withContext(Dispatchers.Main) {
            billingClient.launchBillingFlow(
                activity,
                BillingFlowParams(
                    productDetailsPurchaseInfo.skuDetails,
                    productDetailsPurchaseInfo.offerToken,
                    oldSkuId,
                    oldPurchaseToken,
                    proratinoMode,
                    productDetailsPurchaseInfo.isSubscription
                )
            )
        }
    }

    /**
     * Marks the subscriptions found in the purchase history as purchased previously.
     */
    private fun restorePreviousPurchases() {
        // runCatching drops any failure, so a failed history query leaves the previously purchased
        // flags unchanged. Each sku is written once thanks to distinct.
        scope.launch {
            runCatching {
                val purchasesResponse = queryPurchaseHistory(BillingClient.SkuType.SUBS)
                purchasesResponse.map { it.sku }.distinct().forEach {
                    preferencesInternal.setPurchasedPreviously(it, true)
                }
            }
        }
    }

    /**
     * Suspends until the consume callback arrives; true only for an OK code, which also tells
     * TransactionManager the item was consumed. If the coroutine was cancelled first, the result
     * is dropped.
     */
    private suspend fun consumeInternal(purchase: Purchase, productId: String): Boolean {
        return suspendCancellableCoroutine { continuation ->
            billingClient.consumeAsync(
                ConsumeParams(purchase.purchaseToken),
                object : ConsumeResponseListener {
                    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
                        val responseCode = billingResult.responseCode

                        BillingClientLog.d(
                            "consume product id %s result %d",
                            productId,
                            responseCode
                        )
                        if (continuation.isActive) {
                            if (responseCodeDefiner.isOk(responseCode)) {
                                TransactionManager.notifyItemConsumed(productId)
                                continuation.resume(true)
                                return
                            }
                            continuation.resume(false)
                        }

                    }

                })

        }
    }

    /**
     * Runs inline when already on the main thread and posts to the main looper otherwise, so
     * listener callbacks always run on the main thread.
     */
    private fun runOnMainThread(runnable: Runnable) {
        if (Thread.currentThread() !== Looper.getMainLooper().thread) {
            mainHandler.post(runnable)
        } else {
            runnable.run()
        }
    }

    /**
     * All three values stay null unless replacement is enabled, the purchase is a subscription and
     * the owned subscription query succeeds with at least one purchase.
     */
    private fun resolveReplaceParams(
        productDetailsPurchaseInfo: ProductDetailsPurchaseInfo
    ): Triple<String?, String?, ProrationMode?> {

        var oldSkuId: String? = null
        var oldPurchaseToken: String? = null
        var prorationMode: ProrationMode? = null

        if (isReplaceSubscription && productDetailsPurchaseInfo.isSubscription) {
            billingClient.queryPurchasesFromWorkerThread(BillingClient.SkuType.SUBS).also {
                val (_, billingResult, purchases) = it
                // Here the OK check reads the code from the second part of the query result, not
                // from the first part.
                if (responseCodeDefiner.isOk(billingResult.responseCode) && purchases.isNotEmpty()) {
                    val lastPurchase = lastPurchase(purchases)
                    oldSkuId = lastPurchase.sku
                    oldPurchaseToken = lastPurchase.purchaseToken
                    prorationMode = this.prorationMode
                }

            }
        }
        return Triple(oldSkuId, oldPurchaseToken, prorationMode)
    }

    /**
     * Only a purchase whose sku matches the stored info is reported: PURCHASED notifies the offer
     * wrapper and TransactionManager, marks subscriptions as bought before and informs listeners,
     * while PENDING is just logged.
     */
    private fun handleCurrentPurchase(purchase: Purchase) {
        val purchaseInfo = _purchaseInfo
        if (purchaseInfo != null && purchaseInfo.productId == purchase.sku) {
            when {
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED -> {
                    // Must run before _purchaseInfo is cleared below, since
                    // notifyPurchaseCompleted reads screen, source and product name from it.
                    notifyPurchaseCompleted(purchase)
                    if (purchaseInfo.isSubscription) {
                        preferencesInternal.setPurchasedPreviously(purchase.sku, true)
                    }
                    postProductPurchased(purchase, purchaseInfo.isSubscription)
                }
                purchase.purchaseState == Purchase.PurchaseState.PENDING -> {
                    BillingClientLog.d("purchased state is pending")
                    ErrorLogger.logPendingPurchase(purchase, purchaseInfo.isSubscription)
                }
            }
        }
        // Cleared even when the sku does not match, so any unacknowledged purchase handled here
        // ends tracking of the purchase in progress.
        _purchaseInfo = null
    }

    /**
     * Acknowledged purchases are skipped. For the others, acknowledgement is requested and the
     * current-purchase handling runs right away without waiting for the acknowledge result, which
     * is only logged.
     */
    private fun handlePurchases(purchases: List<Purchase>) {
        try {
            for (purchase in purchases) {
                if (!purchase.isAcknowledged) {
                    BillingClientLog.d("Try to acknowledge purchase: %s", purchase.sku)
                    billingClient.acknowledgePurchase(
                        purchase.purchaseToken,
                        object : AcknowledgeResultCodeListener {
                            override fun onAcknowledgeResultCode(responseCode: Int) {
                                BillingClientLog.d(
                                    "Acknowledge purchase: %s result: %d",
                                    purchase.sku,
                                    responseCode
                                )
                            }
                        }
                    )
                    handleCurrentPurchase(purchase)
                }
            }
        } catch (e: Exception) {
            BillingClientLog.e("Error during purchases handling", e)
            // Any exception from the loop stops handling of the remaining purchases and is sent to
            // listeners on the main thread.
            postPurchaseError(6, e)
        }
    }

    /**
     * Picks the newest purchase by time: times 100, 300, 200 sort to 100, 200, 300 and index size
     * minus one selects the one at 300. The caller guarantees the list is not empty.
     */
    private fun lastPurchase(purchases: List<Purchase>): Purchase {
        return purchases.sortedBy { it.purchaseTime }[purchases.size - 1]
    }

    private fun logMethodResult(
        methodName: String,
        billingResult: BillingResult,
        productList: List<ProductDetails>?
    ) {
        BillingClientLog.d(
            "Method %s; BillingResult code %d, debudMessage %s; SkuDetails %s",
            methodName, billingResult.responseCode, billingResult.debugMessage, productList
        )
    }

    /**
     * postInitialized, postPurchaseError and postProductPurchased are the only callers of the
     * notify methods, so those notifications always go through runOnMainThread.
     */
    private fun postInitialized() {
        runOnMainThread { this.notifyInitializedListeners() }
    }

    private fun notifyInitializedListeners() {
        listeners.forEach {
            it.onInitialized()
        }
    }

    private fun postPurchaseError(code: Int, e: Throwable?) {
        runOnMainThread { notifyPurchaseErrorListeners(code, e) }
    }

    private fun notifyPurchaseErrorListeners(
        code: Int,
        e: Throwable?
    ) {
        listeners.forEach {
            it.onPurchaseError(code, e)
        }
    }

    private fun postProductPurchased(purchase: Purchase, isSubs: Boolean) {
        runOnMainThread { notifyProductPurchasedListeners(purchase, isSubs) }
    }

    private fun notifyProductPurchasedListeners(purchase: Purchase, isSubs: Boolean) {
        listeners.forEach {
            it.onProductPurchased(purchase, isSubs)
        }
    }

    /**
     * Whether the purchase counts as a subscription is decided by querying owned subscription ids,
     * not by the stored info. The event is only sent while _purchaseInfo is still set.
     */
    private fun notifyPurchaseCompleted(purchase: Purchase) {
        offerWrapper?.purchaseFinished(
            purchase.sku,
            _purchaseInfo?.screenId,
            _purchaseInfo?.source,
            purchase.orderId,
            purchase.purchaseState,
            purchase.purchaseToken
        )

        _purchaseInfo?.let { purchaseInfo ->
            val purchasedProductId = purchase.sku
            val isSubscription =
                listOwnedProductIds(BillingClient.SkuType.SUBS).contains(purchasedProductId)

            val event = PurchaseEvent(
                isSubscription,
                purchasedProductId,
                purchaseInfo.screenId,
                purchaseInfo.source,
                purchaseInfo.productName
            )

            TransactionManager.notifyItemPurchased(event, offerWrapper?.offerProxy)
        }
    }

    /**
     * An empty id list resumes with an empty list without querying. Otherwise an OK code with a
     * non-null list resumes with that list, and anything else throws LoadSkuDetailsException
     * carrying the code and debug message.
     */
    private suspend fun querySkuDetails(type: BillingClient.SkuType, skuIds: List<String>) =
        suspendCancellableCoroutine<List<ProductDetails>> {
            if (skuIds.isEmpty()) {
                if (it.isActive) {
                    it.resume(emptyList())
                    return@suspendCancellableCoroutine
                }
            }

            val sku = SkuDetailsParams(type, skuIds)

            billingClient.queryProductDetailsAsync(sku, object : SkuDetailsResponseListener {
                override fun onSkuDetailsResponse(
                    result: BillingResult,
                    skuDetailsList: List<ProductDetails>?
                ) {
                    logMethodResult("querySkuDetails", result, skuDetailsList)
                    if (it.isActive) {
                        if (responseCodeDefiner.isOk(result.responseCode) && skuDetailsList != null) {
                            it.resume(skuDetailsList)
                        } else {
                            val code = result.responseCode
                            it.resumeWithException(
                                LoadSkuDetailsException(
                                    "Can't get SkuDetails. Response code " +
                                            "$code. Debug message: ${result.debugMessage}", code
                                )
                            )
                        }
                    }
                }
            })
        }

    /**
     * When the client reports ready, the connection is started again and the coroutine resumes or
     * fails on the setup result; BillingException carries the setup code. When the client reports
     * a failure, the coroutine resumes normally and the caller goes on to query.
     */
    private suspend fun reconnectIfNeedAndPerformOperation() =
        suspendCancellableCoroutine<Unit> { continuation ->
            billingClient.isReady(object : IsReadyListener {
                override fun onReady() {
                    BillingClientLog.d("Try to reconnect to service")
                    billingClient.startConnection(object : BillingClientStateListener {
                        override fun onBillingSetupFinished(billingResult: BillingResult) {
                            BillingClientLog.d(
                                "onBillingSetupFinished code %d  message %s",
                                billingResult.responseCode,
                                billingResult.debugMessage
                            )

                            if (continuation.isActive)
                                if (responseCodeDefiner.isOk(billingResult.responseCode))
                                    continuation.resume(Unit)
                                else
                                    continuation.resumeWithException(BillingException(billingResult.responseCode))
                        }

                        // A disconnect after setup neither resumes nor fails the waiting
                        // coroutine.
                        override fun onBillingServiceDisconnected() {
                            BillingClientLog.d("Service disconnected")
                        }
                    })
                }

                override fun onFail() {
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
            })
        }

    /**
     * Analytics gets the fixed product id "none" and no period, while the offer wrapper gets the
     * id of the purchase in progress, or null if there is none.
     */
    private fun reportOperationFailure(errorCode: Int, info: OperationInfo) {
        AnalyticsHelper.trackCheckoutFailed(
            productId = "none",
            screenId = info.screenId,
            source = info.source,
            period = null,
            reason = errorCode.toString(),
            params = info.extras
        )
        offerWrapper?.purchaseFailed(
            productId = _purchaseInfo?.productId,
            screenId = info.screenId,
            source = info.source,
            code = errorCode,
            message = null,
            params = null
        )
    }

    /**
     * Resumes with the history list without checking the billing result code.
     */
    suspend fun queryPurchaseHistory(skuType: BillingClient.SkuType) =
        suspendCancellableCoroutine<List<PurchaseHistoryItem>> {
            billingClient.queryPurchaseHistoryAsync(skuType,
                object : PurchaseHistoryResponseListener {
                    override fun onPurchaseHistoryResponse(
                        billingResult: BillingResult,
                        history: List<PurchaseHistoryItem>
                    ) {
                        if (it.isActive) {
                            it.resumeSafe(history)
                        }
                    }

                })
        }

    /**
     * The client is created before any listener is added or the connection started, because the
     * listener classes and later calls use billingClient.
     */
    init {
        billingClient = TransactionManager.createBillingClient(
            context,
            PurchasesListener()
        )
        if (listener != null) {
            addListener(listener)
        }
        if (context is AppCompatActivity) {
            billingClient.startConnection(ConnectionStateListener(), context)
        } else {
            billingClient.startConnection(ConnectionStateListener(), null)
        }
        observeSessionStart()
    }

    companion object {
    }

    /**
     * Every callback is delivered on the main thread; onPurchaseError receives a billing response
     * code, or a fixed code with the exception when purchase handling throws.
     */
    interface Listener {
        fun onInitialized()
        fun onProductPurchased(purchase: Purchase, isSubs: Boolean)
        fun onPurchaseError(code: Int, e: Throwable?)
    }

    /**
     * Each matching session event runs on the IO scheduler, lists all owned purchases and handles
     * the ones that are not yet acknowledged, which covers purchases completed while no update
     * callback arrived. Errors in the stream are only logged.
     */
    private fun observeSessionStart() {
        SessionTracker.getInstance().asObservable()
            // 101 is the session start event
            .filter { it == 101 }
            .observeOn(Schedulers.io())
            .subscribe({
                handlePurchases(listAllOwnedPurchases())
            }, {
                BillingClientLog.e("Try to handle purchases on session start", it)
            })
    }

    /**
     * Success hands the purchases to a new thread, because handlePurchases makes blocking purchase
     * queries. A non-OK result is reported only when a purchase is in progress; otherwise it is
     * ignored.
     */
    inner class PurchasesListener : PurchasesUpdatedListener {

        override fun onPurchasesUpdated(
            result: BillingResult,
            purchases: List<Purchase>
        ) {
            if (responseCodeDefiner.isOk(result.responseCode)) {
                object : Thread() {
                    override fun run() {
                        handlePurchases(purchases)
                    }
                }.start()
            } else {
                currentPurchaseInfo?.let { purchaseInfo ->
                    AnalyticsHelper.trackCheckoutFailed(
                        purchaseInfo.productId,
                        purchaseInfo.screenId,
                        purchaseInfo.source,
                        purchaseInfo.productName,
                        result.responseCode.toString(),
                        purchaseInfo.extras
                    )

                    offerWrapper?.purchaseFailed(
                        purchaseInfo.productId,
                        purchaseInfo.screenId,
                        purchaseInfo.source,
                        result.responseCode,
                        result.debugMessage,
                        null
                    )

                    // Cleared before listeners are notified, so a listener that starts a new
                    // purchase from onPurchaseError does not have its info erased.
                    _purchaseInfo = null
                    postPurchaseError(result.responseCode, null)
                }

            }
        }
    }

    /**
     * A successful setup restores purchase history and notifies listeners that the manager is
     * initialized; a failed setup is reported through onPurchaseError with the setup code.
     * Disconnects are ignored, and reconnection happens only through
     * reconnectIfNeedAndPerformOperation.
     */
    private inner class ConnectionStateListener : BillingClientStateListener {


        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (responseCodeDefiner.isOk(billingResult.responseCode)) {
                restorePreviousPurchases()
                postInitialized()
            } else {
                postPurchaseError(billingResult.responseCode, null)
            }
        }

        override fun onBillingServiceDisconnected() {

        }
    }

}
