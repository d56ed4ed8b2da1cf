/*
 * Renders the full offer screen: setupViews inflates the layout and caches its views, including
 * three button slots in fixed order. Each configuration change fills the features list, the
 * header, the close button position and the buttons' configured text. Product details from the
 * store later match configured products to store data, pick one via isPeriodMoreThan, rebind the
 * buttons with that data and show cost info. A button click passes the chosen product's details to
 * the view model's onClick and subscribe. setupViews must run before either callback, since both
 * dereference the cached views with !!.
 */
package com.brivirel.sos.variant.full

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.android.billing.abstraction.firstBasePlanOrNull
import com.brivirel.android.billing.abstraction.firstOffer
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.billing.client.billing.SubscriptionDetails
import com.brivirel.billing.client.data.ProductData
import com.brivirel.billing.client.data.PurchaseData
import com.brivirel.sos.R
import com.brivirel.sos.SosLog
import com.brivirel.sos.core.ui.activity.ConfigurableBaseOfferActivity
import com.brivirel.sos.variant.full.data.ButtonDescription
import com.brivirel.sos.variant.full.data.CloseButtonLocation
import com.brivirel.sos.variant.full.data.FeatureDescription
import com.brivirel.sos.variant.full.data.HeaderDescription
import com.brivirel.sos.variant.full.list.FeaturesAdapter
import com.brivirel.sos.variant.full.view.SubscriptionButton
import com.brivirel.sos.variant.initial.view.UIUtils

abstract class VariantFullOfferActivity<T : FullViewModel>
    : ConfigurableBaseOfferActivity<VariantFullOfferConfigurator, T>() {

    //region ---- Views
    private var constraintLayout: ConstraintLayout? = null
    private var closeButton: View? = null
    private var titleTextView: TextView? = null
    private var headerImage: ImageView? = null
    private var headerLayout: FrameLayout? = null
    private var recyclerView: RecyclerView? = null
    private var costInfoTextView: TextView? = null
    /**
     * Holds the three button slots in layout order, indexed by product position; every slot must
     * be a SubscriptionButton and there may be no more than three products, or the indexed casts
     * fail.
     */
    private val buttons: MutableList<View> by lazy { ArrayList<View>() }
    //endregion

    //region ----- UI
    protected override fun setupViews() {
        setContentView(R.layout.sos_variant_full_activity)

        constraintLayout = findViewById(R.id.constraintLayout)
        titleTextView = findViewById(R.id.titleTextView)
        closeButton = findViewById(R.id.closeButton)
        recyclerView = findViewById(R.id.recyclerView)
        costInfoTextView = findViewById(R.id.costInfoTextView)
        headerImage = findViewById(R.id.headerImage)
        headerLayout = findViewById(R.id.headerLayout)

        // Clearing first keeps exactly three slots if setupViews runs again.
        buttons.clear()
        buttons.add(findViewById<View>(R.id.firstButton)!!)
        buttons.add(findViewById<View>(R.id.secondButton)!!)
        buttons.add(findViewById<View>(R.id.thirdButton)!!)

        closeButton?.let { it.setOnClickListener { onCloseButtonClick() } }
    }

    override fun onProductsDetails(details: ProductsDetails) {
        // Without subscription details nothing on the buttons is rebound.
        if (details.subscriptionsDetails.isEmpty()) return

        val purchasesData = matchPurchases(details.subscriptionsDetails)
        val cheapest = findCheapestPurchase(purchasesData)

        val configuration = (viewModel as FullViewModel).configuratorLiveData.value ?: kotlin.run {
            SosLog.d("Configurator is not initialized")
            return
        }

        // Indices follow purchasesData, which drops products without store details, so slots can
        // shift: products [A, B, C] with details only for A and C bind A to slot 0 and C to slot
        // 1, leaving slot 2 unbound here.
        purchasesData.indices.forEach { index ->
            (buttons[index] as SubscriptionButton).apply(
                configuration.button,
                purchasesData[index],
                cheapest
            )
            (buttons[index] as SubscriptionButton).setOnClickListener {
                onSubscribeClick(purchasesData, index)
            }
        }

        showCostInfo(cheapest)
    }
    //endregion

    //region ---- Configurator
    override fun onVariantConfigurationChanged(configuration: VariantFullOfferConfigurator) {
        super.onVariantConfigurationChanged(configuration)
        showFeatures(configuration.features)
        applyHeader(configuration.header)
        applyCloseButtonPosition(configuration.closeButton)
        applyButtons(configuration.button, configuration.products)
    }

    private fun applyButtons(
        buttonDescription: ButtonDescription,
        products: List<ProductData>
    ) {
        // Slots past the product count are left untouched.
        for (i in products.indices) {
            (buttons[i] as SubscriptionButton).apply(buttonDescription, products[i])
        }
    }

    private fun applyCloseButtonPosition(closeButtonLocation: CloseButtonLocation?) {
        if (closeButtonLocation == null) return

        val constraintSet = ConstraintSet()
        // Cloning the current constraints means only the close button's anchors change when
        // applied.
        constraintSet.clone(constraintLayout)
        constraintSet.clear(closeButton!!.id, ConstraintSet.START)

        when (closeButtonLocation) {
            CloseButtonLocation.LEFT -> constraintSet.connect(
                closeButton!!.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            // Connecting END replaces any END anchor from the layout; START was cleared above, so
            // the button ends up pinned to the parent's end.
            CloseButtonLocation.RIGHT -> constraintSet.connect(
                closeButton!!.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            else -> constraintSet.connect(
                closeButton!!.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
        }

        constraintSet.applyTo(constraintLayout)
    }

    private fun applyHeader(header: HeaderDescription) {
        // A non-empty title only sets the text and leaves visibilities as they are; otherwise the
        // image wins over a custom layout, and the default string is used when neither is given.
        if (TextUtils.isEmpty(header.title)) {
            if (header.headerImage != null) {
                headerImage!!.visibility = View.VISIBLE
                titleTextView!!.visibility = View.GONE
                headerImage!!.setImageDrawable(header.headerImage)
            } else if (header.layoutResId != 0) {
                headerImage!!.visibility = View.GONE
                titleTextView!!.visibility = View.GONE
                // Passing headerLayout as root attaches the inflated view into it.
                LayoutInflater.from(headerLayout!!.getContext())
                    .inflate(header.layoutResId, headerLayout)
            } else {
                headerImage!!.visibility = View.GONE
                titleTextView!!.visibility = View.VISIBLE
                titleTextView!!.setText(R.string.sos_get_premium)
            }
        } else {
            titleTextView!!.text = header.title
        }
    }

    private fun showFeatures(features: List<FeatureDescription>) {
        // Vertical scrolling is disabled, so the feature list never scrolls by itself.
        var layoutManager: LinearLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                //Disable scroll
                return false
            }
        }
        var adapter = FeaturesAdapter(features)
        recyclerView!!.adapter = adapter
        recyclerView!!.layoutManager = layoutManager
        adapter.notifyDataSetChanged()
    }

    private fun showCostInfo(purchaseData: PurchaseData) {
        costInfoTextView!!.visibility = View.VISIBLE

        //The price is taken from the first pricing phase of the base plan offer
        val offer = purchaseData.details.skuDetails.firstBasePlanOrNull()
            ?: purchaseData.details.skuDetails.subscriptionOffers.first()
        // Without a base plan, the first subscription offer's price is used; the format string is
        // the resource UIUtils picks for the product data.
        costInfoTextView!!.setText(
            getString(
                UIUtils.convertToInfoText(purchaseData.productData),
                offer.pricingPhases.first().formattedPrice
            )
        )
    }
    //endregion

    //region ---- Purchases
    private fun matchPurchases(details: List<SubscriptionDetails>): List<PurchaseData> {
        val purchasesData: MutableList<PurchaseData> = ArrayList<PurchaseData>()
        // Without a configurator no product can be matched, so an empty list is returned.
        var configurator = (viewModel as FullViewModel).configuratorLiveData.value ?: kotlin.run {
            SosLog.d("Configurator is not initialized")
            return emptyList()
        }

        // Output keeps configurator product order; products with no matching store details are
        // skipped.
        for (productData in configurator.products) {
            val detailsForProduct: SubscriptionDetails? =
                findDetailsForProduct(productData.productId, details)
            if (detailsForProduct != null) {
                purchasesData.add(PurchaseData(detailsForProduct, productData))
            }
        }
        return purchasesData
    }

    private fun findCheapestPurchase(purchasesData: List<PurchaseData>): PurchaseData {
        // Starts from the first element, so the list must not be empty.
        var cheapest = purchasesData[0]

        for (next in purchasesData) {
            // The running pick is replaced whenever isPeriodMoreThan is true against the next
            // item; ties keep the earlier item. For [A, B, C], where A.isPeriodMoreThan(B) is true
            // and B.isPeriodMoreThan(C) is false, the result is B.
            if ((cheapest.productData.isPeriodMoreThan(next.productData))) {
                cheapest = next
            }
        }

        return cheapest
    }

    private fun findDetailsForProduct(
        productId: String,
        details: List<SubscriptionDetails>
    ): SubscriptionDetails? {
        // Matches the product id to the sku; if several details share it, the last one wins.
        return details.lastOrNull { productId == it.skuDetails.sku }
    }
    //endregion

    //region ---- Callbacks

    private fun onSubscribeClick(purchasesData: List<PurchaseData>, i: Int) {
        // The view model's onClick is told about the product before subscribe is called.
        val skuDetails = purchasesData[i].details.skuDetails
        (viewModel as FullViewModel).onClick(skuDetails)
        // Offer token preference: firstOffer, then the base plan, then the first subscription
        // offer.
        val offer = skuDetails.firstOffer()
            ?: skuDetails.firstBasePlanOrNull()
            ?: skuDetails.subscriptionOffers.first()
        (viewModel as FullViewModel).subscribe(
            skuDetails,
            offer.offerToken,
            this
        )
    }
    //endregion
}
