/*
 * Runs a four-page onboarding ViewPager that ends on a subscription offer. On each page change it
 * updates the dot indicator, logs that page's event once, and locks swiping on the final page.
 * Premium users, or a product load that fails before the offer page, make the snoring page the
 * last one. handleDetails stores trial and non-trial product details plus a formatted price, which
 * updateSubsFragment later pushes into the offer fragment. Fragments reach the private actions
 * through companion functions that cast the Activity they are given.
 */
package com.brivirel.gm.sos.onboarding.scannerstyle

import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.brivirel.android.billing.abstraction.ProductDetails
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.gm.common.GeneralPrefs
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.inapp.InAppPrefs
import com.brivirel.gm.inapp.hasTrial
import com.brivirel.gm.inapp.price
import com.brivirel.gm.sos.BaseSosActivity
import com.brivirel.gm.sos.SosConsts
import com.brivirel.gm.sos.onboarding.scannerstyle.fragments.MeetSleepzyFragment
import com.brivirel.gm.sos.onboarding.scannerstyle.fragments.OnboardingSubsFragment
import com.brivirel.gm.sos.onboarding.scannerstyle.fragments.SleepAnalysisFragment
import com.brivirel.gm.sos.onboarding.scannerstyle.fragments.SnoringFragment
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.ActivityScannerStyleOnboardingSosBinding

class ScannerStyleOnboardingOfferActivity : BaseSosActivity() {

    /**
     * Inflated on first access. setupViews sets this instance as the content view before any other
     * view is touched.
     */
    private val binding by lazy {
        ActivityScannerStyleOnboardingSosBinding.inflate(layoutInflater)
    }
    private val generalPrefs by lazy {
        GeneralPrefs(this)
    }
    /**
     * Indexes 0–2 match pager positions of the first three pages; the offer page has no dot.
     */
    private val dots by lazy {
        listOf(
            binding.firstDot,
            binding.secondDot,
            binding.thirdDot
        )
    }
    private val selectedDot: Drawable? by lazy {
        ContextCompat.getDrawable(this, R.drawable.selected_dot)
    }
    private val unselectedDot: Drawable? by lazy {
        ContextCompat.getDrawable(this, R.drawable.unselected_dot)
    }
    /**
     * Read once per activity instance, so a purchase made while this screen is open does not
     * change it.
     */
    private val isPremium: Boolean by lazy {
        InAppPrefs(this).isPremium()
    }
    /**
     * Null until setupViews runs; the page listener and goToNextPage check it before use.
     */
    private var pagerAdapter: ScannerStyleOnboardingPagerAdapter? = null
    /**
     * Set only by onError while the offer page is not showing; from then on the snoring page ends
     * the flow.
     */
    private var loadFailed: Boolean = false
    /**
     * Starts at the first page because the pager does not report its initial page to
     * onPageSelected.
     */
    private var currentFragmentType: ScannerStyleOnboardingFragmentType =
        ScannerStyleOnboardingFragmentType.MEET_SLEEPZY

    /**
     * Keeps each page's analytics event to one per activity instance, even when the user swipes
     * back and forth.
     */
    private val loggedEvents: MutableMap<ScannerStyleOnboardingFragmentType, Boolean> =
        mutableMapOf(
            ScannerStyleOnboardingFragmentType.MEET_SLEEPZY to false,
            ScannerStyleOnboardingFragmentType.SLEEP_ANALYSIS to false,
            ScannerStyleOnboardingFragmentType.SNORING to false,
            ScannerStyleOnboardingFragmentType.SUBS to false
        )

    private var trialProductDetails: ProductDetails? = null
    private var subscriptionProductDetails: ProductDetails? = null
    private var priceText: String? = null
    private var buttonTextRes: Int? = null

    override fun setupViews() {
        setContentView(binding.root)

        // A null key counts as "join" and matching ignores case, so "TRY" selects
        // sos_try_for_free; unknown keys fall back to the join text.
        buttonTextRes = when ((ctaKey ?: "join").lowercase()) {
            "join" -> R.string.sos_itranslate_join_with_trial
            "continue" -> R.string.tutorial_continue
            "try" -> R.string.sos_try_for_free
            else -> R.string.sos_itranslate_join_with_trial
        }

        pagerAdapter = ScannerStyleOnboardingPagerAdapter(supportFragmentManager)
        binding.pager.adapter = pagerAdapter
        lockPager(false)

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                pagerAdapter?.let { adapter ->
                    resetDots()
                    currentFragmentType = adapter.getFragmentType(position)
                    when (currentFragmentType) {
                        ScannerStyleOnboardingFragmentType.MEET_SLEEPZY -> {
                            if (loggedEvents[ScannerStyleOnboardingFragmentType.MEET_SLEEPZY] == false) {
                                loggedEvents[ScannerStyleOnboardingFragmentType.MEET_SLEEPZY] = true
                                // Events take 1-based positions: position 0 is logged as 1.
                                MeetSleepzyFragment.logEvent(position + 1)
                            }
                            binding.dotsContainer.show()
                            binding.firstDot.setImageDrawable(selectedDot)
                        }
                        ScannerStyleOnboardingFragmentType.SLEEP_ANALYSIS -> {
                            if (loggedEvents[ScannerStyleOnboardingFragmentType.SLEEP_ANALYSIS] == false) {
                                loggedEvents[ScannerStyleOnboardingFragmentType.SLEEP_ANALYSIS] =
                                    true
                                SleepAnalysisFragment.logEvent(position + 1)
                            }
                            binding.dotsContainer.show()
                            binding.secondDot.setImageDrawable(selectedDot)
                        }
                        ScannerStyleOnboardingFragmentType.SNORING -> {
                            if (loggedEvents[ScannerStyleOnboardingFragmentType.SNORING] == false) {
                                loggedEvents[ScannerStyleOnboardingFragmentType.SNORING] = true
                                SnoringFragment.logEvent(position + 1)
                            }
                            // With no offer to show, this page is final: swiping stops, the
                            // onboarding flag is reset, and goToNextPage will finish instead of
                            // advancing.
                            if (isPremium || loadFailed) {
                                lockPager(true)
                                generalPrefs.resetNeedShowOnboarding()
                            }
                            binding.dotsContainer.show()
                            binding.thirdDot.setImageDrawable(selectedDot)
                        }
                        ScannerStyleOnboardingFragmentType.SUBS -> {
                            if (loggedEvents[ScannerStyleOnboardingFragmentType.SUBS] == false) {
                                loggedEvents[ScannerStyleOnboardingFragmentType.SUBS] = true
                                OnboardingSubsFragment.logEvent(position + 1)
                            }
                            // Reaching the offer page also counts as completing onboarding, so the
                            // flag is reset and the dots are hidden.
                            generalPrefs.resetNeedShowOnboarding()
                            lockPager(true)
                            binding.dotsContainer.hide()
                        }
                    }
                }
            }
        })

        // The initial page never reaches onPageSelected, so its event is logged here with position
        // 1.
        if (loggedEvents[ScannerStyleOnboardingFragmentType.MEET_SLEEPZY] == false) {
            loggedEvents[ScannerStyleOnboardingFragmentType.MEET_SLEEPZY] = true
            MeetSleepzyFragment.logEvent(1)
        }
    }

    override fun handleDetails(details: ProductsDetails) {
        // The first entry is filed as trial or plain by hasTrial. The second entry, or the first
        // if only one exists, supplies the price and always becomes subscriptionProductDetails.
        // Example: [trial, plain] gives trial = first, subscription = second, price from second.
        details.subscriptionsDetails?.let { list ->
            list[0]?.let { details ->
                if (details.skuDetails.hasTrial) {
                    trialProductDetails = details.skuDetails
                } else {
                    subscriptionProductDetails = details.skuDetails
                }
            }
            (if (list.size > 1) list[1] else list[0])?.let { details ->
                val sku = details.skuDetails.sku
                priceText = getString(
                    when {
                        sku == "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_price_per_month
                        SosConsts.YEAR_SUBS.contains(sku) -> R.string.sos_price_per_year
                        else -> R.string.sos_price_per_month
                    }, details.skuDetails.price
                )
                subscriptionProductDetails = details.skuDetails
            }
        }
    }

    /**
     * Before the offer page, a failure only marks the load as failed. On the snoring page it also
     * ends onboarding at once. On the offer page, handling falls to the base class.
     */
    override fun onError(error: Throwable) {
        if (currentFragmentType != ScannerStyleOnboardingFragmentType.SUBS) {
            loadFailed = true
            if (currentFragmentType == ScannerStyleOnboardingFragmentType.SNORING) {
                lockPager(true)
                generalPrefs.resetNeedShowOnboarding()
            }
        } else {
            super.onError(error)
        }
    }

    private fun goToNextPage() {
        // Matches the final-page rule in onPageSelected: when the snoring page is the last page,
        // "next" closes the screen.
        if (currentFragmentType == ScannerStyleOnboardingFragmentType.SNORING && (isPremium || loadFailed)) {
            finish()
        } else if (pagerAdapter != null) {
            binding.pager.setCurrentItem(binding.pager.currentItem + 1, true)
        }
    }

    private fun subscribeWithoutTrial() {
        // Does nothing until handleDetails has stored the matching details.
        subscriptionProductDetails?.let { this.startSubscription(it) }
    }

    private fun subscribeWithTrial() {
        trialProductDetails?.let { this.startSubscription(it) }
    }

    private fun updateSubsFragment() {
        // Does nothing until a price has arrived from handleDetails.
        priceText?.let {
            val fragmentManager = supportFragmentManager
            // Takes the last fragment the manager holds and updates it only if it is the offer
            // fragment.
            val fragment = fragmentManager.fragments[fragmentManager.fragments.lastIndex]
            if (fragment is OnboardingSubsFragment) {
                fragment.updateUi(
                    price = it,
                    isUppercase = this.isUppercase,
                    buttonTextRes = buttonTextRes
                )
            }
        }
    }

    //region Helpers
    private fun lockPager(locked: Boolean) {
        // Unlocked once in setupViews; locked once a final page is reached.
        binding.pager.isPagerLocked = locked
    }

    private fun resetDots() {
        dots.forEach {
            it.setImageDrawable(unselectedDot)
        }
    }

    private fun closeActivity() {
        finish()
    }
    //endregion

    companion object {
        /**
         * Each function casts with as?, so a null or different activity makes the call a no-op.
         */
        fun closeScreen(activity: Activity?) {
            (activity as? ScannerStyleOnboardingOfferActivity)?.closeActivity()
        }

        fun showNextScreen(activity: Activity?) {
            (activity as? ScannerStyleOnboardingOfferActivity)?.goToNextPage()
        }

        fun subsFragmentIsShown(activity: Activity?) {
            (activity as? ScannerStyleOnboardingOfferActivity)?.updateSubsFragment()
        }

        fun subscribe(activity: Activity?) {
            (activity as? ScannerStyleOnboardingOfferActivity)?.subscribeWithoutTrial()
        }

        fun subscribeWithTrial(activity: Activity?) {
            (activity as? ScannerStyleOnboardingOfferActivity)?.subscribeWithTrial()
        }
    }

}
