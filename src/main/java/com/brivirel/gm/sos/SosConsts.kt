/*
 * Holds subscription product ids, spot names, offer-screen ids and CTA values shared by the offer
 * screens.
 */
package com.brivirel.gm.sos

object SosConsts {
    /**
     * The product offer screens fall back to when no product list is passed.
     */
    const val MONTHLY_SUB = "com.brivirel.alarmclock.smart.01m_03dt_0699"
    const val YEARLY_SUB = "com.brivirel.alarmclock.smart.01y_03dt_3999"
    const val YEARLY_SUB_WITHOUT_TRIAL_2 = "com.brivirel.alarmclock.smart.01y_3999_2"

    /**
     * Groups the three yearly product ids. It references YEARLY_SUB_WITHOUT_TRIAL before that
     * constant is declared. This works only because a const is inlined at compile time, so the set
     * gets the actual string and never null.
     */
    internal val YEAR_SUBS = setOf(
        YEARLY_SUB,
        YEARLY_SUB_WITHOUT_TRIAL,
        YEARLY_SUB_WITHOUT_TRIAL_2
    )

    const val YEARLY_SUB_WITHOUT_TRIAL = "com.brivirel.alarmclock.smart.01y_3999"

    const val FIRST_APP_START_SPOT = "Onboarding"
    const val BANNER_SPOT = "TabBarBanner"
    const val DEEPLINK_SPOT = "Deeplink"
    const val OLD_ONBOARDING_SPOT = "OldOnboarding"
    const val VALUES_ONBOARDING_SPOT = "ValuesOnboarding"
    const val SCANNER_STYLE_ONBOARDING_SOS_ID = "scannerstyleonboarding"
    const val VALUES_TWO_BUTTONS_ONBOARDING_SPOT = "ValuesTwoButtonsOnboarding"
    const val VALUES_WITHOUT_PRICE_ONBOARDING_SOS_ID = "valueswithoutpriceonboarding"
    const val FREE_PAID_ONBOARDING_SOS_ID = "freepaidonboarding"
    const val VALUES_ONBOARDING_SOS_ID = "valuesboarding"
    const val OLD_ONBOARDING_SOS_ID = "oldonboarding"
    const val VALUES_TWO_BUTTONS_ONBOARDING_SOS_ID = "values2buttonsonboarding"
    const val SCANNER_STYLE_SOS_ID = "scannerstyle"
    const val FREE_PAID_SOS_ID = "freepaid"
    const val VALUES_WITHOUT_PRICE_SOS_ID = "valueswithoutprice"
    const val VALUES_TWO_BUTTONS_SOS_ID = "values2buttons"
    const val VALUES_SOS_ID = "valuesonboarding"
    const val ITRANSLATE_SOS_ID = "itranslate"
    const val OLD_ITRANSLATE_SOS_ID = "olditranslate"
    const val CTA_VALUE_TRY = "try"
    const val CTA_VALUE_CONTINUE = "continue"

    const val CTA_VALUE_JOIN = "join"
    const val SETTINGS_SPOT = "Settings"
    const val SLEEP_RECORDINGS_SPOT = "SleepRecordings"
    const val SLEEP_NOTES_SPOT = "SleepNotes"
    const val TRENDS_SPOT = "Trends"
    const val SLEEP_NOTES_SETTINGS_SPOT = "SleepNotesSettings"
    const val NIGHT_MUSIC_MENU_SPOT = "NightMusicMenu"
    const val NIGHT_MUSIC_SETTINGS_SPOT = "NightMusicSettings"
}
