/*
 * Base for offer screens. It reads the screen setup from the launching intent and gets a
 * BaseViewModel through BaseOfferViewModelFactory. It then forwards every product-details update
 * to the subclass's handleDetails. Subclasses use the styled price helpers to build their texts
 * and call startSubscription to buy. The fields must be filled in onCreate before the base
 * onCreate runs, and every resume hides the system bars again.
 */
package com.brivirel.gm.sos

import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import androidx.lifecycle.ViewModelProvider
import com.brivirel.android.AppContext
import com.brivirel.android.billing.abstraction.ProductDetails
import com.brivirel.android.billing.abstraction.firstBasePlanOrNull
import com.brivirel.android.billing.abstraction.firstOffer
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.gm.sos.SosConsts.MONTHLY_SUB
import com.brivirel.goodmornings.R
import com.brivirel.sos.core.ui.activity.BaseOfferActivity

abstract class BaseSosActivity : BaseOfferActivity<BaseViewModel>() {

    /**
     * Lazy because the intent can only be used after the activity is attached. ViewModelProvider
     * keeps the instance across configuration changes, so the factory runs only when no instance
     * exists yet.
     */
    private val viewModelLazy by lazy {
        ViewModelProvider(
            this,
            BaseOfferViewModelFactory(intent.extras, AppContext.app)
        )[BaseViewModel::class.java]
    }

    private var screenId: String = ""
    /**
     * Used when the intent has no extras; it matches the fallback in
     * BaseViewModel.getAvailableProducts.
     */
    private var products: ArrayList<String> = arrayListOf(MONTHLY_SUB)
    protected var ctaKey: String? = null
        private set
    private var source: String = ""
    protected var isUppercase: Boolean = false
        private set

    protected var subscribeAnnually = false
        private set

    abstract fun handleDetails(productsDetails: ProductsDetails)

    /**
     * The chooser returns a string resource id whose format argument receives the price.
     */
    fun getPriceTextWithPeriod(skuPrice: String, periodIdChooser: () -> Int): String {
        val periodNameId = periodIdChooser()
        return getString(periodNameId, skuPrice)
    }

    fun getPriceWithSubscribeAnnuallyText(price: String): SpannableStringBuilder {
        val subscribeAnnually = getString(R.string.subscribe_annually)
        val subscribeAnnuallySpannable = SpannableString(subscribeAnnually)
        // Each span covers its whole text and is exclusive at both ends, so the newline appended
        // later gets neither style.
        subscribeAnnuallySpannable.setSpan(
            TextAppearanceSpan(this, R.style.SubscribeAnnually),
            0,
            subscribeAnnually.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val priceSpannable = SpannableString(price)
        priceSpannable.setSpan(
            TextAppearanceSpan(this, R.style.SubscribePrice),
            0,
            price.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The result is the styled label, a plain line break, then the styled price.
        return SpannableStringBuilder()
            .append(subscribeAnnuallySpannable)
            .append("\n")
            .append(priceSpannable)
    }

    fun getRegularPriceText(price: String): SpannableStringBuilder {
        val priceSpannable = SpannableStringBuilder(price)
        priceSpannable.setSpan(
            TextAppearanceSpan(this, R.style.SubscribePriceBold),
            0,
            price.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return priceSpannable
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observing with the activity as owner stops delivery once the activity is destroyed.
        viewModel.productDetailsLiveData.observe(this) {
            handleDetails(it)
        }
    }

    override val viewModel: BaseViewModel
        get() = viewModelLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so code the base class runs during creation already sees
        // these values.
        this.intent?.extras?.let { extras ->
            screenId = extras.getString(OfferScreenVariant.ARG_SCREEN_ID) ?: ""
            products = extras.getStringArrayList(OfferScreenVariant.ARG_PRODUCTS)
                 ?: arrayListOf(MONTHLY_SUB)
            ctaKey = extras.getString(OfferScreenVariant.ARG_CTA_KEY)
            source = extras.getString(OfferScreenVariant.ARG_SOURCE) ?: ""
            // OfferScreenVariant stores flags as 1 or 0. A missing key reads as 0, so the flag is
            // false.
            isUppercase = extras.getInt(OfferScreenVariant.ARG_UPPERCASE) != 0
            subscribeAnnually = extras.getInt(OfferScreenVariant.ARG_SUBSCRIBE_ANNUALLY) != 0
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the bars are hidden again each time the screen returns to
        // the foreground.
        hideSystemUi()
    }

    private fun hideSystemUi() {
        // Only on Android 10 and later; on older versions the system bars are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Sticky immersive mode lets a swipe show the bars briefly, and they hide again
            // afterwards while the layout stays full screen.
            window.decorView.systemUiVisibility = (
                SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    SYSTEM_UI_FLAG_FULLSCREEN or
                    SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
        }
    }

    /**
     * Buys the first offer (such as a free trial), or the base plan of a product that has none.
     */
    protected fun startSubscription(skuDetails: ProductDetails) {
        // Prefers the first offer and falls back to the base plan only when the product has no
        // offer.
        val offer = skuDetails.firstOffer() ?: skuDetails.firstBasePlanOrNull()
        // If there is no offer token, nothing happens. Otherwise the click is reported before the
        // purchase flow starts.
        offer?.offerToken?.let {
            viewModel.onClick(skuDetails)
            viewModel.subscribe(skuDetails, it, this)
        }
    }
}
