/*
 * Wraps an InterstitialAd from the com.my.target library as a rewarded-video custom event.
 * loadWithSdkInitialized reads a numeric slot id from the server extras, then creates the
 * InterstitialAd, attaches the inner listener and starts loading it. The listener sets or clears
 * mIsReady and forwards load, failure, display, click, completion and close events to
 * MoPubRewardedVideoManager, always passing the slot id as a string. showVideo and onInvalidate
 * act on the same mInterAd, so showing has an effect only after a load has created it.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.support.annotation.Keep;

import com.brivirel.ads.advertiser.logging.AdLogger;
import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPubReward;
import com.my.target.ads.InterstitialAd;

import java.util.Locale;
import java.util.Map;

@Keep
public class MyTargetMopubEventRewarded extends CustomEventRewardedVideo {

    private static final String LOG_TAG = "MyTargetRewarded";

    /**
     * Set only when the listener reports a load, and cleared on dismiss or invalidation;
     * hasVideoAvailable returns it.
     */
    private boolean mIsReady;
    private InterstitialAd mInterAd;
    private static final String SLOT_ID = "slotId";
    /**
     * Stays 0 until a load with a slotId extra parses one, so getAdNetworkId returns "0" before
     * that.
     */
    private int mSlotId;


    @Override
    protected LifecycleListener getLifecycleListener() {
        return null;
    }


    @Override
    protected String getAdNetworkId() {
        return String.valueOf(mSlotId);
    }


    @Override
    protected boolean checkAndInitializeSdk(Activity activity, Map<String, Object> localExtras,
                                            Map<String, String> serverExtras) throws Exception {
        return false;
    }


    @Override
    protected void loadWithSdkInitialized(Activity activity, Map<String, Object> localExtras,
                                          Map<String, String> serverExtras) throws Exception {

        // Check for valid server extras and request an ad if ready
        if (serverExtras.containsKey(SLOT_ID)) {
            // Integer.parseInt throws NumberFormatException on a non-numeric value; the method
            // declares Exception, so the error leaves this method without a failure callback.
            mSlotId = Integer.parseInt(serverExtras.get(SLOT_ID));

            // continue with "fetching" an ad (more like setting up the adapter for the ad display)
            AdLogger.log(LOG_TAG, String.format(Locale.ENGLISH, "received valid server extras - [slotId = %d]",
                    mSlotId));
            // The ad is built against the Activity passed in for this load.
            mInterAd = new InterstitialAd(mSlotId, activity);
            mInterAd.setListener(new RewardedAdListener());
            mInterAd.load();
        } else {
            AdLogger.log(LOG_TAG, "received invalid server extras");
            // Without a slot id no ad is created, so hasVideoAvailable stays false and showVideo
            // does nothing.
            MoPubRewardedVideoManager.onRewardedVideoLoadFailure(MyTargetMopubEventRewarded.class, MyTargetMopubEventRewarded.class.getSimpleName(), MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }

    @Override
    protected void onInvalidate() {
        mIsReady = false;
        // The null check lets invalidation run before any load, or a second time, without error.
        if (mInterAd != null) {
            mInterAd.destroy();
            mInterAd = null;
        }
    }


    @Override
    protected boolean hasVideoAvailable() {
        return mIsReady;
    }


    @Override
    protected void showVideo() {
        // Does nothing when no load has created the ad yet or after onInvalidate cleared it.
        if (mInterAd != null) {
            mInterAd.show();
        }
    }


    private class RewardedAdListener implements InterstitialAd.InterstitialAdListener {

        @Override
        public void onLoad(InterstitialAd interstitialAd) {
            AdLogger.log(LOG_TAG, "rewarded ad - loaded");
            mIsReady = true;
            // Reports success under the same slot-id string that getAdNetworkId returns.
            MoPubRewardedVideoManager.onRewardedVideoLoadSuccess(MyTargetMopubEventRewarded.class, String.valueOf(mSlotId));
        }

        @Override
        public void onNoAd(String s, InterstitialAd interstitialAd) {
            AdLogger.log(LOG_TAG, "rewarded ad - failed to load with reason: " + s);
            // mIsReady is not touched here, so it keeps whatever value it had before this load.
            MoPubRewardedVideoManager.onRewardedVideoLoadFailure(MyTargetMopubEventRewarded.class, String.valueOf(mSlotId), MoPubErrorCode.NETWORK_NO_FILL);
        }

        @Override
        public void onClick(InterstitialAd interstitialAd) {
            AdLogger.log(LOG_TAG, "rewarded ad - real click");
            MoPubRewardedVideoManager.onRewardedVideoClicked(MyTargetMopubEventRewarded.class, String.valueOf(mSlotId));
        }

        @Override
        public void onDismiss(InterstitialAd interstitialAd) {
            AdLogger.log(LOG_TAG, "rewarded ad - dismiss");
            mIsReady = false;
            MoPubRewardedVideoManager.onRewardedVideoClosed(MyTargetMopubEventRewarded.class, String.valueOf(mSlotId));
        }

        @Override
        public void onVideoCompleted(InterstitialAd interstitialAd) {
            AdLogger.log(LOG_TAG, "rewarded ad - video completed");
            int amount = -123;
            // The reward is labelled with the slot-id string and carries the fixed amount above,
            // whatever ad was shown.
            MoPubRewardedVideoManager.onRewardedVideoCompleted(MyTargetMopubEventRewarded.class, String.valueOf(mSlotId), MoPubReward.success(String.valueOf(mSlotId), amount));
        }

        @Override
        public void onDisplay(InterstitialAd interstitialAd) {
            AdLogger.log(LOG_TAG, "rewarded ad - display");
            MoPubRewardedVideoManager.onRewardedVideoStarted(MyTargetMopubEventRewarded.class, String.valueOf(mSlotId));
        }
    }

}
