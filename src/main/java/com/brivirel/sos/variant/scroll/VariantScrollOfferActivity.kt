/*
 * Builds the scrolling offer screen as one RecyclerView fed by typed content items, with a
 * floating trial button laid over it. onVariantConfigurationChanged clears and rebuilds that list
 * in a fixed order: header, optional subscription info, features, short features in one of two
 * styles, info, and a bottom close control when configured. It then hands the list to the adapter.
 * onProductsDetails stores the product only when exactly one subscription comes back, then
 * rebuilds the list so the subscription text can use it. A scroll listener moves, expands,
 * collapses and hides the trial button as rows scroll, and every trial tap subscribes through the
 * view model with the stored product.
 */
package com.brivirel.sos.variant.scroll

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brivirel.android.billing.abstraction.ProductDetails
import com.brivirel.android.billing.abstraction.SubscriptionProductOffer
import com.brivirel.android.billing.abstraction.firstBasePlanOrNull
import com.brivirel.android.billing.abstraction.firstOffer
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.billing.client.billing.SubscriptionDetails
import com.brivirel.sos.R
import com.brivirel.sos.core.ui.activity.ConfigurableBaseOfferActivity
import com.brivirel.sos.core.ui.recycler.SimpleAdapter
import com.brivirel.sos.core.ui.recycler.SimpleAdapter.RecyclerContentItem
import com.brivirel.sos.variant.scroll.recycler.ItemAreaPosition
import com.brivirel.sos.variant.scroll.recycler.OnItemScrollListener
import com.brivirel.sos.variant.scroll.recycler.UpsellDecoration
import com.brivirel.sos.variant.scroll.recycler.VariantWaDataAdapter
import com.brivirel.sos.variant.scroll.recycler.data.CloseControlDataItem
import com.brivirel.sos.variant.scroll.recycler.data.FeatureDescriptionDataItem
import com.brivirel.sos.variant.scroll.recycler.data.HeaderDataItem
import com.brivirel.sos.variant.scroll.recycler.data.InfoDataItem
import com.brivirel.sos.variant.scroll.recycler.data.ShortFeatureDescriptionDataItem
import com.brivirel.sos.variant.scroll.recycler.data.ShortFeatureDescriptionFooterDataItem
import com.brivirel.sos.variant.scroll.recycler.data.ShortFeatureDescriptionHeaderDataItem
import com.brivirel.sos.variant.scroll.recycler.data.ShortFeatureDescriptionListDataItem
import com.brivirel.sos.variant.scroll.recycler.data.SubscriptionInfoDataItem
import com.brivirel.sos.variant.scroll.recycler.type.CloseControlItemViewType
import com.brivirel.sos.variant.scroll.recycler.type.FeatureDescriptionItemViewType
import com.brivirel.sos.variant.scroll.recycler.type.HeaderItemViewType
import com.brivirel.sos.variant.scroll.recycler.type.InfoItemViewType
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionFooterViewType
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionHeaderViewType
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionItemViewType
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionListItemViewType
import com.brivirel.sos.variant.scroll.recycler.type.SubscriptionInfoItemViewType
import com.brivirel.sos.view.RoundedExpandableTextView

abstract class VariantScrollOfferActivity<T : ScrollViewModel> :
    ConfigurableBaseOfferActivity<VariantScrollConfigurator, T>() {
    private val adapter: SimpleAdapter = VariantWaDataAdapter.newInstance()
    /**
     * The same list instance is cleared, refilled and passed to setItems on every configuration
     * change.
     */
    private val items: MutableList<RecyclerContentItem> =
        mutableListOf()
    /**
     * This view is null until setupViews finds it; the scroll listener and configuration code
     * dereference it with !!.
     */
    private var trialTextView: RoundedExpandableTextView? = null
    /**
     * Set only when the store returns exactly one subscription. Until then trial taps do nothing
     * and the subscription info creator receives null.
     */
    private var productDetails: ProductDetails? = null

    /**
     * Adds a header row, one row per short feature description, and a footer row. The footer
     * carries the subscription info text, a trial callback and the premium label. With no short
     * descriptions only the header and footer are added.
     */
    private fun addShortFeatureItems(
        configurator: VariantScrollConfigurator,
        subscriptionInfo: String?
    ) {
        items.add(
            RecyclerContentItem(
                ShortFeatureDescriptionHeaderViewType.TYPE_ID,
                ShortFeatureDescriptionHeaderDataItem(resources.configuration.locale)
            )
        )
        for (description in configurator.shortFeatureDescriptions) {
            items.add(
                RecyclerContentItem(
                    ShortFeatureDescriptionItemViewType.TYPE_ID,
                    ShortFeatureDescriptionDataItem(description)
                )
            )
        }
        items.add(
            RecyclerContentItem(
                ShortFeatureDescriptionFooterViewType.TYPE_ID,
                ShortFeatureDescriptionFooterDataItem(
                    subscriptionInfo, { onTrialClickFooter(this) },
                    getPremiumLabel(configurator)
                )
            )
        )
    }

    /**
     * In this style all short descriptions go into a single row together with a trial callback and
     * the premium label; no subscription info text is passed.
     */
    private fun addShortFeatureList(configurator: VariantScrollConfigurator) {
        items.add(
            RecyclerContentItem(
                ShortFeatureDescriptionListItemViewType.TYPE_ID,
                ShortFeatureDescriptionListDataItem(
                    { onShortListTrialClick(this) },
                    configurator.shortFeatureDescriptions,
                    getPremiumLabel(configurator)
                )
            )
        )
    }

    private fun createFeatureItems(featureDescriptionList: List<FeatureDescription>): List<RecyclerContentItem> {
        return SimpleAdapter.createContentList(
            FeatureDescriptionItemViewType.TYPE_ID,
            FeatureDescriptionDataItem.createList(featureDescriptionList)
        )
    }

    private fun getPremiumLabel(configurator: VariantScrollConfigurator): String {
        // An empty or null bottomButtonText falls back to the premium string.
        return if (TextUtils.isEmpty(configurator.bottomButtonText))
            resources.getString(R.string.sos_premium)
        else
            configurator.bottomButtonText
    }

    fun onCloseControlClicked(activity: VariantScrollOfferActivity<*>) {
        activity.onCloseButtonClick()
    }

    fun onHeaderCloseClicked(activity: VariantScrollOfferActivity<*>) {
        activity.onCloseButtonClick()
    }

    private fun onShortListTrialClick(activity: VariantScrollOfferActivity<*>) {
        activity.onTrialClick()
    }

    private fun onTrialClickFooter(activity: VariantScrollOfferActivity<*>) {
        activity.onTrialClick()
    }

    private fun onTrialViewClicked(activity: VariantScrollOfferActivity<*>, ignored: View?) {
        activity.onTrialClick()
    }

    /**
     * Aligns the trial button's bottom with the bottom of the tracked view using view.y +
     * view.height - button height. For example, y 100, height 300 and button 80 give 320. A null
     * view or a negative result gives 0, and position 2 overrides both.
     */
    private fun computeCloseY(recycler: RecyclerView, view: View?, @ItemAreaPosition position: Int): Float {
        var closeY = view?.run {
            y + height - trialTextView!!.measuredHeight
        } ?: 0f

        if(closeY < 0f) closeY = 0f
        // position 2: the list is scrolled to its footer
        if(position == 2) closeY = recycler.y + recycler.height

        return closeY
    }

    private fun buildSubscriptionInfo(configurator: VariantScrollConfigurator): String? {
        return configurator.subscriptionInfoTextCreator?.createSubscriptionInfoText(this,
            productDetails
        )
    }

    private fun setupRecycler() {
        val recycler: RecyclerView = findViewById(R.id.recyclerView)!!
        val manager = LinearLayoutManager(this)
        recycler.layoutManager = manager
        recycler.adapter = adapter
        recycler.addItemDecoration(UpsellDecoration(this))
        // On each reported scroll the button moves to the computed y. It is expanded only when
        // that y is 0 and collapsed otherwise, and it is made INVISIBLE, keeping its layout space,
        // while position is 2.
        recycler.addOnScrollListener(object : OnItemScrollListener(0) {
            override fun onItemScrolled(recycler: RecyclerView, view: View?, @ItemAreaPosition position: Int) {
                val closeY = computeCloseY(recycler, view, position)
                trialTextView!!.y = closeY
                if (closeY == 0f) trialTextView!!.expand() else trialTextView!!.collapse()
                trialTextView!!.visibility = if (position == 2) View.INVISIBLE else View.VISIBLE
            }
        })
    }

    override fun setupViews() {
        setContentView(R.layout.sos_variant_scroll_activity)
        // The click listener is attached only if the view is found; a missing view leaves
        // trialTextView null.
        trialTextView = findViewById<RoundedExpandableTextView>(R.id.btnTrial)?.apply {
            setOnClickListener { onTrialViewClicked(this@VariantScrollOfferActivity, it) }
        }
        // Must run after setContentView, because findViewById needs the inflated layout.
        setupRecycler()
    }

    override fun onProductsDetails(details: ProductsDetails) {
        // Any count other than one leaves productDetails unchanged, so an earlier value is kept.
        if (details.subscriptionsDetails.size == 1) {
            val subscriptionDetails: SubscriptionDetails = details.subscriptionsDetails[0]
            productDetails = subscriptionDetails.skuDetails
        }

        // Rebuilding lets the subscription info text be regenerated with the new product details;
        // nothing happens if no configurator has been posted.
        val configurator: VariantScrollConfigurator? = viewModel!!.configuratorLiveData.value
        configurator?.let { onVariantConfigurationChanged(it) }
    }

    /**
     * Does nothing until productDetails is set. The offer is the first offer, else the first base
     * plan, else the first subscription offer, which throws if that list is empty.
     */
    fun onTrialClick() {
        productDetails?.let {
            val offerDetails: SubscriptionProductOffer =
                it.firstOffer() ?: it.firstBasePlanOrNull() ?: it.subscriptionOffers.first()
            viewModel!!.subscribe(it, offerDetails.offerToken, this)
            viewModel!!.onClick(it)
        }
    }

    override fun onVariantConfigurationChanged(configurator: VariantScrollConfigurator) {
        // An empty topButtonText falls back to the trial string.
        if (TextUtils.isEmpty(configurator.topButtonText)) {
            trialTextView!!.setText(R.string.sos_trial)
        } else {
            trialTextView!!.text = configurator.topButtonText
        }
        val header = configurator.header

        // Clearing first keeps repeated calls, such as the one from onProductsDetails, from
        // duplicating rows.
        items.clear()
        items.add(
            RecyclerContentItem(
                HeaderItemViewType.TYPE_ID,
                HeaderDataItem(
                    header.contentLayoutResId,
                    configurator.closeButtonLocation,
                    { onHeaderCloseClicked(this) }
                )
            )
        )
        val subscriptionInfo = buildSubscriptionInfo(configurator)
        // The info row is added only for non-empty text. The same text, possibly null, is also
        // passed to the short-feature footer when that style is used.
        if (!TextUtils.isEmpty(subscriptionInfo)) {
            items.add(
                RecyclerContentItem(
                    SubscriptionInfoItemViewType.TYPE_ID,
                    SubscriptionInfoDataItem(
                        subscriptionInfo!!
                    )
                )
            )
        }
        items.addAll(createFeatureItems(configurator.featureDescriptions))
        // SHORT_LIST puts all short descriptions into one row; any other style adds a header, one
        // row per description and a footer.
        if (configurator.shortFeaturesStyle == VariantScrollConfigurator.ShortFeaturesStyle.SHORT_LIST) {
            addShortFeatureList(configurator)
        } else {
            addShortFeatureItems(configurator, subscriptionInfo)
        }
        items.add(RecyclerContentItem(InfoItemViewType.TYPE_ID, InfoDataItem()))
        // The trailing close row is added only for BOTTOM_CENTER; every location, this one
        // included, is also passed to the header item.
        if (configurator.closeButtonLocation == VariantScrollConfigurator.CloseButtonLocation.BOTTOM_CENTER) {
            items.add(
                RecyclerContentItem(
                    CloseControlItemViewType.TYPE_ID,
                    CloseControlDataItem(
                        {
                            onCloseControlClicked(this)
                        }
                    )
                )
            )
        }
        adapter.setItems(items)
    }
}
