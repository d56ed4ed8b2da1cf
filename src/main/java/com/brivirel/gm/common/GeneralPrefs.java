package com.brivirel.gm.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App state flags kept in the private "general" preferences file: first start, the tutorials and
 * onboarding still to show, and the sleep tracking state that must survive a process restart.
 */
public class GeneralPrefs {

    private static final String KEY_FIRST_START = "first_start";
    private static final String KEY_NEED_SHOW_ALARM_TUTORIAL = "need_show_alarm_tutorial";
    private static final String KEY_NEED_SHOW_ONBOARDING = "need_show_onboarding";
    private static final String KEY_NEED_SHOW_TRENDS_BANNER = "need_show_trends_banner";
    private static final String KEY_NEED_SHOW_TRENDS_LABEL = "need_show_trends_label";
    private static final String KEY_TRACKING_ACTIVE = "tracking_active";
    private static final String KEY_INTERRUPTED_SLEEP = "interrupted_sleep";
    private static final String KEY_SLEEP_WITH_EXPIRED_TIMEOUT = "sleep_with_expired_timeout";
    private static final String KEY_ADS_URL_OVERRIDE = "ads_url_override";

    private final SharedPreferences preferences;

    public GeneralPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("general", Context.MODE_PRIVATE);
    }

    public boolean isFirstStart() {
        return preferences.getBoolean(KEY_FIRST_START, true);
    }

    public void resetFirstStart() {
        preferences.edit().putBoolean(KEY_FIRST_START, false).apply();
    }

    public boolean isNeedShowAlarmTutorial() {
        return preferences.getBoolean(KEY_NEED_SHOW_ALARM_TUTORIAL, false);
    }

    public void setNeedShowAlarmTutorial() {
        preferences.edit().putBoolean(KEY_NEED_SHOW_ALARM_TUTORIAL, true).apply();
    }

    public void resetNeedShowAlarmTutorial() {
        preferences.edit().putBoolean(KEY_NEED_SHOW_ALARM_TUTORIAL, false).apply();
    }

    public boolean isNeedShowOnboarding() {
        return preferences.getBoolean(KEY_NEED_SHOW_ONBOARDING, true);
    }

    public void resetNeedShowOnboarding() {
        preferences.edit().putBoolean(KEY_NEED_SHOW_ONBOARDING, false).apply();
    }

    public boolean isNeedShowTrendsBanner() {
        return preferences.getBoolean(KEY_NEED_SHOW_TRENDS_BANNER, true);
    }

    public void resetNeedShowTrendsBanner() {
        preferences.edit().putBoolean(KEY_NEED_SHOW_TRENDS_BANNER, false).apply();
    }

    public boolean isNeedShowTrendsLabel() {
        return preferences.getBoolean(KEY_NEED_SHOW_TRENDS_LABEL, true);
    }

    public void resetNeedShowTrendsLabel() {
        preferences.edit().putBoolean(KEY_NEED_SHOW_TRENDS_LABEL, false).apply();
    }

    public boolean isTrackingActive() {
        return preferences.getBoolean(KEY_TRACKING_ACTIVE, false);
    }

    public void setTrackingActive(boolean active) {
        preferences.edit().putBoolean(KEY_TRACKING_ACTIVE, active).apply();
    }

    /**
     * Id of the sleep whose tracking was cut off, 0 when there is none.
     */
    public long getInterruptedSleep() {
        return preferences.getLong(KEY_INTERRUPTED_SLEEP, 0);
    }

    public void setInterruptedSleep(long sleepId) {
        preferences.edit().putLong(KEY_INTERRUPTED_SLEEP, sleepId).apply();
    }

    /**
     * Id of the sleep that ended by its tracking timeout and whose result is still to be shown, 0
     * when there is none.
     */
    public long getSleepWithExpiredTimeout() {
        return preferences.getLong(KEY_SLEEP_WITH_EXPIRED_TIMEOUT, 0);
    }

    public void setSleepWithExpiredTimeout(long sleepId) {
        preferences.edit().putLong(KEY_SLEEP_WITH_EXPIRED_TIMEOUT, sleepId).apply();
    }

    /**
     * Empty means no override: the ads library then loads its own config.
     */
    public String getAdsUrlOverride() {
        return preferences.getString(KEY_ADS_URL_OVERRIDE, "");
    }
}
