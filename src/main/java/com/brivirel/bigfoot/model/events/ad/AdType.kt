package com.brivirel.bigfoot.model.events.ad

/**
 * The ad format an ad event is about.
 */
enum class AdType(val value: String) {
    BANNER("banner"),
    INTERSTITIAL("interstitial"),
    REWARD_VIDEO("reward_video"),
    APP_OPEN("app_open"),
    NATIVE("native"),
    UNKNOWN("unknown")
}
