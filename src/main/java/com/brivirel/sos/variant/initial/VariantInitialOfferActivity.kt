/*
 * Runs the initial offer screen. setupViews binds the views, onVariantConfigurationChanged fills
 * the feature list, close button placement, title and buttons from the configurator, and
 * onProductsDetails later fills the trial and subscription buttons with store details. Store
 * results are matched to the configurator's trial and subscription product ids by sku, and each
 * match is wrapped in PurchaseData with its configured ProductData. Tapping a product button
 * starts a subscription through the view model. The view fields stay null until setupViews runs,
 * and most methods dereference them with !!, so setupViews must come first.
 */
package com.brivirel.sos.variant.initial

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brivirel.android.billing.abstraction.ProductDetails
import com.brivirel.android.billing.abstraction.SubscriptionProductOffer
import com.brivirel.android.billing.abstraction.firstBasePlanOrNull
import com.brivirel.android.billing.abstraction.firstOffer
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.billing.client.data.ProductData
import com.brivirel.billing.client.data.PurchaseData
import com.brivirel.sos.R
import com.brivirel.sos.SosLog
import com.brivirel.sos.core.ui.activity.ConfigurableBaseOfferActivity
import com.brivirel.sos.variant.initial.data.CloseButtonLocation
import com.brivirel.sos.variant.initial.data.FeatureDescription
import com.brivirel.sos.variant.initial.data.SubscriptionButtonDescription
import com.brivirel.sos.variant.initial.list.FeatureDescriptionViewHolder
import com.brivirel.sos.variant.initial.list.FeaturesAdapter
import com.brivirel.sos.variant.initial.view.SubscriptionButton
import com.brivirel.sos.variant.initial.view.TrialButton

abstract class VariantInitialOfferActivity<T : InitialViewModel> :
    ConfigurableBaseOfferActivity<VariantInitialConfigurator, T>() {
    /**
     * Every view field is bound in setupViews and is null before it.
     */
    private var constraintLayout: ConstraintLayout? = null
    private var titleTextView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var trialButton: TrialButton? = null
    private var subscriptionButton: SubscriptionButton? = null
    private var closeButton: View? = null

    /**
     * Updates constraint layout so that
     * close button appears on the correct side.
     */
    private fun applyCloseButtonLocation(location: CloseButtonLocation?) {
        // A null location leaves the current layout untouched.
        location?.let {
            val set = ConstraintSet()
            // Cloning the live constraints first means applyTo changes only the close button's
            // constraints.
            set.clone(constraintLayout)
            // START is cleared so that a RIGHT placement is pinned by its end edge alone; LEFT and
            // any other value pin the start edge to the parent again.
            set.clear(closeButton!!.id, ConstraintSet.START)
            when (location) {
                CloseButtonLocation.RIGHT -> set.connect(closeButton!!.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                CloseButtonLocation.LEFT -> set.connect(closeButton!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                else -> set.connect(closeButton!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            }
            set.applyTo(constraintLayout)
        }
    }

    private fun setFeatureDescriptions(featureDescriptionList: List<FeatureDescription>) {
        // This layout manager reports that it cannot scroll vertically, so the feature list takes
        // no vertical scroll gestures.
        val manager: LinearLayoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val adapter: RecyclerView.Adapter<FeatureDescriptionViewHolder> = FeaturesAdapter(featureDescriptionList)
        recyclerView!!.adapter = adapter
        recyclerView!!.layoutManager = manager
        adapter.notifyDataSetChanged()
    }

    private fun updateSubscriptionButton(
        description: SubscriptionButtonDescription?,
        data: ProductData?
    ) {
        // Without product data the button is hidden; with it, the button is shown and given the
        // configured description and data.
        if (data != null) {
            subscriptionButton!!.visibility = View.VISIBLE
            subscriptionButton!!.apply(description, data)
        } else {
            subscriptionButton!!.visibility = View.GONE
        }
    }

    /**
     * Title precedence: a previously purchased product shows the premium string. Otherwise a null
     * or empty configured title falls back to the trial-count plural, e.g. trialCount 7 picks the
     * plural form for 7 and formats 7 into it. Otherwise the configured title is used as given.
     */
    private fun updateTitle(title: String?, trialData: ProductData, purchaseData: PurchaseData?) {
        if (purchaseData != null && purchaseData.details.previouslyPurchased) {
            titleTextView!!.setText(R.string.sos_premium)
        } else if (TextUtils.isEmpty(title)) {
            titleTextView!!.text = resources.getQuantityString(
                R.plurals.sos_initial_title_plurals, trialData.trialCount,
                trialData.trialCount
            )
        } else {
            titleTextView!!.text = title
        }
    }

    private fun onCloseButtonTapped(activity: VariantInitialOfferActivity<*>, ignored: View) {
        activity.onCloseButtonClick()
    }

    override fun setupViews() {
        setContentView(R.layout.sos_variant_intial_activity)
        constraintLayout = findViewById(R.id.constraintLayout)
        titleTextView = findViewById(R.id.titleTextView)
        recyclerView = findViewById(R.id.recyclerView)
        trialButton = findViewById(R.id.trialButton)
        subscriptionButton = findViewById(R.id.subscriptionButton)
        closeButton = findViewById(R.id.closeButton)
    }

    /**
     * Returns early when the store sent no subscriptions or no configurator has been posted.
     * trialProductData must be non-null here, while the subscription product is optional.
     */
    override fun onProductsDetails(details: ProductsDetails) {
        if (details.subscriptionsDetails.isEmpty()) return
        val configurator: VariantInitialConfigurator = viewModel!!.configuratorLiveData.value
            ?: run {
                SosLog.d("Configurator is not initialized")
                return
            }
        val subscriptionData = configurator.subscriptionProductData
        val trialData = configurator.trialProductData!!
        var trialPurchaseData: PurchaseData? = null
        var subscriptionPurchaseData: PurchaseData? = null
        // Each detail is checked against the trial id first, so a sku equal to both configured ids
        // becomes trial data only; skus matching neither id are ignored.
        for (subscriptionDetails in details.subscriptionsDetails) {
            if (subscriptionDetails.skuDetails.sku == trialData.productId) {
                trialPurchaseData = PurchaseData(subscriptionDetails, trialData)
            } else if (subscriptionData != null && subscriptionDetails.skuDetails.sku == subscriptionData.productId) {
                subscriptionPurchaseData = PurchaseData(subscriptionDetails, subscriptionData)
            }
        }
        // Nothing is updated unless the trial product was found. The subscription button is filled
        // and made clickable only inside this branch, and its apply also receives the trial
        // purchase data.
        if (trialPurchaseData != null) {
            // The trial button is told to show price details when either showPrice or showSave is
            // set.
            trialButton!!.apply(
                configurator.trialButtonDescription, trialPurchaseData,
                configurator.showPrice || configurator.showSave
            )
            updateTitle(configurator.title, trialData, trialPurchaseData)
            setProductClickListener(trialButton, trialPurchaseData.details.skuDetails)
            if (subscriptionPurchaseData != null) {
                subscriptionButton!!.apply(
                    subscriptionPurchaseData, trialPurchaseData,
                    configurator.showSave, configurator.showPrice
                )
                setProductClickListener(
                    subscriptionButton,
                    subscriptionPurchaseData.details.skuDetails
                )
            }
        }
    }

    /**
     * A null button is skipped; setOnClickListener replaces any earlier listener on the button.
     */
    private fun setProductClickListener(button: View?, productDetails: ProductDetails?) {
        if (button != null) {
            button.setOnClickListener { onProductButtonClick(productDetails!!, this, it) }
        }
    }

    private fun onProductButtonClick(productDetails: ProductDetails, activity: VariantInitialOfferActivity<*>, ignored: View?) {
        // Offer choice order is the first offer, then the first base plan, then the first entry of
        // subscriptionOffers. first() throws NoSuchElementException when that list is empty.
        val offerDetails: SubscriptionProductOffer =
            productDetails.firstOffer() ?: productDetails.firstBasePlanOrNull() ?: productDetails.subscriptionOffers.first()
        // subscribe is called before onClick, both with the same product details.
        activity.viewModel!!.subscribe(productDetails, offerDetails.offerToken, activity)
        activity.viewModel!!.onClick(productDetails)
    }

    /**
     * Runs the base handling first, then redraws from the configurator with null in place of
     * purchase data. This means the title ignores earlier purchases and the trial button gets no
     * store data until onProductsDetails arrives. trialProductData must be non-null here.
     */
    override fun onVariantConfigurationChanged(configurator: VariantInitialConfigurator) {
        super.onVariantConfigurationChanged(configurator)
        setFeatureDescriptions(configurator.featuresDescriptions)
        applyCloseButtonLocation(configurator.closeButtonLocation)
        updateTitle(configurator.title, configurator.trialProductData!!, null)
        trialButton!!.apply(configurator.trialButtonDescription, null)
        updateSubscriptionButton(
            configurator.subscriptionButtonDescription,
            configurator.subscriptionProductData
        )
        // The listener is set again on each configuration change, replacing the previous one.
        closeButton!!.setOnClickListener { view: View ->
            onCloseButtonTapped(
                this,
                view
            )
        }
    }
}
