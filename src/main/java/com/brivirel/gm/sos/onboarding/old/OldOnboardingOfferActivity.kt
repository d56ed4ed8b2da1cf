/*
 * Runs a four-page onboarding pager that ends in a subscription offer, and fills that offer with
 * text built from the product details it receives. setupViews inflates the layout, picks the
 * button label from ctaKey, installs the adapter and a page listener that logs each page's first
 * view once, moves the selected dot and locks the pager on the last page the user can reach.
 * handleDetails turns the subscription list into trial text, description and price text, which
 * updateSubsFragment pushes into the offer fragment once it is on screen. Fragments call back
 * through the companion functions, which act only when handed this activity.
 */
package com.brivirel.gm.sos.onboarding.old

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
import com.brivirel.gm.sos.onboarding.old.OldOnboardingFragmentType.MEET_SLEEPZY
import com.brivirel.gm.sos.onboarding.old.OldOnboardingFragmentType.SLEEP_ANALYSIS
import com.brivirel.gm.sos.onboarding.old.OldOnboardingFragmentType.SNORING
import com.brivirel.gm.sos.onboarding.old.OldOnboardingFragmentType.SUBS
import com.brivirel.gm.sos.onboarding.old.fragments.MeetSleepzyFragment
import com.brivirel.gm.sos.onboarding.old.fragments.OnboardingSubsFragment
import com.brivirel.gm.sos.onboarding.old.fragments.SleepAnalysisFragment
import com.brivirel.gm.sos.onboarding.old.fragments.SnoringFragment
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.ActivityOldOnboardingSosBinding

class OldOnboardingOfferActivity : BaseSosActivity() {

    /**
     * Product started by subscribeWithTrial; handleDetails sets it only when the first
     * subscription entry has a trial.
     */
    private var trialDetails: ProductDetails? = null
    /**
     * Product started by subscribe; handleDetails may set it from the first entry, then overwrites
     * it with the second entry, or with the first when the list holds one.
     */
    private var subscribeDetails: ProductDetails? = null

    /**
     * Stays empty unless the first entry has a trial, and is passed to the offer fragment either
     * way.
     */
    private var trialText = ""
    private var descriptionText: String? = null
    private var priceText: CharSequence? = null
    private var buttonTextRes: Int? = null

    private var fragmentType = OldOnboardingFragmentType.MEET_SLEEPZY
    private var pagerAdapter: OldOnboardingPagerAdapter? = null
    /**
     * One flag per page type, so each page's logEvent fires at most once per activity instance,
     * even when the user swipes back and forth.
     */
    private val shownEvents = mutableMapOf(
        OldOnboardingFragmentType.MEET_SLEEPZY to false,
        OldOnboardingFragmentType.SLEEP_ANALYSIS to false,
        OldOnboardingFragmentType.SNORING to false,
        OldOnboardingFragmentType.SUBS to false
    )

    /**
     * Set by onError before the offer page; it makes SNORING the final page, where the pager locks
     * and goNext closes the screen.
     */
    private var errorOccurred = false

    private val binding by lazy {
        ActivityOldOnboardingSosBinding.inflate(layoutInflater)
    }

    /**
     * Only three dots, for the first three pages; the SUBS page hides the whole container instead.
     */
    private val dots by lazy { listOf(binding.firstDot, binding.secondDot, binding.thirdDot) }
    private val selectedDot by lazy { ContextCompat.getDrawable(this, R.drawable.selected_dot) }
    private val unselectedDot by lazy { ContextCompat.getDrawable(this, R.drawable.unselected_dot) }

    private val isPremium by lazy { InAppPrefs(this).isPremium() }
    private val generalPrefs by lazy { GeneralPrefs(this) }

    override fun setupViews() {
        setContentView(binding.root)

        val ctaKey = ctaKey
        // Example: ctaKey "Try" lowercases to "try" and picks the try-for-free label; null or an
        // unknown key falls back to the join-with-trial label.
        buttonTextRes = when ((ctaKey ?: "join").lowercase()) {
            "join" -> R.string.sos_itranslate_join_with_trial
            "continue" -> R.string.tutorial_continue
            "try" -> R.string.sos_try_for_free
            else -> R.string.sos_itranslate_join_with_trial
        }

        pagerAdapter = OldOnboardingPagerAdapter(supportFragmentManager)
        binding.pager.adapter = pagerAdapter
        setPagerLocked(false)
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // position + 1 is the one-based page number passed to each page's logEvent.
            override fun onPageSelected(position: Int) {
                pagerAdapter?.apply {
                    // Clears every dot first, or the previous page's dot would stay selected next
                    // to the new one.
                    updateDots()
                    fragmentType = getFragmentType(position)
                    when (fragmentType) {
                        OldOnboardingFragmentType.MEET_SLEEPZY -> {
                            if (shownEvents[MEET_SLEEPZY] == false) {
                                shownEvents[MEET_SLEEPZY] = true
                                MeetSleepzyFragment.logEvent(position + 1)
                            }
                            binding.dotsContainer.show()
                            binding.firstDot.setImageDrawable(selectedDot)
                        }
                        OldOnboardingFragmentType.SLEEP_ANALYSIS -> {
                            if (shownEvents[SLEEP_ANALYSIS] == false) {
                                shownEvents[SLEEP_ANALYSIS] = true
                                SleepAnalysisFragment.logEvent(position + 1)
                            }
                            binding.dotsContainer.show()
                            binding.secondDot.setImageDrawable(selectedDot)
                        }
                        OldOnboardingFragmentType.SNORING -> {
                            if (shownEvents[SNORING] == false) {
                                shownEvents[SNORING] = true
                                SnoringFragment.logEvent(position + 1)
                            }
                            // A premium user or one whose billing failed has no offer to see, so
                            // SNORING becomes the end: swiping past it is blocked and the
                            // onboarding flag is reset.
                            if (isPremium || errorOccurred) {
                                setPagerLocked(true)
                                generalPrefs.resetNeedShowOnboarding()
                            }
                            binding.dotsContainer.show()
                            binding.thirdDot.setImageDrawable(selectedDot)
                        }
                        OldOnboardingFragmentType.SUBS -> {
                            if (shownEvents[SUBS] == false) {
                                shownEvents[SUBS] = true
                                OnboardingSubsFragment.logEvent(position + 1)
                            }
                            // Reaching the offer counts as finishing onboarding, and the lock
                            // keeps the user from swiping back.
                            generalPrefs.resetNeedShowOnboarding()
                            setPagerLocked(true)
                            binding.dotsContainer.hide()
                        }
                    }
                }
            }
        })
        // The listener is not triggered for the page shown at start, so the first page is logged
        // here.
        if (shownEvents[MEET_SLEEPZY] == false) {
            shownEvents[MEET_SLEEPZY] = true
            MeetSleepzyFragment.logEvent(1)
        }
    }

    /**
     * Treats entry 0 as the month product and entry 1, or entry 0 when only one exists, as the
     * year product; whether entry 0 has a trial decides which one supplies the description.
     */
    override fun handleDetails(details: ProductsDetails) {
        details.subscriptionsDetails?.run {
            var withoutTrial = false
            this[0]?.let { month ->
                val monthPrice = month.skuDetails.price
                // The listed sku and any unknown sku get month wording; skus in YEAR_SUBS get year
                // wording.
                val offerDescRes = when (month.skuDetails.sku) {
                    "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_desc_month
                    in SosConsts.YEAR_SUBS -> R.string.sos_desc_year
                    else -> R.string.sos_desc_month
                }
                // Example: with a trial, the description is the trial line, a newline, then the
                // offer text with entry 0's price; without one, the second block writes the
                // description from the other entry.
                withoutTrial = !month.skuDetails.hasTrial
                if (!withoutTrial) {
                    trialText = getString(R.string.sos_values_desc_trial) + "\n"
                    trialDetails = month.skuDetails
                    descriptionText = trialText + getString(offerDescRes, monthPrice)
                } else {
                    subscribeDetails = month.skuDetails
                }
            }

            // With a single entry, the same product serves as both month and year.
            val year = if (size > 1) this[1] else this[0]
            year?.let {
                // Holds the price of this entry, not of entry 0.
                val monthPrice = it.skuDetails.price
                if (withoutTrial) {
                    val offerDescRes = when (it.skuDetails.sku) {
                        "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_desc_month
                        in SosConsts.YEAR_SUBS -> R.string.sos_desc_year
                        else -> R.string.sos_desc_month
                    }
                    descriptionText = getString(offerDescRes, monthPrice)
                }

                val perUnitTextRes = when (it.skuDetails.sku) {
                    "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_price_per_month
                    in SosConsts.YEAR_SUBS -> R.string.sos_price_per_year
                    else -> R.string.sos_price_per_month
                }
                val perUnit = getString(perUnitTextRes, it.skuDetails.price)
                // subscribeAnnually, from the base class, picks which of the two base formatters
                // wraps the per-unit price.
                priceText = if (subscribeAnnually) {
                    getPriceWithSubscribeAnnuallyText(perUnit)
                } else {
                    getRegularPriceText(perUnit)
                }
                // Overwrites what the first block stored, so subscribe starts this entry.
                subscribeDetails = it.skuDetails
            }
        }

        // Details that arrive while the offer is visible are applied now; otherwise
        // subsFragmentIsShown applies them when the fragment appears.
        if (fragmentType == OldOnboardingFragmentType.SUBS) {
            updateSubsFragment()
        }
    }

    private fun updateDots() {
        dots.forEach {
            it.setImageDrawable(unselectedDot)
        }
    }

    private fun goNext() {
        // From SNORING with premium or a billing error there is no page left for the user, so the
        // screen closes instead of paging.
        if (fragmentType == OldOnboardingFragmentType.SNORING && (isPremium || errorOccurred)) {
            close()
        } else {
            pagerAdapter?.let {
                val nextPos = binding.pager.currentItem + 1
                binding.pager.setCurrentItem(nextPos, true)
            }
        }
    }

    /**
     * Before the offer page an error only reroutes the flow to end at SNORING; on the offer page
     * it goes to the base handling.
     */
    override fun onError(error: Throwable) {
        if (fragmentType != OldOnboardingFragmentType.SUBS) {
            errorOccurred = true
            if (fragmentType == OldOnboardingFragmentType.SNORING) {
                setPagerLocked(true)
                generalPrefs.resetNeedShowOnboarding()
            }
        } else {
            super.onError(error)
        }
    }

    /**
     * Does nothing until both description and price text exist; it takes the last fragment in the
     * manager's list and updates it only if that is the offer fragment.
     */
    private fun updateSubsFragment() {
        descriptionText?.let { desc ->
            priceText?.let {
                supportFragmentManager.fragments[supportFragmentManager.fragments.lastIndex].let { fragment ->
                    if (fragment is OnboardingSubsFragment) {
                        fragment.updateUi(trialText, desc, it, isUppercase, buttonTextRes)
                    }
                }
            }
        }
    }

    /**
     * Does nothing until handleDetails has seen a trial product.
     */
    private fun subscribeWithTrial() {
        trialDetails?.let { startSubscription(it) }
    }

    private fun subscribe() {
        subscribeDetails?.let { startSubscription(it) }
    }

    private fun setPagerLocked(locked: Boolean) {
        binding.pager.isPagerLocked = locked
    }

    companion object {

        /**
         * Fragments pass their host activity; anything other than this activity is ignored, and
         * the same holds for every companion function.
         */
        fun showNextScreen(activity: Activity?) {
            if (activity is OldOnboardingOfferActivity) {
                activity.goNext()
            }
        }

        fun closeScreen(activity: Activity?) {
            if (activity is OldOnboardingOfferActivity) {
                activity.close()
            }
        }

        fun subsFragmentIsShown(activity: Activity?) {
            if (activity is OldOnboardingOfferActivity) {
                activity.updateSubsFragment()
            }
        }

        fun subscribeWithTrial(activity: Activity?) {
            if (activity is OldOnboardingOfferActivity) {
                activity.subscribeWithTrial()
            }
        }

        fun subscribe(activity: Activity?) {
            if (activity is OldOnboardingOfferActivity) {
                activity.subscribe()
            }
        }
    }
}
