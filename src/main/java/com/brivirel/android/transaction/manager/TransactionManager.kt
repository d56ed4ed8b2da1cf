/*
 * Exposes transaction tracking as a module singleton. initModule looks up a response code definer,
 * a billing client factory and a server API, then builds the core Config and initializes
 * TransactionManagerCore, but only when the app config has a transaction manager section. It then
 * forwards a non-empty ldTrack id and raises the initialization flag. Most other methods forward
 * straight to TransactionManagerCore. createBillingClient and responseCodeDefiner need initModule
 * to have run first, even when the transaction section is absent.
 */
package com.brivirel.android.transaction.manager

import android.app.Application
import android.content.Context
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.bigfoot.offer.BigFootOfferContextHolder
import com.brivirel.android.billing.abstraction.PurchasesUpdatedListener
import com.brivirel.android.billing.abstraction.init.api.TMServerApiSearcher
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactory
import com.brivirel.android.billing.abstraction.init.client.BillingClientFactorySearcher
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefiner
import com.brivirel.android.billing.abstraction.init.codes.ResponseCodeDefinerSearcher
import com.brivirel.android.config.Config
import com.brivirel.android.module.Module
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.transaction.manager.analytics.tracker.attribution.PurchaseAttributionTracker
import com.brivirel.android.transaction.manager.core.TransactionManagerCore
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object TransactionManager : ModuleInitializer {

    /**
     * Starts false and turns true only after the core is initialized; observers can collect the
     * read-only initializationState to wait for that.
     */
    private val initializedState = MutableStateFlow(false)
    val initializationState: StateFlow<Boolean> = initializedState

    /**
     * Assigned on every initModule call whatever the config holds; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var responseCodeDefiner: ResponseCodeDefiner
    private lateinit var billingClientFactory: BillingClientFactory

    fun clearPaymentInfo() = TransactionManagerCore.clearPaymentInfo()

    /**
     * Uses the factory found in initModule; calling this before then throws, because
     * billingClientFactory is lateinit.
     */
    fun createBillingClient(
        context: Context,
        purchasesUpdatedListener: PurchasesUpdatedListener
    ) = billingClientFactory.create(context, purchasesUpdatedListener)

    override fun initModule(app: Application, config: Config) {
        responseCodeDefiner = ResponseCodeDefinerSearcher().search()
        billingClientFactory = BillingClientFactorySearcher().search()
        // The server API only goes into the core config, so it goes unused when the transaction
        // section is missing.
        val serverApi = TMServerApiSearcher().search()

        val transactionManagerConfig = config.transactionManagerConfig
        // Without a transaction manager section the core is never initialized and the flag stays
        // false; the absence is logged through Module.TransactionManager.
        if (transactionManagerConfig != null)
        {
            val infraConfigProvider = PlatformsSdk.infrastructureConfigProvider

            // The server URL is taken first from the JVM property brivirel.server.subscriptions,
            // then from the config's serverUrl, then from the built-in default. Trackable
            // processors fall back to PurchaseAttributionTracker defaults when the config gives
            // none. The Adjust app id comes from the separate Adjust config and may be null.
            TransactionManagerCore.init(
                com.brivirel.android.transaction.manager.core.Config(
                apiKey = transactionManagerConfig.apiKey,
                apiSecretKey = transactionManagerConfig.apiSecretKey,
                adjustAppId = config.adjustConfig?.adjustAppToken,
                isDebug = infraConfigProvider.isDebug(),
                serverUrl = System.getProperty("brivirel.server.subscriptions") ?: transactionManagerConfig.serverUrl ?: "https://subscriptions.example/",
                serverApi = serverApi,
                isEncodeRequest = infraConfigProvider.isServerEncryptionEnabled(),
                needUpdateStatus = transactionManagerConfig.needUpdateStatus,
                verificationListener = PlatformsSdk.verificationListener,
                verificationToTrackSelector = infraConfigProvider.verificationToTrackSelector(),
                adjustPurchaseAttributionToken = transactionManagerConfig.adjustPurchaseAttributionToken,
                trackableProcessors = transactionManagerConfig.trackableProcessors
                    ?: PurchaseAttributionTracker.getDefaultProcessors(),
            )
        )

        // A null or empty ldTrack id is not forwarded to the core.
        val ldTrackId = config.ldTrack
        if (!ldTrackId.isNullOrEmpty()) {
            setLdTrackId(ldTrackId)
        }
            // Set after core init and the ldTrack step, so a true value means both have already
            // run.
            initializedState.value = true
        } else Module.TransactionManager.logModuleConfigAbsent()
    }

    /**
     * A synchronous snapshot of the same flag that initializationState exposes.
     */
    fun isInitialized(): Boolean = initializedState.value

    fun trackTransactions() = TransactionManagerCore.checkTransactions()

    /**
     * Sets custom property in the transaction core
     */
    fun setCustomProperty(key: String, value: String?) =
        TransactionManagerCore.setCustomProperty(key, value)

    /**
     * Sets [ldTrackId] in the transaction core
     */
    fun setLdTrackId(ldTrackId: String) = TransactionManagerCore.setLdTrackId(ldTrackId)

    /**
     * Sets data about payment attribute in the transaction core
     *
     * @param id   An ID for the payment event.
     * @param info Attribution info for the payment.
     */
    fun setPaymentInfo(id: String, info: String) =
        TransactionManagerCore.setPaymentInfo(id, info)

    /**
     * Notifies the transaction core about a performed purchase
     *
     * @param event The event for track purchase
     */
    @JvmOverloads
    fun notifyItemPurchased(event: PurchaseEvent, holder: BigFootOfferContextHolder? = null) =
        TransactionManagerCore.notifyItemPurchased(event, holder)

    /**
     * Notifies the transaction core that a purchase was consumed
     * @param  productId  consume purchase id
     */
    fun notifyItemConsumed(productId: String) = TransactionManagerCore.notifyItemConsumed(productId)
}
