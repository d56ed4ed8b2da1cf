package com.brivirel.gm.ad;

public interface InterManager {
  /**
   * Show inter on request.
   *
   * @param spotName - spot name
   */
  boolean show(String spotName);

  void showDelayed(String spotName);

  void showDelayed(String spotName, long delay);

  void init();

  void onTerminateApp();

  void setEnabled(boolean enabled);

  /**
   * The parameter, although named enabled, sets the premium state.
   */
  void setPremium(boolean enabled);

  void setAdManager(AdManager manager);
}
