/*
 * Defines the app's ad control. It covers setup and teardown, pausing interstitials while any
 * named blocker is held, switching ads on or off, showing an interstitial at a named spot,
 * reporting whether banners and native ads are available, and offering consent UI. The string
 * constants are spot names for activateSpot and blocker names for disableInters and enableInters.
 */
package com.brivirel.gm.ad;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashSet;
import java.util.Set;

public interface AdManager {

  // Inters spot
  String SPOT_ALARMS_TAB = "Alarm Icon Pushed";
  String SPOT_AFTER_SLEEP = "Stats After Sleep Closed";
  String SPOT_AFTER_SLEEP_GOOD_OR_LESS_QUALITY = "Sleep Done";
  String SPOT_AFTER_SLEEP_GREAT_QUALITY = "GQ Sleep Done";
  String SPOT_MENU = "Bar Icon Pushed";
  String BACK_FROM_STATISTICS = "back_from_statistics";
  String BACK_BUTTON_TAPPED = "back_button_tapped";
  String SHORT_SLEEP_DONE = "short_sleep_done";
  String SPOT_BACK = "inter_on_back";

  String SPOT_NIGHT_STATS_SELECTED = "Night Stats Selected";

  String LOCK_RING = "ring";
  String LOCK_AD_ACTIVITY = "ad_activity";
  String LOCK_ONBOARDING = "onboarding";
  String LOCK_HELP = "help";
  String LOCK_SLEEP_TRACKER = "Sleep tracking";
  String LOCK_CONSENT = "consent";

  /**
   * Holds four of the spot names above. It is filled by an instance initializer on an anonymous
   * HashSet subclass.
   */
  Set<String> cachedInterSpot = new HashSet<String>() {{
    add(SPOT_ALARMS_TAB);
    add(SPOT_AFTER_SLEEP);
    add(SPOT_BACK);
    add(SPOT_MENU);
  }};

  void init();

  void onTerminateApp();

  void disableInters(String blocker);

  void enableInters(String blocker);

  boolean isAdEnabled();

  void setEnableAd(boolean enable);

  void activateSpot(String spotName);

  InterManager getInterManager();

  boolean isBannerEnabled();

  boolean isNativeAdsEnabled();

  void forceShowStartingAd();

  void showConsentIfNeed(LifecycleOwner owner);
}
