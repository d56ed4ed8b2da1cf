/*
 * Runs a three-page onboarding pager that ends on a subscription offer. The base activity calls
 * setupViews to build the pager, button and dots, handleDetails with loaded subscriptions to build
 * the offer texts, and onError when loading fails. Page changes in onPageSelected update
 * currentType, which the continue button and onError read to decide whether to advance, finish or
 * start a trial purchase. Fragments reach the activity through the companion functions, which do
 * nothing unless given this activity. For premium users and after a failed load, the sound page is
 * the last page and the third dot is hidden.
 */
package com.brivirel.gm.sos.onboarding.valuestwobuttons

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
import com.brivirel.gm.sos.onboarding.valuestwobuttons.fragments.OnboardingPhaseFragment
import com.brivirel.gm.sos.onboarding.valuestwobuttons.fragments.OnboardingSoundFragment
import com.brivirel.gm.sos.onboarding.valuestwobuttons.fragments.OnboardingSubsFragment
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.ActivityValuesTwoButtonsOnboardingSosBinding

class ValuesTwoButtonsOnboardingOfferActivity : BaseSosActivity() {

    /**
     * Type of the page now shown. It starts at PHASE because the pager opens at position 0 without
     * calling onPageSelected.
     */
    private var currentType = ValuesTwoButtonsOnboardingFragmentType.PHASE

    /**
     * The offer texts stay null until handleDetails runs, and updateSubsUi passes them on only
     * once both are set.
     */
    private var priceText: CharSequence? = null
    private var descriptionText: String? = null
    /**
     * Label for the continue button on the offer page, chosen from ctaKey in setupViews.
     */
    private var continueTextRes: Int? = null
    /**
     * regularDetails is bought through subscribe and trialDetails through the continue button on
     * the offer page. Either one stays null if no matching product arrived.
     */
    private var regularDetails: ProductDetails? = null
    private var trialDetails: ProductDetails? = null
    private var pagerAdapter: ValuesTwoButtonsOnboardingPagerAdapter? = null
    private val isPremiumDelegate = lazy { InAppPrefs(this).isPremium() }
    private val isPremium by isPremiumDelegate
    /**
     * Set when loading fails before the offer page. Like premium, it makes the sound page the last
     * page.
     */
    private var hasError = false
    private val prefsDelegate = lazy { GeneralPrefs(this) }
    private val prefs by prefsDelegate
    /**
     * Non-empty only when the first subscription has a trial, and updateSubsUi uses that to show
     * or hide the continue button.
     */
    private var trialText = ""

    private val selectedDotDelegate = lazy { ContextCompat.getDrawable(this, R.drawable.selected_dot) }
    private val selectedDot by selectedDotDelegate
    private val unselectedDotDelegate = lazy { ContextCompat.getDrawable(this, R.drawable.unselected_dot) }
    private val unselectedDot by unselectedDotDelegate
    private val bindingDelegate = lazy { ActivityValuesTwoButtonsOnboardingSosBinding.inflate(layoutInflater) }
    private val binding by bindingDelegate
    // One dot per onboarding page
    private val dotsDelegate = lazy { listOf(binding.firstDot, binding.secondDot, binding.thirdDot) }
    private val dots by dotsDelegate
    /**
     * Tracks whether each page's shown event has been logged, so each page logs once per activity
     * instance even when the user swipes back to it.
     */
    private val shownEvents = mutableMapOf(
            ValuesTwoButtonsOnboardingFragmentType.PHASE to false,
            ValuesTwoButtonsOnboardingFragmentType.SOUND to false,
            ValuesTwoButtonsOnboardingFragmentType.SUBS to false
    )

    /**
     * Builds the offer texts from the first two subscriptions. With [A with trial, B],
     * trialDetails is A, the description is the trial line plus A's description at A's price, and
     * the price text and regularDetails come from B. With [A without trial, B], regularDetails is
     * briefly A, then the description, price text and regularDetails all come from B, and
     * trialText stays empty.
     */
    override fun handleDetails(details: ProductsDetails) {
        details.subscriptionsDetails?.let { subscriptions ->
            val firstSubscription = subscriptions[0]
            var isFirstWithoutTrial = false
            firstSubscription?.let {
                val price = firstSubscription.skuDetails.price
                val productId = firstSubscription.skuDetails.sku
                // Year products get the yearly description. All others, the listed one included,
                // get the monthly one.
                val descResId = when (productId) {
                    "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_desc_month
                    in SosConsts.YEAR_SUBS -> R.string.sos_desc_year
                    else -> R.string.sos_desc_month
                }

                isFirstWithoutTrial = !firstSubscription.skuDetails.hasTrial
                if (isFirstWithoutTrial) {
                    regularDetails = firstSubscription.skuDetails
                } else {
                    // The trial line ends with a newline so that the description starts on its own
                    // line.
                    trialText = "${getString(R.string.sos_values_desc_trial)}\n"
                    trialDetails = firstSubscription.skuDetails

                    descriptionText = trialText + getString(descResId, price)
                }
            }

            // With only one product, index 1 falls back to index 0, so that product supplies both
            // the price text and regularDetails.
            val details = subscriptions.getOrElse(1) { subscriptions[0] }
            details?.let {

                val price = details.skuDetails.price

                // The description comes from this product only when the first one had no trial.
                // Otherwise the trial description set above is kept.
                if (isFirstWithoutTrial) {
                    val productId = details.skuDetails.sku
                    val descResId = when (productId) {
                        "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_desc_month
                        in SosConsts.YEAR_SUBS -> R.string.sos_desc_year
                        else -> R.string.sos_desc_month
                    }

                    descriptionText = getString(descResId, price)
                }

                val productId = details.skuDetails.sku
                val priceTextRes = when (productId) {
                    "com.brivirel.alarmclock.smart.01m_03dt_0699" -> R.string.sos_price_per_month
                    in SosConsts.YEAR_SUBS -> R.string.sos_price_per_year
                    else -> R.string.sos_price_per_month
                }
                val priceTmp = getString(priceTextRes, details.skuDetails.price)
                // subscribeAnnually picks which base formatter wraps the per-period price.
                priceText = when (subscribeAnnually) {
                    true -> getPriceWithSubscribeAnnuallyText(priceTmp)
                    false -> getRegularPriceText(priceTmp)
                }

                regularDetails = details.skuDetails
            }
        }

        // If the offer page is already showing, it is refreshed now. Otherwise subsFragmentIsShown
        // refreshes it once it is shown.
        if (currentType == ValuesTwoButtonsOnboardingFragmentType.SUBS) {
            updateSubsUi()
        }
    }

    /**
     * Copies the fields into locals so the null checks hold. With no trial there is nothing for
     * the button to buy, so it is hidden; otherwise it gets the ctaKey label. The texts reach the
     * offer fragment only when both are present and that fragment is the last one in the manager.
     */
    private fun updateSubsUi() {
        val descriptionText = this.descriptionText
        val priceText = this.priceText
        if (trialText.isNotEmpty()) binding.btnContinue.setText(continueTextRes ?: R.string.sos_try_for_free) else binding.btnContinue.hide(true)
        descriptionText?.let { description ->
            priceText?.let { price ->
                val currentFragment = supportFragmentManager.fragments.last()
                if (currentFragment is OnboardingSubsFragment) currentFragment.updateUi(description, price)
            }
        }
    }


    override fun setupViews() {
        setContentView(binding.root)

        // A null ctaKey counts as join. Matching ignores case, and unknown keys also fall back to
        // join.
        continueTextRes = when ((ctaKey ?: "join").lowercase()) {
            "join" -> R.string.sos_itranslate_join_with_trial
            "continue" -> R.string.tutorial_continue
            "try" -> R.string.sos_try_for_free
            else -> R.string.sos_itranslate_join_with_trial
        }

        // Premium users never reach the offer page, so its dot is hidden.
        if (isPremium) {
            binding.thirdDot.hide()
        }

        pagerAdapter = ValuesTwoButtonsOnboardingPagerAdapter(supportFragmentManager)
        binding.pager.adapter = pagerAdapter
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The adapter is set just above, so this return only guards the nullable field.
                val pagerAdapter = pagerAdapter ?: return

                // All dots are reset first, then the branch below marks the current one. The offer
                // page marks none because its dots are hidden.
                updateDotImages()

                currentType = pagerAdapter.getFragmentType(position)

                when (currentType) {
                    ValuesTwoButtonsOnboardingFragmentType.PHASE -> {
                        if (shownEvents[ValuesTwoButtonsOnboardingFragmentType.PHASE] == false) {
                            shownEvents[ValuesTwoButtonsOnboardingFragmentType.PHASE] = true
                            // Events take a 1-based page number, so position 0 logs 1.
                            OnboardingPhaseFragment.logEvent(position + 1)
                        }

                        binding.firstDot.setImageDrawable(selectedDot)
                    }
                    ValuesTwoButtonsOnboardingFragmentType.SOUND -> {
                        if (shownEvents[ValuesTwoButtonsOnboardingFragmentType.SOUND] == false) {
                            shownEvents[ValuesTwoButtonsOnboardingFragmentType.SOUND] = true
                            OnboardingSoundFragment.logEvent(position + 1)
                        }

                        // For premium users or after a load error, the sound page is the last
                        // page: swiping is locked and onboarding is marked as done.
                        if (isPremium || hasError) {
                            pagerLocked = true
                            prefs.resetNeedShowOnboarding()
                        }
                        binding.dotsContainer.show()
                        binding.secondDot.setImageDrawable(selectedDot)
                    }
                    ValuesTwoButtonsOnboardingFragmentType.SUBS -> {
                        if (shownEvents[ValuesTwoButtonsOnboardingFragmentType.SUBS] == false) {
                            shownEvents[ValuesTwoButtonsOnboardingFragmentType.SUBS] = true
                            OnboardingSubsFragment.logEvent(position + 1)
                        }

                        // Reaching the offer counts as finishing onboarding, and the pager is
                        // locked there.
                        prefs.resetNeedShowOnboarding()
                        pagerLocked = true
                        binding.dotsContainer.hide()
                    }
                }
            }
        })

        // On the offer page the button starts the trial purchase, which does nothing without a
        // trial product. On a final sound page it closes the screen. Otherwise it advances one
        // page.
        binding.btnContinue.setOnClickListener {
            if (currentType == ValuesTwoButtonsOnboardingFragmentType.SUBS) subscribeTrial()
            else if (currentType == ValuesTwoButtonsOnboardingFragmentType.SOUND && (isPremium || hasError)) {
                finish()
            } else goToNextPage()
        }

        binding.btnContinue.isAllCaps = isUppercase

        // Log opening first fragment, as default starting page is 0, so onPageSelected triggering does not happen
        if (shownEvents[ValuesTwoButtonsOnboardingFragmentType.PHASE] == false) {
            shownEvents[ValuesTwoButtonsOnboardingFragmentType.PHASE] = true
            OnboardingPhaseFragment.logEvent(1)
        }
    }

    /**
     * Moves forward one page with a smooth scroll. The click handler never calls it from the offer
     * page.
     */
    private fun goToNextPage() {
        if (pagerAdapter != null) {
            val nextFragmentPosition = binding.pager.currentItem + 1
            binding.pager.setCurrentItem(nextFragmentPosition, true)
        }
    }

    /**
     * Fades the button and dots in from alpha 0 to 1 over 800 ms. The first listener makes them
     * visible and the second unlocks the pager.
     */
    private fun showContinueButtonAnimated() {
        val set = AnimatorSet()
        val alpha = ValueAnimator.ofFloat(0f, 1f)
        alpha.duration = 800
        alpha.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.btnContinue.alpha = value
            binding.dotsContainer.alpha = value
        }
        alpha.addAnimatorListener({
            binding.btnContinue.show()
            binding.dotsContainer.show()
            showDotsContainer()
        }, {
            pagerLocked = false
        })
        set.play(alpha)
        set.start()
    }

    private fun showDotsContainer() {
        binding.dotsContainer.show()
    }

    /**
     * Does nothing when the first subscription had no trial.
     */
    private fun subscribeTrial() {
        trialDetails?.let { detials ->
            startSubscription(detials)
        }
    }

    /**
     * Buys the product that handleDetails set last, which is the second one when two exist.
     */
    private fun subscribeRegular() {
        regularDetails?.let {
            startSubscription(it)
        }
    }

    private fun closeActivity() {
        finish()
    }

    private fun updateDotImages() {
        dots.forEach { dot ->
            dot.setImageDrawable(unselectedDot)
        }
    }

    /**
     * Entry points for fragments, which pass in their host activity. A null or different activity
     * is ignored.
     */
    companion object {

        fun closeScreen(activity: Activity?) {
            if (activity is ValuesTwoButtonsOnboardingOfferActivity) {
                activity.closeActivity()
            }
        }

        fun subscribe(activity: Activity?) {
            if (activity is ValuesTwoButtonsOnboardingOfferActivity) {
                activity.subscribeRegular()
            }
        }

        fun showContinueButton(activity: Activity?) {
            if (activity is ValuesTwoButtonsOnboardingOfferActivity) {
                activity.showContinueButtonAnimated()
            }
        }

        fun subsFragmentIsShown(activity: Activity?) {
            if (activity is ValuesTwoButtonsOnboardingOfferActivity) {
                activity.updateSubsUi()
            }
        }
    }

    /**
     * Mirrors the pager's own lock flag, so locking here stops swiping until
     * showContinueButtonAnimated clears it.
     */
    private var pagerLocked: Boolean
        get() = binding.pager.isPagerLocked
        set(value) {
            binding.pager.isPagerLocked = value
        }

    /**
     * An error before the offer page removes that page: the third dot is hidden and the sound page
     * becomes the last page. If the sound page is already showing, onPageSelected will not run
     * again, so it is locked here. On the offer page the base class handles the error.
     */
    override fun onError(error: Throwable) {
        if (currentType != ValuesTwoButtonsOnboardingFragmentType.SUBS) {
            hasError = true
            binding.thirdDot.hide()
            if (currentType == ValuesTwoButtonsOnboardingFragmentType.SOUND) {
                pagerLocked = true
                prefs.resetNeedShowOnboarding()
            }
        } else {
            super.onError(error)
        }
    }
}
