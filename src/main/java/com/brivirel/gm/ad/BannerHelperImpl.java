/*
 * Manages one screen's banner ad inside the bannerContainer view. It combines three inputs: the
 * screen's show and hide requests, AdManager's banner switch, and consent UI visibility. The
 * enabled flag mirrors AdManager.isBannerEnabled, and bannerRequested records what the screen
 * asked for, so a request made while disabled is replayed when banners return. Calls follow the
 * activity lifecycle. onCreate must come before showBanner, events are received only between
 * onStart and onStop, and onDestroy drops the view and activity references.
 */
package com.brivirel.gm.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivirel.consent.Consent;
import com.brivirel.consent.ConsentException;
import com.brivirel.consent.ConsentListener;
import com.brivirel.gm.util.log.L;
import com.brivirel.goodmornings.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mobileads.OptimizedBannerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class BannerHelperImpl implements BannerHelper, MaxAdViewAdListener {
      private AdManager adManager;
      private OptimizedBannerView bannerView;
      private boolean enabled =  true;
  private Activity activity;
  private ViewGroup bannerContainer;
      /**
       * This is true from showBanner until hideBanner, even if nothing appeared because banners
       * were disabled or the container was missing.
       */
      private boolean bannerRequested;
      private ConstraintLayout defaultBannerView;

  public BannerHelperImpl(AdManager adManager) {
        this.adManager = adManager;
      }

      /**
       * Runs when banners are switched off. It marks the helper disabled, detaches and destroys
       * the ad view so the next showBanner builds a fresh one, and hides the container.
       */
      private void removeBannerView() {
        enabled = false;
        if (bannerView != null) {
          if (bannerContainer != null) bannerContainer.removeView(bannerView);
          bannerView.destroy();
          bannerView.removeAdListener(this);
          bannerView = null;

      bannerContainer.setVisibility(View.GONE);
    }
      }

      /**
       * Re-enables banners and, if the screen currently requests the banner, shows it again.
       */
      private void resetBanner() {
        enabled = true;
        if (bannerRequested) {
          // The flag is cleared first because showBanner returns at once while it is set.
          bannerRequested = false;
          showBanner();
        }
      }

  @Override
  public void onCreate(Activity activity) {
    this.activity = activity;
    enabled = adManager.isBannerEnabled();
    // The activity must be an AppCompatActivity, or this cast throws.
    observeConsent((AppCompatActivity) activity);
  }

  private void observeConsent(AppCompatActivity activity) {
      Consent.INSTANCE.addConsentListener(activity, new ConsentListener() {
        // Records that this listener hid the banner, so that only this hide is undone on
        // dismissal.
        private boolean pendingHide = false;

        @Override
        public void onInitialized() {}

        @Override
        public void onError(ConsentException exception) {}

        @Override
        public void onDismiss() {
          Timber.d("onDismiss");
          // Re-shows the banner only if this listener hid it, banners are still enabled, and the
          // screen has not asked again meanwhile. In any other case pendingHide stays set.
          if (pendingHide && isEnabledFlag(BannerHelperImpl.this) && !isRequestedFlag(BannerHelperImpl.this)) {
            showBanner();
            pendingHide = false;
          }
        }

        @Override
        public void onConsentChanged() {}

        @Override
        public void onShow() {
          Timber.d("on consent show");
          // hideBanner clears bannerRequested, which is why onDismiss expects that flag to be
          // false.
          if (isEnabledFlag(BannerHelperImpl.this) && isRequestedFlag(BannerHelperImpl.this)) {
            hideBanner();
            pendingHide = true;
          }

        }
      });
  }

  @Override
  public void onStart() {
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
      EventBus.getDefault().unregister(this);
      }

  @Override
  public void onDestroy() {
    if (bannerView != null) {
      bannerView.removeAdListener(this);
      bannerView.destroy();
      bannerView = null;
    }
    bannerContainer = null;
    defaultBannerView = null;
    activity = null;
  }

  @Override
  public void showBanner() {
    if (bannerRequested) {
      return;
    }
    bannerRequested = true;

        // The request is recorded before this check so that resetBanner can replay it.
        if (!enabled) return;

    // The container and the defaultBanner view are looked up lazily from the activity stored in
    // onCreate. Without a container nothing shows, but the request stays recorded.
    if (bannerContainer == null) {
      bannerContainer = activity.findViewById(R.id.bannerContainer);
    }

    if (bannerContainer == null) {
      return;
    }

    bannerContainer.setVisibility(View.VISIBLE);

    if (defaultBannerView == null) {
      defaultBannerView = activity.findViewById(R.id.defaultBanner);
        }

    // The ad view is created and loaded once, then reused across hide and show. Its height comes
    // from banner_height, its width wraps its content, and it is centred horizontally.
    if (bannerView == null) {
          bannerView = new OptimizedBannerView(activity);
          int outerViewHeight = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
          FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT,
              outerViewHeight
          );

          params.gravity = Gravity.CENTER_HORIZONTAL;
          bannerView.setLayoutParams(params);
          bannerContainer.addView(bannerView);
          bannerView.addAdListener(this);
          bannerView.loadAd();
        }
      }

  @Override
  public void hideBanner() {
    if (!bannerRequested) {
      return;
    }

    bannerRequested = false;

    // When disabled, removeBannerView has already hidden the container, so only the request flag
    // changes.
    if (!enabled)  return;

    if (bannerContainer != null) {
      bannerContainer.setVisibility(View.GONE);
    }
  }

  @Override
  public void enableRefreshing() {
    // Turns off paused refreshing only while an ad view exists and the screen still wants the
    // banner.
    if (bannerView != null && bannerRequested) bannerView.pauseRefreshing(false);
  }

  @Keep
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAdStatusChanged(AdStatusChangedEvent event) {
    // Acts only when AdManager's answer differs from the cached flag. For example, cached true
    // with isBannerEnabled false tears the view down, and the reverse re-enables the helper and
    // replays any pending request.
    if (enabled == adManager.isBannerEnabled()) return;

    if (adManager.isBannerEnabled()) resetBanner();
    else removeBannerView();
      }

  @Override
  public void onAdLoaded(MaxAd ad) {
    L.d("onBannerLoaded");

    // A loaded ad hides the defaultBanner view. The container is shown only if the screen still
    // wants the banner.
    if (defaultBannerView != null) defaultBannerView.setVisibility(View.GONE);
    if (bannerContainer != null) if (bannerRequested) bannerContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAdDisplayed(MaxAd ad) {

  }

  @Override
  public void onAdHidden(MaxAd ad) {

  }

  @Override
  public void onAdClicked(MaxAd ad) {
    L.d("onBannerClicked");

  }

  @Override
  public void onAdLoadFailed(String adUnitId, MaxError error) {
    L.d("onBannerFailed : %s", error.toString());
  }

  @Override
  public void onAdDisplayFailed(MaxAd ad, MaxError error) {

  }

  @Override
  public void onAdExpanded(MaxAd ad) {

  }

  @Override
  public void onAdCollapsed(MaxAd ad) {

  }

  static boolean isEnabledFlag(BannerHelperImpl impl) {
    return impl.enabled;
  }

  static boolean isRequestedFlag(BannerHelperImpl impl) {
    return impl.bannerRequested;
  }

  @Override
  public void setShouldSkipScreenLock(boolean shouldSkipScreenLock) {
  }
}
