/*
 * Runs a four-page onboarding pager that highlights one of three dots per page and logs a single
 * event the first time each page is selected. The page fragments drive the screen through static
 * companion calls that take a plain Activity. handleDetails fills the trial and regular product
 * details and the price text. updateSubsFragment then pushes that text into the subscription page.
 * For a premium user, or after an error outside the subscription page, the third page becomes the
 * last one: the pager locks, the onboarding flag is reset, and "next" finishes the activity
 * instead of moving on.
 */
package com.brivirel.gm.sos.onboarding.valueswithoutprice

import android.app.Activity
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
import com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments.MeetSleepzyFragment
import com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments.OnboardingSubsFragment
import com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments.SleepAnalysisFragment
import com.brivirel.gm.sos.onboarding.valueswithoutprice.fragments.SnoringFragment
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.ActivityValuesWithoutPriceOnboardingSosBinding

class ValuesWithoutPriceOnboardingOfferActivity : BaseSosActivity() {


    /**
     * Each function acts only when the given activity is an instance of this class, so a null or
     * unrelated activity is silently ignored.
     */
    companion object {

        fun closeScreen(activity: Activity?) {
            if (activity is ValuesWithoutPriceOnboardingOfferActivity) {
                activity.finishActivity()
            }
        }

        fun subscribeWithTrial(activity: Activity?) {
            if (activity is ValuesWithoutPriceOnboardingOfferActivity) {
                activity.purchaseTrial()
            }
        }

        fun subscribe(activity: Activity?) {
            if (activity is ValuesWithoutPriceOnboardingOfferActivity) {
                activity.purchaseRegular()
            }
        }

        /**
         * Fragments call this when the subscription page appears, so the price can be shown once
         * product details have arrived.
         */
        fun subsFragmentIsShown(activity: Activity?) {
            if (activity is ValuesWithoutPriceOnboardingOfferActivity) {
                activity.updateSubsFragment()
            }
        }

        fun showNextScreen(activity: Activity?) {
            if (activity is ValuesWithoutPriceOnboardingOfferActivity) {
                activity.goToNextPage()
            }
        }
    }


    /**
     * Assigned only in handleDetails; updateSubsFragment checks isInitialized before reading it,
     * since details may arrive after the page is shown.
     */
    private lateinit var priceText: String
    /**
     * Chosen once in setupViews from ctaKey and passed unchanged to the subscription page.
     */
    private var buttonTextRes: Int? = null

    /**
     * May be written twice in one handleDetails call; the second write, from the priced entry,
     * wins.
     */
    private var regularProductDetails: ProductDetails? = null
    private var trialProductDetails: ProductDetails? = null

    private var pagerAdapter: ValuesWithoutPriceOnboardingPagerAdapter? = null

    /**
     * Updated in onPageSelected and read by goToNextPage and onError, which behave differently per
     * page.
     */
    private var currentFragmentType = ValuesWithoutPriceOnboardingFragmentType.MEET_SLEEPZY

    /**
     * Set only by onError for failures outside the SUBS page; from then on the SNORING page ends
     * the onboarding, as it does for premium users.
     */
    private var errorOccurred = false

    /**
     * One flag per page, so each page's event is logged at most once per activity instance even
     * when the user swipes back and forth.
     */
    private val loggedEvents = mutableMapOf(
        ValuesWithoutPriceOnboardingFragmentType.MEET_SLEEPZY to false,
        ValuesWithoutPriceOnboardingFragmentType.SLEEP_ANALYSIS to false,
        ValuesWithoutPriceOnboardingFragmentType.SNORING to false,
        ValuesWithoutPriceOnboardingFragmentType.SUBS to false
    )

    /**
     * Lazy, so premium status is read on first use and later changes during this screen are not
     * seen.
     */
    private val premium by lazy { InAppPrefs(this).isPremium() }
    private val selectedDot by lazy { ContextCompat.getDrawable(this, R.drawable.selected_dot) }
    private val unselectedDot by lazy {
        ContextCompat.getDrawable(
            this,
            R.drawable.unselected_dot
        )
    }

    /**
     * Only three dots exist, for the first three pages; the SUBS page hides the whole container
     * instead.
     */
    private val dotViews by lazy { listOf(binding.firstDot, binding.secondDot, binding.thirdDot) }
    private val generalPrefs by lazy {  GeneralPrefs(this)}

    /**
     * Inflated on first access, which is the setContentView call at the start of setupViews.
     */
    private val binding by lazy { ActivityValuesWithoutPriceOnboardingSosBinding.inflate(layoutInflater) }

    override fun setupViews() {
        setContentView(binding.root)

        // Example: ctaKey "Try" lowercases to "try" and selects sos_try_for_free; a null or
        // unrecognised key falls back to the join-with-trial text.
        val buttonTextString = ctaKey ?: "join"
        when (buttonTextString.lowercase()) {
            "continue" -> buttonTextRes = R.string.tutorial_continue
            "try" -> buttonTextRes = R.string.sos_try_for_free
            "join" -> buttonTextRes = R.string.sos_itranslate_join_with_trial
            else -> buttonTextRes = R.string.sos_itranslate_join_with_trial
        }


        pagerAdapter = ValuesWithoutPriceOnboardingPagerAdapter(supportFragmentManager)
        binding.pager.adapter = pagerAdapter
        // Starts unlocked so the user can swipe; the SUBS page, and the SNORING page for premium
        // or error cases, lock it again.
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
                // All dots are cleared first so that only the current page's dot ends up selected.
                pagerAdapter?.let { adapter ->
                        resetDots()

                    currentFragmentType = adapter.getFragmentType(position)

                        when (currentFragmentType) {
                            ValuesWithoutPriceOnboardingFragmentType.MEET_SLEEPZY -> {
                                if (loggedEvents[ValuesWithoutPriceOnboardingFragmentType.MEET_SLEEPZY] == false) {
                                    loggedEvents[ValuesWithoutPriceOnboardingFragmentType.MEET_SLEEPZY] =
                                        true
                                    // The event receives the 1-based page number, e.g. position 0
                                    // is logged as 1.
                                    MeetSleepzyFragment.logEvent(position + 1)
                                }

                                binding.dotsContainer.show()
                                binding.firstDot.setImageDrawable(selectedDot)

                            }

                            ValuesWithoutPriceOnboardingFragmentType.SLEEP_ANALYSIS -> {
                                if (loggedEvents[ValuesWithoutPriceOnboardingFragmentType.SLEEP_ANALYSIS] == false) {
                                    loggedEvents[ValuesWithoutPriceOnboardingFragmentType.SLEEP_ANALYSIS] =
                                        true
                                    SleepAnalysisFragment.logEvent(position + 1)
                                }

                                binding.dotsContainer.show()
                                binding.secondDot.setImageDrawable(selectedDot)
                            }

                            ValuesWithoutPriceOnboardingFragmentType.SNORING -> {
                                if (loggedEvents[ValuesWithoutPriceOnboardingFragmentType.SNORING] == false) {
                                    loggedEvents[ValuesWithoutPriceOnboardingFragmentType.SNORING] =
                                        true
                                    SnoringFragment.logEvent(position + 1)
                                }

                                // for a premium user, or after an error, the onboarding ends on this screen
                                if (premium || errorOccurred) {
                                    // Locking keeps the user from swiping on to SUBS; goToNextPage
                                    // finishes the activity from here under the same condition.
                                    lockPager(true)
                                    generalPrefs.resetNeedShowOnboarding()
                                }

                                binding.dotsContainer.show()
                                binding.thirdDot.setImageDrawable(selectedDot)
                            }

                            ValuesWithoutPriceOnboardingFragmentType.SUBS -> {
                                if (loggedEvents[ValuesWithoutPriceOnboardingFragmentType.SUBS] == false) {
                                    loggedEvents[ValuesWithoutPriceOnboardingFragmentType.SUBS] = true
                                    OnboardingSubsFragment.logEvent(position + 1)
                                }

                                // Reaching the subscription page counts as completing onboarding;
                                // the reset runs on every selection of this page, not only the
                                // first.
                                generalPrefs.resetNeedShowOnboarding()

                                lockPager(true)
                                binding.dotsContainer.hide()
                            }
                        }
                    }

                }
            })


        // The first page is already on screen before any page change, so its event is logged here;
        // setting the flag stops the listener from logging it again on a swipe back.
        if (loggedEvents[ValuesWithoutPriceOnboardingFragmentType.MEET_SLEEPZY] == false) {
            loggedEvents[ValuesWithoutPriceOnboardingFragmentType.MEET_SLEEPZY] = true
            MeetSleepzyFragment.logEvent(1)
        }
    }

    /**
     * The first entry goes to trial or regular depending on hasTrial. The price comes from the
     * second entry if there is one, else the first, and that entry becomes the regular product.
     * Example: [trial, monthly] gives trial = first, regular = second, with the price from second.
     * A single trial entry is stored as both trial and regular.
     */
    override fun handleDetails(details: ProductsDetails) {
        details.subscriptionsDetails?.let { subsDetails ->

            //first item always is trial
            subsDetails[0]?.let {details ->
                if (details.skuDetails.hasTrial) {
                    trialProductDetails = details.skuDetails
                }else {
                    regularProductDetails = details.skuDetails
                }
            }
            val details = if (subsDetails.size > 1) subsDetails[1] else subsDetails[0]

            details?.let { particularSubscriptionDetails ->
                val detailsSku = particularSubscriptionDetails.skuDetails.sku
                // A SKU in SosConsts.YEAR_SUBS gets the per-year string; the one listed SKU and
                // every other SKU get the per-month string.
                priceText = when (detailsSku) {
                    "com.brivirel.alarmclock.smart.01m_03dt_0699" -> getString(
                        R.string.sos_price_per_month,
                        particularSubscriptionDetails.skuDetails.price
                    )

                    in SosConsts.YEAR_SUBS -> getString(
                        R.string.sos_price_per_year,
                        particularSubscriptionDetails.skuDetails.price
                    )

                    else -> getString(
                        R.string.sos_price_per_month,
                        particularSubscriptionDetails.skuDetails.price
                    )
                }
                regularProductDetails = particularSubscriptionDetails.skuDetails
            }
        }
    }

    /**
     * The single place that sets the pager's lock flag, used by page selection and by onError.
     */
    private fun lockPager(lock: Boolean) {
        binding.pager.isPagerLocked = lock
    }

    private fun goToNextPage() {
        // On SNORING with premium or an error, "next" closes the screen instead of moving to SUBS;
        // every other page advances one position with a smooth scroll.
        when(currentFragmentType) {
            ValuesWithoutPriceOnboardingFragmentType.SNORING -> {
                if (premium || errorOccurred) {
                    finishActivity()
                }else {
                    // The adapter is null only before setupViews has run, and then nothing
                    // happens.
                    pagerAdapter?.let {
                        val nextItem = binding.pager.currentItem + 1
                        binding.pager.setCurrentItem(nextItem, true)
                    }
                }
            }
            else -> {
                pagerAdapter?.let {
                    val nextItem = binding.pager.currentItem + 1
                    binding.pager.setCurrentItem(nextItem, true)
                }
            }
        }

    }

    private fun updateSubsFragment() {
        // Does nothing until handleDetails has produced a price, so the page keeps its current
        // content.
        if (this::priceText.isInitialized) {
            // Only the most recently added fragment is checked, and it is updated only if it is
            // the subscription page.
            val fragment = supportFragmentManager.fragments[supportFragmentManager.fragments.lastIndex]
            if (fragment is OnboardingSubsFragment) {
                // isUppercase comes from the base activity; the button text resource may still be
                // null if setupViews has not run.
                fragment.updateUi(priceText, isUppercase, buttonTextRes)
            }
        }
    }

    private fun finishActivity() {
        this.finish()
    }

    /**
     * A no-op when handleDetails found no entry with a trial.
     */
    private fun purchaseTrial() {
        trialProductDetails?.let {
            startSubscription(it)
        }
    }

    /**
     * A no-op until handleDetails has stored regular details.
     */
    private fun purchaseRegular() {
        regularProductDetails?.let {
            startSubscription(it)
        }
    }

    private fun resetDots() {
        dotViews.forEach { dot ->
            dot.setImageDrawable(unselectedDot)
        }
    }

    /**
     * Outside the SUBS page, errors are only recorded, not passed to the base handler. On SNORING
     * the page is made final at once, as onPageSelected would do. On SUBS the base handling
     * applies.
     */
    override fun onError(error: Throwable) {
        if (currentFragmentType != ValuesWithoutPriceOnboardingFragmentType.SUBS) {
            errorOccurred = true
            if (currentFragmentType == ValuesWithoutPriceOnboardingFragmentType.SNORING) {
                lockPager(true)
                generalPrefs.resetNeedShowOnboarding()
            }
        }else {
            super.onError(error)
        }
    }

}
