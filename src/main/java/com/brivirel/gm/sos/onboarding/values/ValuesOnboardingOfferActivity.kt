/*
 * Runs a three-page onboarding pager (phase, sound, subscription) with a continue button and dot
 * indicators, and turns its last page into a purchase screen. handleDetails stores the price text,
 * button label and product from the first subscription offer, and updateSubsUi pushes them to the
 * button and the subscription fragment. The page listener keeps fragmentType in step with the
 * selected page, logs each page's first showing, and locks the pager on the page where the flow
 * ends. The continue button reads fragmentType to choose between next page, finish and purchase,
 * and fragments reach back into the activity through the companion functions.
 */
package com.brivirel.gm.sos.onboarding.values

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.brivirel.android.billing.abstraction.ProductDetails
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.gm.common.GeneralPrefs
import com.brivirel.gm.common.extensions.addAnimatorListener
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.inapp.InAppPrefs
import com.brivirel.gm.inapp.hasTrial
import com.brivirel.gm.inapp.price
import com.brivirel.gm.sos.BaseSosActivity
import com.brivirel.gm.sos.SosConsts
import com.brivirel.gm.sos.onboarding.values.fragments.OnboardingPhaseFragment
import com.brivirel.gm.sos.onboarding.values.fragments.OnboardingSoundFragment
import com.brivirel.gm.sos.onboarding.values.fragments.OnboardingSubsFragment
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.ActivityValuesOnboardingSosBinding
import java.util.Locale

class ValuesOnboardingOfferActivity : BaseSosActivity() {

    /**
     * Label resource picked from ctaKey in setupViews and used by handleDetails for trial offers;
     * while null, the join-with-trial label is used.
     */
    private var buttonTextRes: Int? = null
    /**
     * Stays null until handleDetails runs, so updateSubsUi leaves the subscription fragment
     * untouched before billing details arrive.
     */
    private var descriptionText: String? = null
    private var buttonText: String? = null

    private var productDetails: ProductDetails? = null
    private var pagerAdapter: ValuesOnboardingPagerAdapter? = null

    /**
     * Set by onError when billing fails before the subscription page; it makes the sound page the
     * last one, as it is for premium users.
     */
    private var hasError: Boolean = false
    /**
     * The initial page fires no onPageSelected, so this default matches page 0 and setupViews logs
     * that page's event itself.
     */
    private var fragmentType: ValuesOnboardingFragmentType =
        ValuesOnboardingFragmentType.PHASE

    private val isPremium by lazy { InAppPrefs(this).isPremium() }
    private val selectedDot by lazy { ContextCompat.getDrawable(this, R.drawable.selected_dot) }
    private val unselectedDot by lazy { ContextCompat.getDrawable(this, R.drawable.unselected_dot) }
    /**
     * Dot order matches page order, so dot i marks pager position i.
     */
    private val dots by lazy {
        listOf(binding.firstDot, binding.secondDot, binding.thirdDot)
    }

    private val generalPrefs by lazy { GeneralPrefs(this) }

    // Whether the shown event of each page has already been logged
    private val loggedEvents: MutableMap<ValuesOnboardingFragmentType, Boolean> =
        mutableMapOf(
            ValuesOnboardingFragmentType.PHASE to false,
            ValuesOnboardingFragmentType.SOUND to false,
            ValuesOnboardingFragmentType.SUBS to false
        )

    /**
     * Fragments holding only an Activity reference call these; null or any other activity type is
     * ignored.
     */
    companion object {

        fun closeScreen(activity: Activity?) {
            if (activity != null && activity is ValuesOnboardingOfferActivity) {
                activity.closeActivity()
            }
        }

        fun showContinueButton(activity: Activity?) {
            if (activity != null && activity is ValuesOnboardingOfferActivity) {
                activity.animateContinueButton()
            }
        }

        fun subsFragmentIsShown(activity: Activity?) {
            if (activity != null && activity is ValuesOnboardingOfferActivity) {
                activity.updateSubsUi()
            }
        }
    }

    private fun setPagerLocked(locked: Boolean) {
        binding.pager.isPagerLocked = locked
    }

    /**
     * Fades the button and dots from 0 to 1 over 800 ms; the listener lambdas make both views
     * visible and unlock the pager again.
     */
    private fun animateContinueButton() {
        val animatorSet = AnimatorSet()

        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = 800
        valueAnimator.addUpdateListener { updateButtonAlpha(this, it) }

        valueAnimator.addAnimatorListener(
            {
                binding.btnContinue.show()
                binding.dotsContainer.show()
                showDotsContainer()
            },
            {
                setPagerLocked(false)
            }
        )
        animatorSet.play(valueAnimator)
        animatorSet.start()
    }

    /**
     * Runs on every animation frame, giving both views the same alpha as the animated value.
     */
    private fun updateButtonAlpha(activity: ValuesOnboardingOfferActivity, animator: ValueAnimator) {
        val floatValue = animator.animatedValue as Float
        activity.binding.btnContinue.alpha = floatValue
        activity.binding.dotsContainer.alpha = floatValue
    }

    private fun showDotsContainer() {
        binding.dotsContainer.show()
    }

    /**
     * Does nothing until setupViews has created the adapter.
     */
    private fun goToNextPage() {
        pagerAdapter?.let {
            val nextPage = binding.pager.currentItem + 1
            binding.pager.setCurrentItem(nextPage, true)
        }
    }

    private fun purchaseProduct() {
        productDetails?.let { startSubscription(it) }
    }

    /**
     * Copies descriptionText to a local so the null check smart-casts it. The last fragment in the
     * manager is taken as the subscription page; if it is another type, only the button label
     * changes.
     */
    private fun updateSubsUi() {
        val descriptionText = this.descriptionText
        buttonText?.let { binding.btnContinue.text = it }
        if (descriptionText != null) {
            val lastFragment =
                supportFragmentManager.fragments[supportFragmentManager.fragments.lastIndex]
            if (lastFragment is OnboardingSubsFragment) {
                lastFragment.updateUi(descriptionText)
            }
        }
    }

    private val binding by lazy {
        ActivityValuesOnboardingSosBinding.inflate(layoutInflater)
    }

    /**
     * Reads only the first subscription offer. With a trial, for example, a year SKU gives the
     * trial line, a newline, then the year template filled with the price, and the button gets the
     * ctaKey label; without a trial it says continue. The product is kept for purchaseProduct.
     */
    override fun handleDetails(details: ProductsDetails) {
        details.subscriptionsDetails?.get(0)?.let { subItem ->
            val price = subItem.skuDetails.price
            val sku = subItem.skuDetails.sku
            val descriptionRes = when {
                sku == "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_desc_month
                sku in SosConsts.YEAR_SUBS -> R.string.sos_desc_year
                else -> R.string.sos_desc_month
            }
            // Stays empty without a trial, so the description is only the price template.
            var metaString = ""
            if (subItem.skuDetails.hasTrial) {
                metaString = getString(R.string.sos_values_desc_trial) + "\n"
                buttonText = getString(buttonTextRes ?: R.string.sos_itranslate_join_with_trial)
            } else {
                buttonText = getString(R.string.tutorial_continue)
            }
            productDetails = subItem.skuDetails
            descriptionText = metaString + getString(descriptionRes, price)
        }
        // If the subscription page is already showing, refresh it now; otherwise the stored texts
        // wait for subsFragmentIsShown.
        if (fragmentType == ValuesOnboardingFragmentType.SUBS) {
            updateSubsUi()
        }
    }

    override fun setupViews() {
        setContentView(binding.root)

        // ctaKey is matched after lowercasing, so "TRY" selects the free-trial label; a null or
        // unknown key falls back to the join label.
        buttonTextRes = when ((ctaKey ?: "join").lowercase(Locale.getDefault())) {
            "continue" -> {
                R.string.tutorial_continue
            }
            "join" -> {
                R.string.sos_itranslate_join_with_trial
            }
            "try" -> {
                R.string.sos_try_for_free
            }
            else -> {
                R.string.sos_itranslate_join_with_trial
            }
        }

        // Premium users stop at the sound page, so the dot for the subscription page is hidden.
        if (isPremium) {
            binding.thirdDot.hide()
        }

        pagerAdapter = ValuesOnboardingPagerAdapter(supportFragmentManager)
        binding.pager.adapter = pagerAdapter
        binding.pager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
                // Not implemented
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Not implemented
            }

            // Resets every dot to unselected before the branch highlights the current one. Each
            // page logs its shown event only on its first selection, with a 1-based position.
            override fun onPageSelected(position: Int) {
                pagerAdapter?.let {
                    updateDots()
                    fragmentType = it.getFragmentType(position)
                    when (fragmentType) {
                        ValuesOnboardingFragmentType.PHASE -> {
                            if (loggedEvents[ValuesOnboardingFragmentType.PHASE] == false) {
                                loggedEvents[ValuesOnboardingFragmentType.PHASE] = true
                                OnboardingPhaseFragment.logEvent(position + 1)
                            }
                            binding.firstDot.setImageDrawable(selectedDot)
                        }
                        ValuesOnboardingFragmentType.SOUND -> {
                            if (loggedEvents[ValuesOnboardingFragmentType.SOUND] == false) {
                                loggedEvents[ValuesOnboardingFragmentType.SOUND] = true
                                OnboardingSoundFragment.logEvent(position + 1)
                            }
                            // For premium users or after a billing error the sound page ends the
                            // flow: swiping is locked and the onboarding flag is reset.
                            if (isPremium || hasError) {
                                setPagerLocked(true)
                                generalPrefs.resetNeedShowOnboarding()
                            }
                            binding.dotsContainer.show()
                            binding.secondDot.setImageDrawable(selectedDot)
                        }
                        ValuesOnboardingFragmentType.SUBS -> {
                            if (loggedEvents[ValuesOnboardingFragmentType.SUBS] == false) {
                                loggedEvents[ValuesOnboardingFragmentType.SUBS] = true
                                OnboardingSubsFragment.logEvent(position + 1)
                            }
                            // The subscription page always ends the flow, so swiping is locked and
                            // the dots are hidden.
                            generalPrefs.resetNeedShowOnboarding()
                            setPagerLocked(true)
                            binding.dotsContainer.hide()
                        }
                    }
                }
            }
        })

        // Subscription page buys, a final sound page closes the screen, and every other page
        // advances.
        binding.btnContinue.setOnClickListener {
            when {
                fragmentType == ValuesOnboardingFragmentType.SUBS -> { purchaseProduct() }
                fragmentType == ValuesOnboardingFragmentType.SOUND && (isPremium || hasError) -> { finish() }
                else -> { goToNextPage() }
            }
        }

        binding.btnContinue.setAllCaps(isUppercase)

        // Logs page 1 here because the initial page never goes through onPageSelected.
        if (loggedEvents[ValuesOnboardingFragmentType.PHASE] == false) {
            loggedEvents[ValuesOnboardingFragmentType.PHASE] = true
            OnboardingPhaseFragment.logEvent(1)
        }
    }

    /**
     * An error before the subscription page shrinks the flow to two pages instead of failing; on
     * the subscription page the base class handles it. If the sound page is already showing, it is
     * locked as the last page at once.
     */
    override fun onError(error: Throwable) {
        if (fragmentType != ValuesOnboardingFragmentType.SUBS) {
            hasError = true
            binding.thirdDot.hide()
            if (fragmentType == ValuesOnboardingFragmentType.SOUND) {
                setPagerLocked(true)
                generalPrefs.resetNeedShowOnboarding()
            }
        } else {
            super.onError(error)
        }
    }

    private fun closeActivity() {
        finish()
    }

    /**
     * Only clears the highlight; the caller sets the selected dot afterwards.
     */
    private fun updateDots() {
        dots.forEach {
            it.setImageDrawable(unselectedDot)
        }
    }
}
