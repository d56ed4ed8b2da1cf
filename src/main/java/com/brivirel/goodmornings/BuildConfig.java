package com.brivirel.goodmornings;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brivirel.alarmclock.smart";
  public static final String BUILD_TYPE = "release";
  public static final String HELP_URL = "http://docs.example/good_mornings_free_gp/help_";
  public static final boolean IS_FREE_APP = true;
  public static final String MARKET_LINK = "https://play.google.com/store/apps/details?id=com.brivirel.alarmclock.smart";
  public static final boolean MULTI_DEX = true;
  public static final String STARTING_ADS_EVENT = "AdsAfterTutorial";
  public static final int VERSION_CODE = 104;
  public static final String VERSION_NAME = "3.22.6";
}
