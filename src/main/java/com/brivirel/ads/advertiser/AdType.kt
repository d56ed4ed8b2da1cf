package com.brivirel.ads.advertiser

/**
 * The ad formats the trackers report; [value] is the name sent with each Adjust event.
 */
enum class AdType(val value: String) {
    BANNER("banner"),
    INTERSTITIAL("interstitial"),
    REWARDED("rewarded"),
    APP_OPEN("app_open"),
    NATIVE("native")
}
