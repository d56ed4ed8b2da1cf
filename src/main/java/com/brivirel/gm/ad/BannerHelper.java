/*
 * The contract for a per-screen banner controller, driven by activity lifecycle calls plus
 * explicit show, hide and refresh requests.
 */
package com.brivirel.gm.ad;

import android.app.Activity;

public interface BannerHelper {
  void enableRefreshing();

  void hideBanner();

  void onCreate(Activity activity);

  void onDestroy();

  void onStart();

  void onStop();

  void showBanner();

  void setShouldSkipScreenLock(boolean shouldSkipScreenLock);
}
