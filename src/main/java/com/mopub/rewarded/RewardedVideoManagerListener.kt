/*
 * Gives each MoPubRewardedAdListener callback an empty body, so a subclass overrides only the
 * events it cares about and can be passed to RewardedVideoManager.addListener. The class is
 * abstract, so it must be subclassed even when nothing is overridden.
 */
package com.mopub.rewarded

import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedAdListener

abstract class RewardedVideoManagerListener : MoPubRewardedAdListener {

    override fun onRewardedAdClicked(adUnitId: String) {
    }

    override fun onRewardedAdClosed(adUnitId: String) {
    }

    override fun onRewardedAdCompleted(adUnitIds: Set<String>, reward: MoPubReward) {
    }

    override fun onRewardedAdLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
    }

    override fun onRewardedAdLoadSuccess(adUnitId: String) {
    }

    override fun onRewardedAdShowError(adUnitId: String, errorCode: MoPubErrorCode) {
    }

    override fun onRewardedAdStarted(adUnitId: String) {
    }

}
