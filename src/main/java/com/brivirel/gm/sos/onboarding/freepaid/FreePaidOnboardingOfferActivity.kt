/*
 * Runs a four-page onboarding pager that ends in a subscription offer. handleDetails only stores
 * the first subscription product and its description text. Nothing is drawn until the offer page's
 * fragment calls subsFragmentIsShown, which pushes the text, isUppercase and the button text into
 * it. Fragments drive the activity through the companion functions. Page changes update the dots,
 * log each page's event once and lock the pager on the last reachable page: SNORING when the user
 * is premium or onError has fired, SUBS otherwise.
 */
package com.brivirel.gm.sos.onboarding.freepaid

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.brivirel.android.billing.abstraction.ProductDetails
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.gm.common.GeneralPrefs
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.inapp.InAppPrefs
import com.brivirel.gm.inapp.price
import com.brivirel.gm.inapp.hasTrial
import com.brivirel.gm.sos.BaseSosActivity
import com.brivirel.gm.sos.SosConsts
import com.brivirel.gm.sos.onboarding.freepaid.fragments.MeetSleepzyFragment
import com.brivirel.gm.sos.onboarding.freepaid.fragments.OnboardingSubsFragment
import com.brivirel.gm.sos.onboarding.freepaid.fragments.SleepAnalysisFragment
import com.brivirel.gm.sos.onboarding.freepaid.fragments.SnoringFragment
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.ActivityFreePaidOnboardingSosBinding

class FreePaidOnboardingOfferActivity : BaseSosActivity() {

    /**
     * The value is read once, on first access, so a premium change later in this activity's life
     * is not seen by the SNORING checks.
     */
    private val premiumFlag: Boolean by lazy {
        InAppPrefs(this).isPremium()
    }

    private val selectedDotDrawable by lazy {
        ContextCompat.getDrawable(this, R.drawable.selected_dot)
    }

    private val unselectedDotDrawable by lazy {
        ContextCompat.getDrawable(this, R.drawable.unselected_dot)
    }

    /**
     * The order matches pages 0 to 2; the SUBS page has no dot and hides the container instead.
     */
    private val dotViews by lazy {
        listOf(binding.firstDot, binding.secondDot, binding.thirdDot)
    }

    private val generalPrefs by lazy { GeneralPrefs(this) }

    /**
     * Filled by handleDetails and read by updateSubsFragment and subscribeSelected; both stay null
     * if no subscription details arrive, and those calls then do nothing.
     */
    private var descriptionText: String? = null
    private var selectedProduct: ProductDetails? = null
    private var buttonTextRes: Int? = null
    private var pagerAdapter: FreePaidOnboardingPagerAdapter? = null
    /**
     * Set by onError when the failure happens before the SUBS page, and it turns SNORING into the
     * final page.
     */
    private var errorOccurred = false
    private var currentFragmentType = FreePaidOnboardingFragmentType.MEET_SLEEPZY

    // Tracks which pages have already logged their analytics event
    private val shownEvents = mutableMapOf(
        FreePaidOnboardingFragmentType.MEET_SLEEPZY to false,
        FreePaidOnboardingFragmentType.SLEEP_ANALYSIS to false,
        FreePaidOnboardingFragmentType.SNORING to false,
        FreePaidOnboardingFragmentType.SUBS to false,
    )

    private val binding: ActivityFreePaidOnboardingSosBinding by lazy {
        ActivityFreePaidOnboardingSosBinding.inflate(layoutInflater)
    }

    override fun handleDetails(details: ProductsDetails) {
        details.subscriptionsDetails?.get(0)?.let { subsSkuDetails ->
            val price = subsSkuDetails.skuDetails.price

            val desc = when (subsSkuDetails.skuDetails.sku) {
                "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_desc_month
                in SosConsts.YEAR_SUBS -> R.string.sos_desc_year
                else -> R.string.sos_desc_month
            }

            // With a trial, the trial line and a newline are put before the formatted month or
            // year description; without one, the description is used alone.
            val trialIntroString = if (subsSkuDetails.skuDetails.hasTrial) {
                getString(R.string.sos_values_desc_trial) + "\n"
            } else {
                ""
            }
            val hasPurchased = subsSkuDetails.previouslyPurchased

            selectedProduct = subsSkuDetails.skuDetails
            descriptionText = trialIntroString + getString(desc, price)
        }
    }

    override fun setupViews() {
        setContentView(binding.root)

        // A missing ctaKey falls back to "join". Matching ignores case, so "Continue" selects
        // tutorial_continue and any unknown key selects the trial join text.
        buttonTextRes = when ((ctaKey ?: "join").lowercase()) {
            "try" -> R.string.sos_try_for_free
            "continue" -> R.string.tutorial_continue
            else -> R.string.sos_itranslate_join_with_trial
        }

        pagerAdapter = FreePaidOnboardingPagerAdapter(supportFragmentManager)
        binding.pager.adapter = pagerAdapter
        // The pager starts unlocked so the user can swipe through the intro pages.
        lockPager(false)
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                pagerAdapter?.let { adapter ->

                    resetDots()
                    // Positions map to types through the adapter's fixed list, and the logged page
                    // number is 1-based, so SNORING at position 2 logs 3.
                    currentFragmentType = adapter.getFragmentType(position)
                    when (currentFragmentType) {
                        FreePaidOnboardingFragmentType.MEET_SLEEPZY -> {
                            // The map check makes each page's event fire only the first time that
                            // page is selected, even when the user swipes back and forth.
                            if (shownEvents[FreePaidOnboardingFragmentType.MEET_SLEEPZY] == false) {
                                shownEvents[FreePaidOnboardingFragmentType.MEET_SLEEPZY] = true
                                MeetSleepzyFragment.logEvent(position + 1)
                            }
                            binding.dotsContainer.show()
                            binding.firstDot.setImageDrawable(selectedDotDrawable)
                        }
                        FreePaidOnboardingFragmentType.SLEEP_ANALYSIS -> {
                            if (shownEvents[FreePaidOnboardingFragmentType.SLEEP_ANALYSIS] == false) {
                                shownEvents[FreePaidOnboardingFragmentType.SLEEP_ANALYSIS] = true
                                SleepAnalysisFragment.logEvent(position + 1)
                            }
                            binding.dotsContainer.show()
                            binding.secondDot.setImageDrawable(selectedDotDrawable)
                        }
                        FreePaidOnboardingFragmentType.SNORING -> {
                            if (shownEvents[FreePaidOnboardingFragmentType.SNORING] == false) {
                                shownEvents[FreePaidOnboardingFragmentType.SNORING] = true
                                SnoringFragment.logEvent(position + 1)
                            }
                            // For premium users or after an error, SNORING is the last page:
                            // swiping stops and the onboarding flag is cleared here because SUBS
                            // will not be reached.
                            if (premiumFlag || errorOccurred) {
                                lockPager(true)
                                generalPrefs.resetNeedShowOnboarding()
                            }
                            binding.dotsContainer.show()
                            binding.thirdDot.setImageDrawable(selectedDotDrawable)

                        }
                        FreePaidOnboardingFragmentType.SUBS -> {
                            if (shownEvents[FreePaidOnboardingFragmentType.SUBS] == false) {
                                shownEvents[FreePaidOnboardingFragmentType.SUBS] = true
                                OnboardingSubsFragment.logEvent(position + 1)
                            }
                            // Reaching the offer page clears the onboarding flag and locks swiping
                            // on every visit.
                            generalPrefs.resetNeedShowOnboarding()
                            lockPager(true)
                            binding.dotsContainer.hide()
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // ViewPager does not deliver onPageSelected for the page already shown when the listener
        // is attached, so the first page's event is logged here with number 1.
        if (shownEvents[FreePaidOnboardingFragmentType.MEET_SLEEPZY] == false) {
            shownEvents[FreePaidOnboardingFragmentType.MEET_SLEEPZY] = true
            MeetSleepzyFragment.logEvent(1)
        }

    }

    private fun subscribeSelected() {
        selectedProduct?.let {
            startSubscription(it)
        }
    }

    private fun updateSubsFragment() {
        // Only the last fragment in the manager's list is updated, and only when it is an
        // OnboardingSubsFragment; with no stored description nothing changes.
        descriptionText?.let { description ->
            (supportFragmentManager.fragments[supportFragmentManager.fragments.lastIndex] as? OnboardingSubsFragment)?.updateUi(
                description,
                isUppercase,
                buttonTextRes
            )
        }
    }

    private fun resetDots() {
        dotViews.forEach { it.setImageDrawable(unselectedDotDrawable) }
    }

    private fun closeActivity() {
        finish()
    }

    private fun lockPager(locked: Boolean) {
        binding.pager.isPagerLocked = locked
    }

    private fun goToNextPage() {
        // This follows the SNORING rule in onPageSelected: for premium users or after an error,
        // the activity closes instead of moving on to SUBS.
        if (currentFragmentType == FreePaidOnboardingFragmentType.SNORING &&
            (premiumFlag || errorOccurred)
        ) {
            finish()
        } else if (pagerAdapter != null) {
            // Moves forward one page with smooth scrolling from whatever page is current.
            binding.pager.setCurrentItem(binding.pager.currentItem + 1, true)
        }
    }

    override fun onError(error: Throwable) {
        // Errors before the offer page are absorbed so onboarding can go on, and only on SUBS does
        // the base class handle them. If SNORING is already showing, its onPageSelected has
        // already run, so the lock and flag reset are applied here.
        if (currentFragmentType != FreePaidOnboardingFragmentType.SUBS) {
            errorOccurred = true
            if (currentFragmentType == FreePaidOnboardingFragmentType.SNORING) {
                lockPager(true)
                generalPrefs.resetNeedShowOnboarding()
            }
        } else {
            super.onError(error)
        }
    }

    /**
     * Entry points for the page fragments, which hold only an Activity reference; a null or
     * different activity turns each call into a no-op.
     */
    companion object {
        fun closeScreen(activity: Activity?) {
            (activity as? FreePaidOnboardingOfferActivity)?.closeActivity()
        }

        fun showNextScreen(activity: Activity?) {
            (activity as? FreePaidOnboardingOfferActivity)?.goToNextPage()
        }

        fun subsFragmentIsShown(activity: Activity?) {
            (activity as? FreePaidOnboardingOfferActivity)?.updateSubsFragment()
        }

        fun subscribe(activity: Activity?) {
            (activity as? FreePaidOnboardingOfferActivity)?.subscribeSelected()
        }
    }
}
