/*
 * Base for listeners of rewarded ad events from the mediation library. The nine overrides cover
 * loading and its failure, display and its failure, hiding, clicks, video start and completion,
 * and the granted reward. Because each has an empty body, a subclass can handle, for example, only
 * onUserRewarded.
 */
package com.applovin.rewarded

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

/**
 * Every callback is a no-op. Subclasses override only the events they need, then register through
 * RewardedVideoManager.addListener.
 */
abstract class RewardedVideoManagerListener : MaxRewardedAdListener {

    override fun onAdLoaded(ad: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}

    override fun onAdHidden(ad: MaxAd) {}

    override fun onAdClicked(ad: MaxAd) {}

    override fun onRewardedVideoStarted(ad: MaxAd) {}

    override fun onRewardedVideoCompleted(ad: MaxAd) {}

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {}
}
