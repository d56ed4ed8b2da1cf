/*
 * Groups named placement entries, each a Spot, that Gson reads from JSON by the capitalized keys
 * in @SerializedName. Because every constructor parameter has a default, Kotlin generates a
 * no-argument constructor, so a key missing from the JSON keeps its Kotlin default instead of
 * being left null.
 */
package com.brivirel.gm.houston

import com.google.gson.annotations.SerializedName

/**
 * Most entries default to an empty Spot(). The three onboarding variants instead carry a string, a
 * list of product identifiers and "try". oldOnboarding and valuesTwoButtonsOnboarding hold the
 * same two identifiers in opposite order.
 */
data class SubscriptionConfig(
    @SerializedName("Onboarding")
    val onboarding: Spot = Spot(),
    @SerializedName("Settings")
    val settings: Spot = Spot(),
    @SerializedName("TabBarBanner")
    val banner: Spot = Spot(),
    @SerializedName("SleepRecordings")
    val sleepRecordings: Spot = Spot(),
    @SerializedName("Deeplink")
    val deepLink: Spot = Spot(),
    @SerializedName("Trends")
    val trends: Spot = Spot(),
    @SerializedName("SleepNotes")
    val sleepNotes: Spot = Spot(),
    @SerializedName("SleepNotesSettings")
    val sleepNotesSettings: Spot = Spot(),
    @SerializedName("NightMusicMenu")
    val nightMusicMenu: Spot = Spot(),
    @SerializedName("NightMusicSettings")
    val nightMusicSettings: Spot = Spot(),
    @SerializedName("OldOnboarding")
    val oldOnboarding: Spot =
        Spot(
            "oldonboarding",
            arrayListOf(
                "com.brivirel.alarmclock.smart.01m_03dt_0699",
                "com.brivirel.alarmclock.smart.01y_3999_2"
            ),
            "try"
        ),
    @SerializedName("ValuesOnboarding")
    val valuesOnboarding: Spot =
        Spot(
            "valuesboarding",
            arrayListOf("com.brivirel.alarmclock.smart.01y_03dt_3999"),
            "try"
        ),
    @SerializedName("ValuesTwoButtonsOnboarding")
    val valuesTwoButtonsOnboarding: Spot =
        Spot(
            "values2buttonsonboarding",
            arrayListOf(
                "com.brivirel.alarmclock.smart.01y_3999_2",
                "com.brivirel.alarmclock.smart.01m_03dt_0699"
            ),
            "try"
        ),
)
