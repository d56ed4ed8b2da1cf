/*
 * Turns purchase state, session events, remote banner configuration and consent callbacks into
 * calls on an InterManager. The constructor links the InterManager back to this manager. init
 * reads the purchase flags and subscribes to the SessionTracker and BannerConfig streams, and
 * onTerminateApp disposes those subscriptions. Interstitials are resumed only when the shared
 * blocker set is empty. Changes in ad or banner status are broadcast as AdStatusChangedEvent on
 * the default EventBus.
 */
package com.brivirel.gm.ad;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import com.ads.config.banner.BannerConfig;
import com.brivirel.ads.Optimizer;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.brivirel.consent.Consent;
import com.brivirel.consent.ConsentException;
import com.brivirel.consent.ConsentListener;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.inapp.InAppPrefs;

import java.util.HashSet;

import io.reactivex.disposables.CompositeDisposable;

public class AdManagerImpl implements AdManager {
      /**
       * Because this set is static, every AdManagerImpl instance shares it. Each entry is a lock
       * name such as LOCK_CONSENT.
       */
      private static HashSet blockers = new HashSet();

  private Application application;
  private InterManager interManager;
      private InAppPrefs inAppPrefs;
      private GeneralPrefs generalPrefs;
      /**
       * Both flags start true. Banners and native ads count as enabled only while both are true.
       */
      private boolean adEnabled = true;
      private boolean bannerEnabled = true;
      private CompositeDisposable disposables = new CompositeDisposable();
  private Consent consent = Consent.INSTANCE;

  public AdManagerImpl(
      Application application,
      InterManager interManager,
      InAppPrefs inAppPrefs,
      GeneralPrefs generalPrefs
  ) {
    this.application = application;
    this.interManager = interManager;
    this.inAppPrefs = inAppPrefs;
    this.generalPrefs = generalPrefs;
    interManager.setAdManager(this);
      }

  public static boolean filterBannerConfigEvent(Integer eventType) {
    return isCreateEvent(eventType);
  }

  public static void onBannerConfigEvent(AdManagerImpl impl, BannerConfig bannerConfig, Integer eventType) {
    impl.updateBannerEnabled(bannerConfig, eventType);
  }

  public static void onSessionEvent(AdManagerImpl impl, SessionTracker tracker, Integer eventType) {
    impl.dispatchSessionEvent(tracker, eventType);
  }

      private void  syncInterEnabled() {
    interManager.setEnabled(blockers.size() == 0);
  }

  /**
   * Routes session codes to handlers: 101 to start, 200 to may-stop, 201 to merged and 202 to
   * stop. Any other code is ignored. The first three handlers receive the activity that the
   * tracker reports as resumed.
   */
  private void dispatchSessionEvent(SessionTracker tracker, Integer eventType) {
    switch (eventType) {
      case 101:
        onSessionStart(tracker.getResumedActivity());
        break;
      case 200:
        onSessionMayStop(tracker.getResumedActivity());
        break;
      case 201:
        onSessionMerged(tracker.getResumedActivity());
        break;
      case 202:
        onSessionStop();
        break;
    }
  }

  public void onSessionMayStop(Activity activity) {
      }

  /**
   * Applies the current blocker state first. Then, unless the consent banner is due, it asks for
   * the starting interstitial, which forceShowStartingAd only schedules when no blocker is held.
   */
  public void onSessionStart(Activity activity) {
    syncInterEnabled();
    refreshInterEnabled();
    if (!consent.shouldShowBanner()) forceShowStartingAd();
  }

  public void onSessionStop() {
  }

  public void onSessionMerged(Activity activity) {
  }

  public void init() {
    // Ads are off if either flag is set. For example, premium true and remove-ads false gives
    // adEnabled false, so setPremium(true) is called below.
    adEnabled = !inAppPrefs.isRemoveAdsPurchased() && !inAppPrefs.isPremium() ;
    SessionTracker sessionTracker = SessionTracker.getInstance();
    disposables.add(
            sessionTracker.asObservable()
            .subscribe(eventType -> dispatchSessionEvent(sessionTracker, eventType))
    );

    interManager.init();
    if (!adEnabled) {
      interManager.setPremium(true);
    }


    // Only event type 100 passes the filter. The updates run on the Android main thread, and the
    // work happens in doOnNext because subscribe() is given no consumer.
    BannerConfig bannerConfig= Optimizer.getInstance().getBannerConfig();
    disposables.add(
            bannerConfig.asObservable()
                    .filter(eventType -> isCreateEvent(eventType))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(eventType -> updateBannerEnabled(bannerConfig, eventType))
                    .subscribe()
    );
  }

  private static boolean isCreateEvent(Integer eventType) {
    return eventType == 100;
  }

  /**
   * Posts AdStatusChangedEvent only when isEnabled() differs from the cached value. Since the
   * cached value starts true, a first event with banners enabled posts nothing.
   */
  private void updateBannerEnabled(BannerConfig bannerConfig, Integer eventType) {
    if (bannerEnabled != bannerConfig.isEnabled()) {
      bannerEnabled = bannerConfig.isEnabled();
      org.greenrobot.eventbus.EventBus.getDefault().post(new AdStatusChangedEvent());
    }
  }

  void triggerConsentCheck() {
    maybeShowConsent();
  }

  /**
   * Shows consent UI only to users who still see ads, only while LOCK_CONSENT is not held, and
   * only when Consent says the banner should show.
   */
  private void maybeShowConsent() {
    if (inAppPrefs.isPremium() || inAppPrefs.isRemoveAdsPurchased()) return;

    if (!hasBlocker(LOCK_CONSENT) && consent.shouldShowBanner()) consent.showConsentUi(true);
  }

  @Override
  public void onTerminateApp() {
    interManager.onTerminateApp();
    // A disposed CompositeDisposable immediately disposes anything added to it later, so init
    // cannot resubscribe after this.
    disposables.dispose();
  }

  @Override
  public void disableInters(String blocker) {
    // The set ignores duplicates, so disabling twice under the same name needs only one
    // enableInters to release it. Any held blocker pauses interstitials.
    if (!blockers.contains(blocker)) blockers.add(blocker);
    refreshInterEnabled();
  }

  private void refreshInterEnabled() {
    interManager.setEnabled(blockers.size() == 0);
  }

  @Override
  public void enableInters(String blocker) {
    // Resumes only when the last blocker is released. For example, after disabling "ring" and then
    // "help", enableInters("ring") leaves {help} and makes no call, and enableInters("help") then
    // resumes.
    if (blockers.contains(blocker)) blockers.remove(blocker);
    if (blockers.size() == 0) interManager.setEnabled(true);
  }

  @Override
  public boolean isAdEnabled() {
    return adEnabled;
  }

  @Override
  public void setEnableAd(boolean enable) {
    // Acts only on a real change. InterManager premium mode is set to the inverse of enable, the
    // blocker state is reapplied, and listeners such as BannerHelperImpl are told through
    // EventBus.
    if (adEnabled != enable) {
      adEnabled = enable;
      interManager.setPremium(!enable);
      refreshInterEnabled();
      org.greenrobot.eventbus.EventBus.getDefault().post(new AdStatusChangedEvent());
    }
  }

  @Override
  public void activateSpot(String spotName) {
    interManager.show(spotName);
  }

  @Override
  public InterManager getInterManager() {
    return interManager;
  }

  @Override
  public boolean isBannerEnabled() {
    return bannerEnabled && adEnabled;
  }

  @Override
  public boolean isNativeAdsEnabled() {
    return bannerEnabled && adEnabled;
  }

  @Override
  public void forceShowStartingAd() {
    // Schedules the spot "AdsAfterTutorial" 500 ms later, and schedules nothing while any blocker
    // is held.
    if (blockers.size() == 0) interManager.showDelayed("AdsAfterTutorial", 500L);
  }

  @Override
  public void showConsentIfNeed(LifecycleOwner owner) {
    // If Consent is already initialized, the check runs now and the listener will not repeat it.
    // Otherwise the listener runs the check when onInitialized fires.
    if (consent.isInitialized()) {
      consent.addConsentListener(owner, new ConsentHandler(this, false));
      maybeShowConsent();
    } else {
      consent.addConsentListener(owner, new ConsentHandler(this, true));
    }
  }

  public boolean hasBlocker(String blockerName) {
    return blockers.contains(blockerName);
  }

  /**
   * A consent listener that holds LOCK_CONSENT while the consent UI is showing. On dismissal it
   * releases the lock and retries the starting interstitial.
   */
  private static class ConsentHandler implements ConsentListener {

    private AdManagerImpl manager;
    private boolean showOnInit;

    ConsentHandler(AdManagerImpl manager, boolean showOnInit) {
      this.manager = manager;
      this.showOnInit = showOnInit;
    }

    @Override
    public void onInitialized() {
      if (showOnInit) {
        manager.triggerConsentCheck();
      }
    }

    @Override
    public void onError(ConsentException exception) {

    }

    @Override
    public void onDismiss() {
      manager.enableInters(LOCK_CONSENT);
      manager.forceShowStartingAd();
    }

    @Override
    public void onConsentChanged() {

    }

    @Override
    public void onShow() {
      manager.disableInters(LOCK_CONSENT);
    }
  }
}
