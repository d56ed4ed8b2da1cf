package com.brivirel.sos.core.ui.viewmodel

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brivirel.am4.AppMessages4
import com.brivirel.am4.action.ActionContext
import com.brivirel.android.bigfoot.offer.OfferScreenType
import com.brivirel.android.billing.abstraction.ProductDetails
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProvider
import com.brivirel.android.billing.abstraction.init.codes.purchase.PurchaseErrorMessageProviderFactorySearcher
import com.brivirel.billing.client.LoadSkuDetailsException
import com.brivirel.billing.client.OfferProxyWrapper
import com.brivirel.billing.client.billing.BillingManager
import com.brivirel.billing.client.billing.OperationInfo
import com.brivirel.billing.client.billing.Products
import com.brivirel.billing.client.billing.ProductDetailsPurchaseInfo
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.billing.client.billing.PurchaseInfo
import com.brivirel.sos.R
import com.brivirel.sos.Sos
import com.brivirel.sos.SosLog
import com.brivirel.sos.SosManager
import com.brivirel.sos.core.analytics.AnalyticsHelper
import com.brivirel.sos.core.exceptions.LoadProductsDataException
import com.brivirel.sos.core.exceptions.PurchaseException
import com.brivirel.sos.core.exceptions.SosException
import com.brivirel.sos.core.exceptions.SubscriptionsNotSupportedException
import com.brivirel.sos.core.lokalization.BillingMessages
import com.brivirel.sos.core.lokalization.BillingMessagesProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base view model for offer screens - logic for processing view events,
 * billing management, sending analytical events, processing screen states and more.
 *
 * @property screenExtras extras bundle received from [Activity] or [Fragment]
 */
abstract class BaseOfferViewModel(
    protected val screenExtras: Bundle?,
    application: Application
) : AndroidViewModel(application), BillingManager.Listener {
    /**
     * Holds concrete billing manager instance
     */
    var billingManager: BillingManager? = null
        private set

    /**
     * Utility method to get analytics offer id
     */
    abstract val analyticsScreenId: String

    /**
     * Source argument from screen extras that holds link to calling/parent screen
     * for making correct offer screen presentation
     */
    internal var analyticsSource: String? = null

    /**
     * Screen arguments that are transmitted into billing analytics events
     */
    internal var extras: MutableMap<String, String>? = null

    /**
     * Tool for provide error messages
     */
    private val purchaseErrorMessageProvider: PurchaseErrorMessageProvider =
        PurchaseErrorMessageProviderFactorySearcher().search().create(
            R.string.sos_common_error_message,
            R.string.sos_network_error_message,
            R.string.sos_product_already_bought_error_message
        )

    /**
     * Tool for provide billing messages
     */
    val billingMessages: BillingMessages = BillingMessagesProvider().provide()

    /**
     * Backing field for purchaseInfoLiveData. Subclasses post through it, and observers see the
     * read-only view.
     */
    protected val _purchaseInfoLiveData: MutableLiveData<Pair<Purchase, Boolean>?> =
        SingleLiveEvent<Pair<Purchase, Boolean>?>()

    /**
     * [LiveData] with information about confirmed purchase
     * @see [Purchase]
     */
    val purchaseInfoLiveData: LiveData<Pair<Purchase, Boolean>?> = _purchaseInfoLiveData

    /**
     * This is a plain MutableLiveData, so it keeps the last value and a new observer receives the
     * loaded products again.
     */
    protected val _productDetailsLiveData = MutableLiveData<ProductsDetails>()

    /**
     * [LiveData] with SKU details ready to show offer
     */
    val productDetailsLiveData: LiveData<ProductsDetails> = _productDetailsLiveData

    /**
     * Backing field for errorsLiveData. onError is the only place here that posts to it.
     */
    protected val _errorsLiveData: MutableLiveData<Throwable?> = SingleLiveEvent<Throwable?>()

    /**
     * [LiveData] with [Throwable] from different part of billing and screens
     */
    val errorsLiveData: LiveData<Throwable?> = _errorsLiveData

    /**
     * Internal tool for redirecting offer screen events (shown, closed)
     */
    private var offerProxy: OfferProxyWrapper? = null

    /**
     * Order matters: initAnalytics fills analyticsSource and extras before createOfferProxy reads
     * them. screenType() also runs here, during base construction, so an override must not depend
     * on subclass properties.
     */
    init {
        initAnalytics()
        offerProxy = createOfferProxy()
    }

    /**
     * Extract and transform extras arguments that was provided from screen starter to map
     */
    private fun extractExtras(): MutableMap<String, String> =
        screenExtras?.let { ActionContext.extract(it)?.toParams()?.toMutableMap() } ?: HashMap()

    private fun getSeriesId(): String? = screenExtras?.getString(EXTRA_SERIES_ID)
    private fun getResString(@StringRes resId: Int): String = getApplication<Application>().getString(resId)

    /**
     * Initialize analytics tools and parse params needed for screen
     */
    private fun initAnalytics() {
        analyticsSource = screenExtras?.getString(EXTRA_SOURCE)
        extras = extractExtras()

        SosLog.d("SOS activity analytics: source=%s", analyticsSource)
    }

    private fun logPurchaseNotified(productId: String) {
        SosLog.d("Notified about purchase. ProductId = $productId")
    }

    /**
     * Creates offer proxy for the current screen, with series id when one is provided
     */
    private fun createOfferProxy(): OfferProxyWrapper {
        val seriesId = getSeriesId()
        // The series id is optional. Without it the proxy is built from screen type, source and
        // extras only.
        val offerProxy = if (seriesId == null) {
            OfferProxyWrapper(screenType(), analyticsSource, extras.orEmpty())
        } else {
            OfferProxyWrapper(
                seriesId,
                screenType(),
                analyticsSource,
                extras.orEmpty()
            )
        }
        return offerProxy
    }

    protected open fun billingManager(activity: AppCompatActivity): BillingManager {
        // The manager is created once and then cached until onDestroy clears it. offerProxy is set
        // in init, so the `!!` holds for the life of the view model.
        return billingManager ?: SosManager.billingManager(activity, this).withContext(offerProxy!!)
            .also { billingManager = it }
    }

    /**
     * Processing event on back button click
     */
    open fun dispatchBackPressClick() = false

    /**
     * Called before [onCreate]
     */
    open fun preCreate() {
    }

    /**
     * Method called from Activity.onCreate
     */
    open fun onCreate(savedInstanceState: Bundle?) {
        // A non-null state means the activity is being recreated, for example after rotation.
        // Skipping onShown then keeps the shown analytics and offerShown from firing twice for one
        // presentation.
        if (savedInstanceState == null) {
            onShown()
        }
        // In-app messages are kept off while the offer screen is alive. onStart repeats this
        // because the activity can be restarted, and only onDestroy turns them back on.
        AppMessages4.enabled = false
    }

    /**
     * Called when activity is starting
     */
    open fun onStart() {
        AppMessages4.enabled = false
    }

    /**
     * Called when the Activity is resumed
     */
    open fun onResume() {
    }

    /**
     * Called when the Activity is paused
     */
    open fun onPause() {
    }

    /**
     * Called when the Activity is stopped
     */
    open fun onStop() {
    }

    /**
     * Called when the Activity is destroyed
     */
    open fun onDestroy() {
        AppMessages4.enabled = true
        // Detach this listener before release so no callback reaches a view model that is going
        // away. Nulling the field makes the next billingManager(activity) call build a fresh
        // manager.
        billingManager?.removeListener(this)
        billingManager?.release()
        billingManager = null
    }

    /**
     * Callback after initializing [BillingManager] on [AppCompatActivity]
     */
    override fun onInitialized() {
        SosLog.w("SOS activity : onInitialized")

        // This relies on onInitialized coming from the manager stored by billingManager(activity),
        // so the field is set. If subscriptions are unsupported, products are never loaded and
        // only the error is published.
        if (billingManager!!.isSubscriptionsSupported()) {
            loadProductsData()
        } else {
            onError(
                SubscriptionsNotSupportedException(
                    getApplication<Application>().getString(
                        billingMessages.subsNotSupported
                    )
                )
            )
        }
    }

    /**
     * Helper function to get [Products] with calling [BillingManager] inside coroutine context
     */
    protected abstract suspend fun getAvailableProducts(): Products


    /**
     * Load products data from billing and publish them
     *
     * @see [BillingManager.getProductDetails]
     * @see [onProductsDetails]
     */
    protected fun loadProductsData() {
        viewModelScope.launch {
            try {
                // Both getAvailableProducts and the product details request run off the main
                // thread. Any exception from either one, including a missing manager, ends in
                // handleError.
                val skus = withContext(Dispatchers.Default) {
                    billingManager!!.getProductDetails(
                        getAvailableProducts(),
                        OperationInfo(analyticsScreenId, analyticsSource.orEmpty(), extras)
                    )
                }
                onProductsDetails(skus)
            } catch (throwable: Throwable) {
                handleError(throwable)
            }
        }
    }

    /**
     * Processing [onActivityResult] event from system on [AppCompatActivity]
     * which launch concrete screen view-model
     *
     * @see AppCompatActivity.onActivityResult
     */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Processing event on concrete clicked product
     *
     * @see [ProductDetails]
     */
    open fun onClick(details: ProductDetails) {
        viewModelScope.launch(Dispatchers.Default) {
            val sku = details.sku
            // Selection is tracked with the screen id, source and current extras, so extras added
            // through putExtra are included.
            AnalyticsHelper.trackPremiumOptionSelected(analyticsScreenId, analyticsSource.orEmpty(), sku, extras)
            SosLog.d("Product is clicked: %s", sku)
        }
    }

    /**
     * Processing event on concrete clicked Close button
     *
     * Needed to call something on close button click
     */
    open fun onCloseButtonClick() {
    }

    /**
     * Processing event when the closed screen
     */
    open fun onClosed() {
        viewModelScope.launch(Dispatchers.Default) {
            AnalyticsHelper.trackPremiumScreenClosed(analyticsScreenId, analyticsSource.orEmpty(), extras)
            offerProxy?.offerClosed(analyticsScreenId)
            // Sos.sendClosed is only called when the screen was started with a source extra.
            analyticsSource?.let {
                Sos.sendClosed(it)
            }
            SosLog.d("Subscription screen closed: %s", analyticsScreenId)
        }
    }

    /**
     * Helper function which invoked on any [BillingManager] issue
     */
    protected fun handleError(throwable: Throwable) {
        var errorResId = R.string.sos_common_error_message
        // Only a LoadSkuDetailsException with a code gets a specific message. Every other
        // throwable, or a null code, falls back to the common error text.
        if (throwable is LoadSkuDetailsException) {
            val errorCode = throwable.errorCode
            if (errorCode != null) {
                // load skus error
                errorResId =
                    purchaseErrorMessageProvider.provideLoadSKUDetailsErrorResId(errorCode.toInt())
            }
        }
        // Every failure routed here is reported as LoadProductsDataException, even when it came
        // from purchase or subscribe.
        onError(LoadProductsDataException(getResString(errorResId)))
    }

    /**
     * Processing event when error appeared
     *
     * @param exception [SosException] with message from purchaseErrorMessageProvider
     *
     * @see onPurchaseError
     * @see handleError
     */
    open fun onError(exception: SosException) {
        // postValue is used because callers run on Dispatchers.Default as well as the main thread.
        _errorsLiveData.postValue(exception)
    }

    /**
     * Processing event when product was purchased
     *
     * @see [BillingManager.Listener.onProductPurchased]
     */
    override fun onProductPurchased(purchase: Purchase, isSubs: Boolean) =
        onPurchase(purchase, isSubs)

    /**
     * Processing event when billing returns error on purchase
     *
     * @param errorCode - code of billing error
     * @see [BillingManager.Listener.onPurchaseError]
     */
    override fun onPurchaseError(errorCode: Int, error: Throwable?) {
        val errorResId: Int? =
            purchaseErrorMessageProvider.providePurchaseErrorResId(errorCode)

        // When the provider returns no resource for a code, nothing is published and the purchase
        // error passes silently.
        if (errorResId != null) {
            onError(PurchaseException(getResString(errorResId), errorCode))
        }

    }

    /**
     * Called when the Activity saves its instance state
     */
    open fun onSaveInstanceState(outState: Bundle?) {
    }

    /**
     * Processing event when products have detailed info
     *
     * @param products [ProductsDetails]
     */
    open fun onProductsDetails(products: ProductsDetails) {
        _productDetailsLiveData.postValue(products)
    }

    /**
     * Processing product purchase event
     *
     * @param purchase [Purchase]
     * @param isSubs whether the purchase is subscription
     */
    open fun onPurchase(purchase: Purchase, isSubs: Boolean) {
        // The pair is (purchase, isSubs). postValue allows this listener callback to arrive on any
        // thread.
        _purchaseInfoLiveData.postValue(Pair(purchase, isSubs))
        logPurchaseNotified(purchase.sku)
    }

    /**
     * Processing event when concrete screen has been showed
     */
    open fun onShown() {
        viewModelScope.launch(Dispatchers.Default) {
            AnalyticsHelper.trackPremiumScreenShown(analyticsScreenId, analyticsSource.orEmpty(), extras)
            // The fallback map is only for the case where extras was nulled after init.
            // extractExtras never returns null.
            offerProxy?.offerShown(analyticsScreenId, extras ?: HashMap())
            SosLog.d("Subscription screen presented: %s", analyticsScreenId)
        }
    }

    /**
     * Initializing billing manager
     */
    open fun initBilling(activity: AppCompatActivity) {
        billingManager(activity)
    }

    /**
     * Perform purchase flow for SOS screen
     *
     * @param details SOS offer product details
     * @param activity calling activity
     */
    fun purchase(details: ProductDetails, activity: AppCompatActivity) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // Reuses the cached manager or creates one bound to this activity. The call runs
                // on Dispatchers.Default, and failures are shown through handleError.
                billingManager(activity).purchase(
                    activity,
                    skuDetailsPurchaseInfo(details, null, false)
                )
            } catch (throwable: Throwable) {
                handleError(throwable)
            }
        }
    }

    /**
     * Perform subscription flow for SOS screen
     *
     * @param details SOS offer product details
     * @param offerToken [ProductDetails.SubscriptionOfferDetails.getOfferToken]
     * @param activity calling activity
     */
    fun subscribe(details: ProductDetails, offerToken: String, activity: AppCompatActivity) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // Same as purchase, but it passes the chosen offer token and marks the request as
                // a subscription.
                billingManager(activity).purchase(
                    activity,
                    skuDetailsPurchaseInfo(details, offerToken, true)
                )
            } catch (throwable: Throwable) {
                handleError(throwable)
            }
        }
    }

    protected open fun purchaseInfo(productId: String, isSubscription: Boolean): PurchaseInfo = PurchaseInfo(
        productId,
        analyticsScreenId,
        analyticsSource.orEmpty(),
        null,
        isSubscription,
        extras
    )

    protected open fun skuDetailsPurchaseInfo(
        details: ProductDetails,
        offerToken: String?,
        isSubscription: Boolean
    ): ProductDetailsPurchaseInfo = ProductDetailsPurchaseInfo(
        details,
        offerToken,
        analyticsScreenId,
        analyticsSource.orEmpty(),
        null,
        isSubscription,
        extras
    )

    /**
     * Extend extras arguments that must be transmitted into billing analytics events
     */
    fun putExtra(key: String, value: String) {
        // Lazily recreates the map if it was cleared. LinkedHashMap keeps keys in insertion order.
        if (extras == null) {
            extras = LinkedHashMap()
        }
        extras!![key] = value
    }

    /**
     * Helper function that provides [OfferScreenType]
     *
     * @return [OfferScreenType]
     */
    protected open fun screenType() = OfferScreenType.DEFAULT

    companion object {
        /**
         * Keys read from screenExtras: series_id selects the proxy constructor, and source becomes
         * analyticsSource.
         */
        const val EXTRA_SERIES_ID = "series_id"
        const val EXTRA_SOURCE = "source"
    }
}
