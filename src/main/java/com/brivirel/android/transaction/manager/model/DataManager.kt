/*
 * Keeps a Room database of purchases in step with what the billing client and a web client report,
 * and turns verification outcomes into PurchasesVerification objects with product details
 * attached. loadPurchasesDataToVerify merges market and server purchases into the purchase table,
 * then uses the stored next-check time to decide whether verification is needed.
 * handleVerificationResult or handleTrackResult then applies the outcome, either by folding server
 * verdicts into the stored rows or by replacing the table. Product details come from an async
 * billing query that is suspended on until its listener answers. The stored next-check row and the
 * purchase table are the state that all these calls share.
 */
package com.brivirel.android.transaction.manager.model

import android.content.Context
import androidx.room.Room
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.ProductDetails
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.SkuDetailsParams
import com.brivirel.android.billing.abstraction.SkuDetailsResponseListener
import com.brivirel.android.billing.abstraction.data.BillingType
import com.brivirel.android.transaction.manager.db.MIGRATION_1_2
import com.brivirel.android.transaction.manager.db.MIGRATION_2_3
import com.brivirel.android.transaction.manager.db.MIGRATION_3_4
import com.brivirel.android.transaction.manager.db.TransactionManagerDatabase
import com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo
import com.brivirel.android.transaction.manager.model.data.InternalVerificationResult
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.PurchaseType
import com.brivirel.android.transaction.manager.net.data.ServerBillingType
import com.brivirel.android.transaction.manager.net.data.ServerPurchaseVerificationResult
import com.brivirel.android.transaction.manager.net.data.ServerVerification
import com.brivirel.android.transaction.manager.util.ErrorLogger
import com.brivirel.android.transaction.manager.util.Prefs
import com.brivirel.android.transaction.manager.util.toLocalPurpose
import com.brivirel.android.transaction.manager.util.toProductDetails
import com.brivirel.android.transaction.manager.util.toPurchaseData
import com.brivirel.android.transaction.manager.util.toPurchaseDataDbo
import com.brivirel.android.transaction.manager.util.toPurchasesVerification
import com.brivirel.android.transaction.manager.util.toStatus
import com.brivirel.android.transaction.manager.util.toVerificationPurpose
import com.brivirel.android.transaction.manager.util.toVerificationType
import com.brivirel.android.verification.data.InAppVerification
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.android.verification.data.user.BillingUser
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * The scope's coroutineContext comes from the caller. prefs is read only to choose the sdk version
 * of a purchase, and the database is built once, in the constructor, through dbFactory.
 */
internal class DataManager(
    context: Context,
    override val coroutineContext: CoroutineContext,
    private val prefs: Prefs,
    dbFactory: DbFactory = DefaultDbFactory()
) : CoroutineScope {

   /**
    * Decides how the database is built. The constructor calls it exactly once.
    */
   interface DbFactory {
        fun createInstance(context: Context): TransactionManagerDatabase
    }

    class DefaultDbFactory: DbFactory {
        override fun createInstance(context: Context): TransactionManagerDatabase {
            // Opens the named database file and registers migrations 1→2, 2→3 and 3→4, so an older
            // stored schema is upgraded one step at a time. Room refuses to open a schema version
            // it has no migration path for unless destructive fallback is set, and this builder
            // doesn't set it.
            return Room.databaseBuilder(
                context,
                TransactionManagerDatabase::class.java,
                "transaction_manager_database"
            )
                .addMigrations(
                    MIGRATION_1_2,
                    MIGRATION_2_3,
                    MIGRATION_3_4
                )
                .build()
        }
    }

    private val database = dbFactory.createInstance(context)

    /**
     * Only purchases in the PURCHASED state are added, so pending or other states never reach
     * verification. The sdk version is the fixed string when the purchase's sku matches
     * prefs.nonTrackedPurchaseEvent, and otherwise the stored row's value. Purposes come from the
     * stored row, or are empty. Example: sku "a" with no stored row and no matching pref event
     * gives a null sdk version and no purposes.
     */
    private fun appendPurchaseData(purchases: List<Purchase>,
                                   items: MutableList<PurchaseData>,
                                   type: PurchaseType,
                                   billingType: BillingType) {
        for (purchase in purchases) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                val dbPurchase = database.getPurchaseDataDao().findPurchaseDataById(purchase.sku)
                val sdkVersion =
                    if (prefs.nonTrackedPurchaseEvent?.productId == purchase.sku)
                        "2.68.4"
                    else
                        dbPurchase?.sdkVersion

                items.add(purchase.toPurchaseData(
                    type,
                    sdkVersion,
                    billingType,
                    dbPurchase?.purposes ?: emptyList()
                ))
            }
        }
    }

    /**
     * The next-check time is saved first. The purchase table is read once, before either apply
     * pass, so rows that the in-app pass inserts or deletes are not seen when subscriptions are
     * matched. Arguments go in the (subscriptions, inapps, user, nextCheckTime) order, with the
     * lists reduced to what applyServerVerifications kept.
     */
    private suspend fun handlePurchasesVerificationResult(billingClient: BillingClient,
                                                          result: ServerPurchaseVerificationResult): PurchasesVerification {
        saveNextCheckTime(result.nextCheckTime)
        val dbPurchases = database.getPurchaseDataDao().getAllPurchasesData()
        val inapps = applyServerVerifications(dbPurchases, result.inapps)
        val subs = applyServerVerifications(dbPurchases, result.subscriptions)
        val resultToReturn = ServerPurchaseVerificationResult(subs, inapps, result.user, result.nextCheckTime)
        return verifyPurchases(billingClient, resultToReturn.toPurchasesVerification())
    }


        /**
         * Subscriptions are queried and appended before in-app purchases, so they come first in
         * the returned list. Both lists are tagged with the client's current billing type.
         */
        private suspend fun fetchMarketPurchases(billingClient: BillingClient): List<PurchaseData> {
        val purchasesToVerify = mutableListOf<PurchaseData>()


        var subscriptionsResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)
        Timber.tag("TransactionManager").d("subscriptions on market ${subscriptionsResult.purchasesList}")


        var inappsResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        Timber.tag("TransactionManager").d("inapps on market ${inappsResult.purchasesList}")


        val clientBillingType = billingClient.billingType
        appendPurchaseData(subscriptionsResult.purchasesList, purchasesToVerify, PurchaseType.SUBSCRIPTION, clientBillingType)
        appendPurchaseData(inappsResult.purchasesList, purchasesToVerify, PurchaseType.INAPP, clientBillingType)
        return purchasesToVerify
    }



    /**
     * A null from querySkuDetails leaves the list unchanged. Otherwise each VALID entry is copied
     * with its matching product, or with null when no detail matches its productId. Non-valid
     * entries pass through as they are. An empty input gives an empty query result and an empty
     * output.
     */
    private suspend fun enrichInAppVerifications(billingClient: BillingClient,
                                                 inapps: List<InAppVerification>): List<InAppVerification> {
        val params = SkuDetailsParams(BillingClient.SkuType.INAPP, inapps.map { it.productId })
        val prodDetails = querySkuDetails(billingClient, params) ?: return inapps
        return inapps.map { inapp ->
            if (inapp.validationStatus == Status.VALID) {
                val product = prodDetails.firstOrNull { it.sku == inapp.productId }
                inapp.copy(product = product?.toProductDetails(null))
            } else {
                inapp
            }
        }
    }

    /**
     * Same as the in-app path, except the subscription's base plan id (from offerDetails, possibly
     * null) is passed on so the product details can be built for that plan.
     */
    private suspend fun enrichSubscriptionVerifications(billingClient: BillingClient,
                                                        subscriptions: List<SubscriptionVerification>): List<SubscriptionVerification> {
        val params = SkuDetailsParams(BillingClient.SkuType.SUBS, subscriptions.map { it.productId })
        val prodDetails = querySkuDetails(billingClient, params) ?: return subscriptions
        return subscriptions.map { subscription ->
            if (subscription.validationStatus == Status.VALID) {
                val product = prodDetails.firstOrNull { it.sku == subscription.productId }
                val basePlanId = subscription.offerDetails?.basePlanId
                subscription.copy(product = product?.toProductDetails(basePlanId))
            } else {
                subscription
            }
        }
    }

    /**
     * Builds the fallback result used when verification is not VALID or has no server result. Each
     * entry takes the stored row's status when a row exists, otherwise the overall status, and
     * counts as active unless a stored row says it isn't. The user always has an empty list.
     */
    private fun buildPurchasesVerification(verificationResult: InternalVerificationResult,
                                           purchases: List<PurchaseData>): PurchasesVerification {
        val subscriptions = purchases.filter { it.type == PurchaseType.SUBSCRIPTION }.map {
            val dbPurchase = database.getPurchaseDataDao().findPurchaseDataById(it.productId)
            SubscriptionVerification(
                it.productId,
                dbPurchase?.validationStatus ?: verificationResult.status,
                dbPurchase?.isActive ?: true,
                it.billingType.toVerificationType(),
                it.purposes.map { it.toVerificationPurpose() }
            )
        }
        val inapps = purchases.filter { it.type == PurchaseType.INAPP }.map {
            val dbPurchase = database.getPurchaseDataDao().findPurchaseDataById(it.productId)
            InAppVerification(
                it.productId,
                dbPurchase?.validationStatus ?: verificationResult.status,
                dbPurchase?.isActive ?: true,
                it.billingType.toVerificationType(),
                it.purposes.map { it.toVerificationPurpose() }
            )
        }
        return PurchasesVerification(subscriptions, inapps, BillingUser(emptyList()))
    }

    /**
     * Subscription details are queried first, then in-app details, one after the other. The user
     * is carried over unchanged.
     */
    private suspend fun verifyPurchases(billingClient: BillingClient,
                                        verification: PurchasesVerification): PurchasesVerification {
        val subscriptions = enrichSubscriptionVerifications(billingClient, verification.subscriptions)
        val inapps = enrichInAppVerifications(billingClient, verification.inapps)
        return PurchasesVerification(subscriptions, inapps, verification.user)
    }

    /**
     * An empty sku list returns an empty list without calling the billing client. Otherwise the
     * coroutine suspends until the listener fires. The BillingResult is ignored, so callers can
     * only see failure as a null product list.
     */
    private suspend fun querySkuDetails(billingClient: BillingClient,
                                        params: SkuDetailsParams): List<ProductDetails>? {
        return if (params.skusList.isNotEmpty()) {
            suspendCoroutine { continuation ->
                billingClient.queryProductDetailsAsync(params,
                    object: SkuDetailsResponseListener {
                        override fun onSkuDetailsResponse(billingResult: BillingResult,
                                                          productDetails: List<ProductDetails>?) {
                            continuation.resume(productDetails)
                        }
                    }
                )
            }
        } else {
            emptyList()
        }
    }

    /**
     * Only stored rows of the given billing type are considered, and rows are matched by product
     * id or by purchase token. Unmatched incoming purchases are inserted. Matched rows take the
     * incoming fields, existOnGoogle = true, status CANNOT_VERIFY and active = true. Stored rows
     * with no incoming match get existOnGoogle = false. Example: stored {A, tok1} with incoming
     * {A, tok2} and {B, tok3} updates A to tok2 and inserts B.
     */
    private fun updatePurchasesInDb(purchases: List<PurchaseData>, billingType: BillingType) {
        val dbPurchases = database.getPurchaseDataDao().getAllPurchasesData(billingType)
        val newPurchases = purchases.filter { purchase ->
            dbPurchases.find {
                it.productId == purchase.productId || it.purchaseToken == purchase.purchaseToken
            } == null
        }.map { it.toPurchaseDataDbo() }
        val existingPurchases = dbPurchases.map {dbPurchase ->
            purchases.find {
                dbPurchase.productId == it.productId || dbPurchase.purchaseToken == it.purchaseToken
            }?.run {
                dbPurchase.copy(
                    productId = productId,
                    type = type,
                    purchaseToken = purchaseToken,
                    orderId = orderId,
                    bundleId = bundleId,
                    developerPayload = developerPayload,
                    existOnGoogle = true, //now true
                    validationStatus = Status.CANNOT_VERIFY,
                    isActive = true
                )
            } ?: dbPurchase.copy(existOnGoogle = false)//now false
        }
        database.getPurchaseDataDao().apply {
            insertPurchaseData(newPurchases)
            updatePurchaseData(existingPurchases)
        }
    }

    /**
     * Returns a copy of the server list, or null when the list is null. An entry with no stored
     * match is inserted only for Custom billing, and it stays in the result either way. An entry
     * flagged remove deletes its row and leaves the result only when the row is not on Google. If
     * the row is on Google, it is logged and updated instead. Every other matched entry just
     * updates its row.
     */
    private fun <T : ServerVerification> applyServerVerifications(dbPurchases: List<PurchaseDataDbo>,
                                         serverVerifications: List<T>?): MutableList<T>? {
        val result = serverVerifications?.toMutableList()
        serverVerifications?.forEach { serverPurchase ->
            val dbPurchase = dbPurchases.find {
                it.productId == serverPurchase.productId || it.purchaseToken == serverPurchase.token
            }
            if (dbPurchase == null) {
                if (serverPurchase.billingType is ServerBillingType.Custom) {
                    val dbo = serverPurchase.toPurchaseDataDbo()
                    database.getPurchaseDataDao().insertPurchaseData(listOf(dbo))
                }
            } else if (serverPurchase.remove) {
                if (!dbPurchase.existOnGoogle) {
                    database.getPurchaseDataDao().deletePurchaseData(dbPurchase)
                    // Removes the first element equal to serverPurchase, so the result depends on
                    // how the verification type defines equality.
                    result?.remove(serverPurchase)

                } else {
                    //explode event
                    ErrorLogger.logRemoveExistPurchase(serverPurchase.productId)
                    updatePurchaseFromServer(serverPurchase, dbPurchase)

                }
            } else {
                updatePurchaseFromServer(serverPurchase, dbPurchase)
            }
        }
        return result
    }

    /**
     * The table holds at most one row. Passing null clears it, and loadPurchasesDataToVerify then
     * reads 0, meaning a check is due.
     */
    private fun saveNextCheckTime(nextCheckTime: Long?) {
        database.getNextTimeToCheckDao().apply {
            deleteAll()
            if (nextCheckTime != null) {
                insert(NextTimeToCheckDbo(nextTimeToCheck = nextCheckTime))
            }
        }
    }

    /**
     * Active comes from the server data when present, or else keeps the stored value. Purposes are
     * replaced outright, so a null list from the server clears them.
     */
    private fun updatePurchaseFromServer(verification: ServerVerification, dbo: PurchaseDataDbo) {
        val active = verification.data?.active ?: dbo.isActive
        database.getPurchaseDataDao().updatePurchaseData(
            dbo.copy(
                validationStatus = verification.validationStatus.toStatus(),
                isActive = active,
                purposes = verification.purposes?.map { it.toLocalPurpose() } ?: emptyList()
            )
        )
    }

    /**
     * Zero lies in the past, so the next loadPurchasesDataToVerify skips the early null return.
     */
    fun forceCheck() {
        saveNextCheckTime(0)
    }

    /**
     * A stored row is deleted whatever its state. The log entry is written only when the row is
     * not VALID or not active. An unknown productId does nothing.
     */
    fun handleConsumeProduct(productId: String) {
        val dbPurchase = database.getPurchaseDataDao().findPurchaseDataById(productId)
        if (dbPurchase != null) {
            if (dbPurchase.validationStatus != Status.VALID || !dbPurchase.isActive) {
                ErrorLogger.logConsumeBadPurchase(dbPurchase)
            }
            database.getPurchaseDataDao().deletePurchaseData(dbPurchase)
        }
    }

    /**
     * Unlike handleVerificationResult, this path saves no next-check time and writes no server
     * verdicts to rows. It overwrites the whole table with the given purchases and returns the
     * server result rebuilt field by field, with product details added.
     */
    suspend fun handleTrackResult(billingClient: BillingClient, verificationResult: InternalVerificationResult, purchases: List<PurchaseData>): VerificationResult {
        if (verificationResult.status != Status.VALID || verificationResult.serverVerificationResult == null) {
            return VerificationResult(
                verificationResult.status,
                buildPurchasesVerification(verificationResult, purchases)
            )
        }
        replacePurchases(purchases)
        val result = verificationResult.serverVerificationResult.run {
            ServerPurchaseVerificationResult(
                subscriptions,
                inapps,
                user,
                nextCheckTime
            )
        }.toPurchasesVerification()
        return VerificationResult(
            Status.VALID,
            verifyPurchases(billingClient, result)
        )
    }

    /**
     * On a VALID result that includes a server part, stored rows are updated from the server
     * verdicts before details are added. Otherwise it returns the same fallback that
     * handleTrackResult uses.
     */
    suspend fun handleVerificationResult(billingClient: BillingClient, verificationResult: InternalVerificationResult, purchases: List<PurchaseData>): VerificationResult {
        if (verificationResult.status != Status.VALID || verificationResult.serverVerificationResult == null) {
            return VerificationResult(
                verificationResult.status,
                buildPurchasesVerification(verificationResult, purchases)
            )
        }
        val result = handlePurchasesVerificationResult(billingClient, verificationResult.serverVerificationResult)
        return VerificationResult(
            Status.VALID,
            result
        )
    }

    /**
     * Reads stored rows as they are, with no market or server sync.
     */
    fun loadCachedPurchasesData(): List<PurchaseData> {
        val dbPurchases = database.getPurchaseDataDao().getPurchasesDataToVerify()
        return dbPurchases.map { it.toPurchaseData() }
    }

    /**
     * Returns null to mean that verification can be skipped, and otherwise returns the synced rows
     * to verify. Server purchases are merged only when the web client reports a billing type.
     */
    suspend fun loadPurchasesDataToVerify(billingClient: BillingClient, webClient: WebClient): List<PurchaseData>? {
        val purchasesOnGoogleMarket = fetchMarketPurchases(billingClient)
        val purchasesOnServer = webClient.loadPurchases()


        // This snapshot is taken before syncing, so the check below can tell whether the sync
        // changed anything.
        val currentPurchases = database.getPurchaseDataDao().getPurchasesDataToVerify()

        updatePurchasesInDb(purchasesOnGoogleMarket, billingClient.billingType)
        webClient.billingType()?.let { updatePurchasesInDb(purchasesOnServer, it) }

        val purchasesData = database.getPurchaseDataDao().getPurchasesDataToVerify()
        // With no stored row the time is 0, so a check is due.
        val nextTimeToCheck = database.getNextTimeToCheckDao().find()?.nextTimeToCheck ?: 0L
        val hasCannotVerifyPurchases = purchasesData.any { it.validationStatus == Status.CANNOT_VERIFY }

        // Before the next check time, skip verification unless something changed
        if (nextTimeToCheck >= System.currentTimeMillis()) {
            // Within the check window, the method skips when nothing is stored, or when no row is
            // CANNOT_VERIFY and the rows equal the snapshot. Any row matched by the sync above was
            // set to CANNOT_VERIFY, so it forces a result. Example: next check an hour ahead and
            // no rows gives null, while once that time passes a list (possibly empty) is always
            // returned.
            if (purchasesData.isEmpty()
                || (!hasCannotVerifyPurchases && purchasesData == currentPurchases)) {
                return null
            }
        }
        return purchasesData.map { it.toPurchaseData() }
    }

    /**
     * Issues one delete per id, and ids with no row are simply passed over.
     */
    fun removePurchases(ids: List<String>) {
        if (ids.isEmpty()) return
        ids.forEach {
            database.getPurchaseDataDao().delete(it)
        }
    }

    /**
     * Clears rows of every billing type before inserting the given purchases, so anything not in
     * the list is gone afterwards.
     */
    fun replacePurchases(purchases: List<PurchaseData>) {
        database.getPurchaseDataDao().apply {
            deleteAll()
            insertPurchaseData(purchases.map { it.toPurchaseDataDbo() })
        }
    }
}
