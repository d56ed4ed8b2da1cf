/*
 * Process-wide holder for a few string preferences kept in one private SharedPreferences file,
 * each exposed as an RxSharedPreferences Preference. get returns the single instance and calls
 * init every time. init opens the file only on the first call, so contexts passed later are
 * ignored. The key getters read the preferences field, so get or init must have run before any of
 * them is used.
 */
package com.brivirel.android.event.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

public class BaseAnalyticsPrefs {
    private RxSharedPreferences preferences;
    private SharedPreferences sharedPreferences;

    private BaseAnalyticsPrefs() {
    }

    public static BaseAnalyticsPrefs get(Context ctx) {
        BaseAnalyticsPrefs instance = InstanceHolder.getInstance();
        instance.init(ctx);
        return instance;
    }

    /**
     * Returns an empty string for null and returns any other value unchanged.
     */
    public static String wrapNull(@Nullable String value) {
        return value == null ? "" : value;
    }

    public synchronized void init(Context ctx) {
        // The null check is synchronized, so the file is opened once even when callers race. The
        // application context is taken from ctx rather than keeping ctx itself.
        if (this.sharedPreferences != null) {
            return;
        }

        this.sharedPreferences = ctx.getApplicationContext().getSharedPreferences("apalonplatfromcommon", Context.MODE_PRIVATE);
        this.preferences = RxSharedPreferences.create(this.sharedPreferences);
    }

    /**
     * K1
     */
    public Preference productId() {
        return this.preferences.getString("k1", "");
    }

    /**
     * K2
     */
    public Preference<String> ldTrackId() {
        return this.preferences.getString("k2", "");
    }

    /**
     * K3
     */
    public Preference<String> subscriptionStatus(String status) {
        // Unlike k1, k2 and k4, this key and k5 default to the value the caller passes, and that
        // value is returned while the key is unset.
        return this.preferences.getString("k3", status);
    }

    /**
     * K4
     */
    public Preference installerPackage() {
        return this.preferences.getString("k4", "");
    }

    /**
     * K5
     */
    public Preference subscriptionProcessor(String processor) {
        return this.preferences.getString("k5", processor);
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, and thread-safely, the first time
     * InstanceHolder is used.
     */
    private abstract static class InstanceHolder {
        private static final BaseAnalyticsPrefs INSTANCE = new BaseAnalyticsPrefs();

        static BaseAnalyticsPrefs getInstance() {
            return INSTANCE;
        }
    }


}
