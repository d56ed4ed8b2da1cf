/*
 * An Android background service that reads the user's purchases, sends them for verification
 * through the transaction model and retries verifications that fail. onStartCommand reads the
 * update flag and attempt number from its intent, then hands control to billingClient.isReady with
 * the ready strategy built in onCreate. That strategy's callbacks drive checkPurchases, the
 * attempt counter, retry scheduling and cancellation. checkPurchases runs validate in a coroutine,
 * and any exception schedules a RetryRunnable on the shared companion handler, which restarts the
 * service with the next attempt number. The service stops itself when the verification job ends
 * for any reason other than cancellation.
 */
package com.brivirel.android.transaction.manager.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import com.brivirel.android.AppContext
import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.BillingClient.SkuType
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryItem
import com.brivirel.android.billing.abstraction.history.PurchaseHistoryResponseListener
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategyFactory
import com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategyFactoryBuilder
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.transaction.manager.TransactionManager
import com.brivirel.android.transaction.manager.core.TransactionCore
import com.brivirel.android.transaction.manager.core.VerificationResultHandler
import com.brivirel.android.transaction.manager.model.TransactionModel
import com.brivirel.android.transaction.manager.model.WebClient
import com.brivirel.android.transaction.manager.model.data.PurchaseHistory
import com.brivirel.android.transaction.manager.model.data.PurchaseData
import com.brivirel.android.transaction.manager.model.data.VerificationRequest
import com.brivirel.android.transaction.manager.util.SyncState
import com.brivirel.android.verification.data.PurchasesVerification
import com.brivirel.android.verification.data.Status
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

internal class TransactionsService : Service() {

    private val transactionModel: TransactionModel by lazy { TransactionCore.createTransactionModel() }
    private val syncState by lazy { SyncState(this) }

    /**
     * Set from each start intent; it chooses between an update request and a plain request, and it
     * also picks the log tag.
     */
    private var updateStatus = false
    private var checkPurchasesJob: Job? = null
    /**
     * Set by the strategy's updateVerification callback when a verification is asked for while one
     * is still running. The result-handling step in validate(purchases) reads it and clears it.
     */
    private var needsRepeat = false

    /**
     * Written only through the strategy's updateAttemptCount callback. scheduleNextAttempt uses it
     * to choose the next attempt number and the delay before it.
     */
    private var attemptCount = 0
    /**
     * These three fields are assigned in onCreate, so any use before onCreate throws.
     */
    private lateinit var billingClient: BillingClient
    private lateinit var webClient: WebClient
    private lateinit var readyStrategy: ReadyStrategy

    /**
     * Builds the request with the purchase history, verifies it, then waits with join until the
     * result has been handled on Dispatchers.Default, so the status check below runs after
     * handling.
     */
    private suspend fun validate(purchases: List<PurchaseData>) {
        val history = purchaseHistory()
        val request = if (updateStatus) {
            TransactionCore.createUpdateRequest(purchases, history)
        } else {
            TransactionCore.createRequest(purchases, history)
        }
        val result = transactionModel.verify(billingClient, request, purchases)

        transactionModel.launch(Dispatchers.Default) {
            VerificationResultHandler.handle(result)
            // checkPurchases first cancels checkPurchasesJob, the job that is running this
            // validate, before launching a new one. The old job therefore ends cancelled, and its
            // completion callback does not stop the service.
            if (needsRepeat) {
                needsRepeat = false
                logMessage("TransactionsService: need repeat verification")
                checkPurchases()
            }
        }.join()

        // Returns only when the status is VALID and no item is CANNOT_VERIFY; a null
        // purchasesVerification counts as none. For example, VALID with one in-app item at
        // CANNOT_VERIFY throws, and the exception handler in checkPurchases then schedules a
        // retry.
        if (result.status == Status.VALID && result.purchasesVerification?.let { hasCannotVerify(it) } != true) {
            return
        }

        logMessage("TransactionsService: Repeat verification: reason: status = ${result.status.name}" +
                " purchase has cannotVerifyStatus = ${result.purchasesVerification?.let { hasCannotVerify(it) } == true}")
        throw IllegalStateException("Repeat verification")
    }

    private suspend fun validate() {
        logMessage("TransactionsService: try to verify purchases")

        // A null result while the web client is unavailable is taken as no answer at all.
        val purchases = transactionModel.fetchPurchases(billingClient, webClient)
        if (purchases == null && !webClient.isAvailable()) {
            // On the first sync with no stored purchases, an empty request is verified so that a
            // result is still handled. Otherwise the core state is reset. Both branches mark the
            // state as synced, so the empty-request path runs at most once while that flag stays
            // set.
            if (transactionModel.getPurchases().isEmpty() && !syncState.isSynced()) {
                logMessage("TransactionsService: Handle undefined verification result on first sync")
                handleUndefinedVerificationResult()
                syncState.setSynced(true)
                return
            } else {
                logMessage("TransactionsService: No need to verify purchases")
                TransactionCore.resetState()
                syncState.setSynced(true)
                return
            }
        }

        // A null result while the web client is available is verified as an empty list. Synced is
        // set only if validate returns without throwing.
        validate(purchases ?: emptyList())
        syncState.setSynced(true)
    }

    private fun checkPurchases() {
        stopCheckPurchasesJob()
        // Receives exceptions from validate, including the "Repeat verification" one, and turns
        // them into a scheduled retry.
        val exceptionHandler = CoroutineExceptionHandler { _, t ->
            logMessage("TransactionsService: handle exception $t")
            scheduleNextAttempt()
        }
        val job = transactionModel.launch(exceptionHandler) {
            validate()
        }.apply {
            invokeOnCompletion {
                // A normal finish or a failure stops the service, even when a retry has just been
                // posted. Cancellation, whether from stopCheckPurchasesJob or from a new
                // checkPurchases call, leaves the service running.
                if (it !is CancellationException) {
                    stopSelf()
                }
            }
        }
        checkPurchasesJob = job
    }

    private suspend fun handleUndefinedVerificationResult() {
        val result = transactionModel.verify(billingClient, VerificationRequest(), emptyList())
        VerificationResultHandler.handle(result)
    }

    /**
     * Empty subscription and in-app lists give false.
     */
    private fun hasCannotVerify(purchasesVerification: PurchasesVerification) =
        purchasesVerification.subscriptions.any { it.validationStatus == Status.CANNOT_VERIFY } ||
                purchasesVerification.inapps.any { it.validationStatus == Status.CANNOT_VERIFY }

    private fun logMessage(message: String) {
        // For example, the tag is "TransactionManager:Verification" when updateStatus is true.
        val tagType = if (updateStatus) "Verification" else "Tracking"
        Timber.tag("$TAG:$tagType").d(message)
    }

    /**
     * Loads subscription and in-app purchase history; falls back to empty lists on failure.
     */
    private suspend fun purchaseHistory(): PurchaseHistory {
        // If either query fails, both lists become empty, not just the failing one.
        return kotlin.runCatching {
            PurchaseHistory(
                subscriptions = queryHistory(SkuType.SUBS),
                inapps = queryHistory(SkuType.INAPP)
            )
        }.onFailure {
            Timber.tag(TAG).d(it)
        }.getOrNull() ?: PurchaseHistory(emptyList(), emptyList())
    }

    /**
     * The listener's response code is ignored. The isActive check prevents a resume after the
     * coroutine has been cancelled.
     */
    private suspend fun queryHistory(type: SkuType): List<PurchaseHistoryItem> = suspendCancellableCoroutine { continuation ->
        billingClient.queryPurchaseHistoryAsync(type, PurchaseHistoryResponseListener { _, history ->
            if (continuation.isActive) {
                continuation.resume(history)
            }
        })
    }

    private fun scheduleNextAttempt() {
        // Clears pending retries first, so at most one retry is queued on the handler.
        cancelScheduledAttempt()

        logMessage("TransactionsService: scheduleNextAttempt $attemptCount")
        val isOnScreen = SessionTracker.getInstance().isActivityOnScreen()
        if (!isOnScreen || attemptCount >= MAX_ATTEMPT_COUNT) {
            logMessage("TransactionsService: App is not on screen or attempts count ended. Cancel attempts.")
            return
        }

        // With attemptCount 0 or 1 the next attempt (1 or 2) runs after 2000 ms. From attemptCount
        // 2 onward the wait is 15000 ms, and no retry is scheduled once attemptCount reaches 10.
        val pauseBeforeNext = if (attemptCount + 1 < MAX_FREQUENT_ATTEMPT_COUNT) {
            FREQUENT_ATTEMPT_INTERVAL
        } else {
            ATTEMPT_INTERVAL
        }
        handler.postDelayed(RetryRunnable(attemptCount + 1, updateStatus), pauseBeforeNext)
        logMessage("TransactionsService: Next attempt is scheduled")
    }

    /**
     * Captures only the attempt number and the flag, not the service, so a retry still works after
     * this service instance is destroyed.
     */
    private class RetryRunnable(private val attempt: Int, private val updateStatus: Boolean) : Runnable {
        override fun run() {
            // The screen is checked again at run time, because the app may have left the screen
            // during the delay.
            if (!SessionTracker.getInstance().isActivityOnScreen()) {
                Timber.tag(TAG).d("TransactionsService: App is not on screen. Cancel attempts.")
                return
            }
            startRetry(attempt, updateStatus)
        }
    }

    override fun onCreate() {
        super.onCreate()
        Timber.tag(TAG).d("TransactionsService: onCreate")
        billingClient = TransactionManager.createBillingClient(this, billingListener)
        webClient = WebClient()
        // Each callback closes over this instance, so the strategy controls this service's job,
        // retries and counter.
        readyStrategy = readyStrategyFactory.create(
            billingClient,
            // repeat verification when the previous one is not finished
            updateVerification = {
                needsRepeat = true
            },
            cancelCheckRetry = { handler.removeCallbacksAndMessages(null) },
            checkPurchases = { checkPurchases() },
            updateAttemptCount = { attemptCount = it },
            scheduleNextAttempt = { scheduleNextAttempt() },
            stopPendingValidation = { stopCheckPurchasesJob() },
            tag = TAG
        )
    }

    /**
     * Releases the billing connection. Retries already posted on the shared handler stay queued.
     */
    override fun onDestroy() {
        logMessage("TransactionsService: onDestroy")
        billingClient.endConnection()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With a null intent, updateStatus keeps its previous value and the attempt number becomes
        // 0.
        if (intent != null) {
            updateStatus = intent.extras?.getBoolean(EXTRA_UPDATE_STATUS) ?: false
        }

        val attempt = intent?.getIntExtra(EXTRA_ATTEMPT, 0) ?: 0
        // isReady gets the strategy and a lambda that returns this start's attempt number; the
        // strategy's callbacks decide what runs next.
        billingClient.isReady(readyStrategy) { attempt }

        // If the process is killed, the last intent is delivered again, which restores the flag
        // and attempt number.
        return START_REDELIVER_INTENT
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun stopCheckPurchasesJob() {
        checkPurchasesJob?.cancel()
    }

    private fun cancelScheduledAttempt() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Nothing to do on purchases update.
     */
    private val billingListener = PurchasesUpdatedListener { _, _ ->
    }

    companion object {
        private const val TAG = "TransactionManager"

        private const val EXTRA_UPDATE_STATUS = "update_status"
        private const val EXTRA_ATTEMPT = "attempt"

        private const val MAX_ATTEMPT_COUNT = 10
        private const val MAX_FREQUENT_ATTEMPT_COUNT = 3
        private const val ATTEMPT_INTERVAL = 15_000L
        private const val FREQUENT_ATTEMPT_INTERVAL = 2_000L

        /**
         * Shared by all service instances, so a retry posted by one instance can start a later
         * one.
         */
        private val handler = Handler()
        private val readyStrategyFactory: ReadyStrategyFactory = ReadyStrategyFactoryBuilder()
            .build()

        /**
         * Exceptions from startService are logged and swallowed, so a retry that cannot start the
         * service simply ends the retry chain.
         */
        private fun startRetry(attempt: Int, updateStatus: Boolean) {
            try {
                val intent = Intent(AppContext.app, TransactionsService::class.java).apply {
                    putExtra(EXTRA_ATTEMPT, attempt)
                    putExtra(EXTRA_UPDATE_STATUS, updateStatus)
                }
                AppContext.app.startService(intent)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "Unable to start service after retry")
            }
        }

        /**
         * Starts with no attempt extra, so verification begins at attempt 0. Unlike startRetry,
         * exceptions from startService are not caught here.
         */
        fun startService2(forceVerification: Boolean) {
            val intent = Intent(AppContext.app, TransactionsService::class.java).apply {
                putExtra(EXTRA_UPDATE_STATUS, forceVerification)
            }
            AppContext.app.startService(intent)
        }
    }

}
