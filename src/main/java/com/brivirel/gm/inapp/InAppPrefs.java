package com.brivirel.gm.inapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Purchase state kept in the private "inapp" preferences file. Premium is written from the
 * purchase verification result; nothing is premium until a verification says so.
 */
public class InAppPrefs {

    private static final String KEY_PREMIUM = "premium";
    private static final String KEY_REMOVE_ADS_PURCHASED = "remove_ads_purchased";

    private final SharedPreferences preferences;

    public InAppPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("inapp", Context.MODE_PRIVATE);
    }

    public boolean isPremium() {
        return preferences.getBoolean(KEY_PREMIUM, false);
    }

    public void setPremium(boolean premium) {
        preferences.edit().putBoolean(KEY_PREMIUM, premium).apply();
    }

    public boolean isRemoveAdsPurchased() {
        return preferences.getBoolean(KEY_REMOVE_ADS_PURCHASED, false);
    }
}
