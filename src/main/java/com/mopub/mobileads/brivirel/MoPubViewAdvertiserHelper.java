/*
 * Keeps the ad response last stored for a banner view and answers queries about it, falling back
 * to caller-supplied defaults when nothing usable is stored. Impression and click tracking read
 * URLs and the custom event class name from that response and forward them to the controller's
 * AdViewControllerAdvertiserHelper. On screen-on it makes the ad visible unless a locked keyguard
 * should block it, and it can start a viewability adapter by calling a method named
 * startViewAbility reflectively.
 */
package com.mopub.mobileads.brivirel;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Keep;

import com.mopub.common.logging.MoPubLog;
import com.mopub.common.util.Reflection;
import com.mopub.mobileads.AdViewController;
import com.mopub.mobileads.MoPubView;
import com.mopub.network.AdResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Map;

public abstract class MoPubViewAdvertiserHelper {
    /**
     * The response containing the metadata for an ad.
     */
    @Nullable
    private AdResponse adResponse;


    /* For Keyguard*/

    private boolean shouldSkipKeyguardProtection;

    public abstract boolean isPreCachingEnabled();

    public abstract void setPreCachingEnabled(boolean preCachingEnabled);

    public abstract void setMoPubAdVisibility(int visibility);

    public abstract void invalidateMoPubAdapter();

    public final void adReady(String customEventClassName, @NotNull MoPubView moPubView) {
        moPubView.adReady(customEventClassName);
        MoPubLog.d("adReady: " + customEventClassName);
    }

    public final void setAdResponse(@Nullable AdResponse adResponse) {
        this.adResponse = adResponse;

    }

    @Nullable
    public final AdResponse getAdResponse() {
        return this.adResponse;
    }

    /**
     * Returns stringDefault both when no response is stored and when the stored response has no
     * class name.
     */
    public final String getCustomEventClassName(String stringDefault) {
        AdResponse adResponse = this.adResponse;
        if (adResponse != null) {
            String customEventClassName = adResponse.getCustomEventClassName();
            if (customEventClassName != null) {
                return customEventClassName;
            }
        }
        return stringDefault;
    }

    /**
     * Falls back to mapDefault when no response is stored or the response has no server extras.
     */
    public final Map<String, String> getServerExtras(Map<String, String> mapDefault) {
        AdResponse adResponse = this.adResponse;
        if (adResponse != null) {
            Map<String, String> serverExtras = adResponse.getServerExtras();
            if (serverExtras != null) {
                return serverExtras;
            }
        }
        return mapDefault;
    }

    public final boolean getShouldSkipKeyguardProtection() {
        return this.shouldSkipKeyguardProtection;
    }

    /**
     * Makes the ad visible when the screen turns on, unless the keyguard is locked
     * and keyguard protection is not skipped.
     */
    public final void handleActionScreenOn(@NotNull Context context) {
        // The string is the platform's keyguard service name; a null manager is treated as
        // unlocked, so the ad is made visible.
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
        if (!this.shouldSkipKeyguardProtection &&
                keyguardManager != null && keyguardManager.isKeyguardLocked()) {
            MoPubLog.d("Screen is locked - don't start ad requests");
        } else {
            // 0 is View.VISIBLE.
            setMoPubAdVisibility(0);
        }
    }

    /**
     * When true, handleActionScreenOn makes the ad visible even while the keyguard is locked.
     */
    public final void setShouldSkipKeyguardProtection(boolean shouldSkipKeyguardProtection) {
        this.shouldSkipKeyguardProtection = shouldSkipKeyguardProtection;
    }

    public final void trackImpressionAdvertiser(@NotNull AdViewController adViewController) {
        AdViewControllerAdvertiserHelper adViewControllerAdvertiserHelper = adViewController.getAdViewControllerAdvertiserHelper();
        AdResponse adResponse = this.adResponse;
        // With no stored response both the URL list and the class name passed on are null, and the
        // subclass's trackImpression receives them as they are.
        List<String> impressionUrls = adResponse != null ? adResponse.getImpressionTrackingUrls() : null;
        AdResponse adResponse2 = this.adResponse;
        adViewControllerAdvertiserHelper.trackImpression(impressionUrls, adResponse2 != null ? adResponse2.getCustomEventClassName() : null);
    }

    public final void registerClickAdvertiser(@NotNull AdViewController adViewController) {
        AdViewControllerAdvertiserHelper adViewControllerAdvertiserHelper = adViewController.getAdViewControllerAdvertiserHelper();
        AdResponse adResponse = this.adResponse;
        // Click tracking uses a single URL, unlike the list used for impressions; both values are
        // null when no response is stored.
        String str = adResponse != null ? adResponse.getClickTrackingUrl() : null;
        AdResponse adResponse2 = this.adResponse;
        adViewControllerAdvertiserHelper.registerClick(str, adResponse2 != null ? adResponse2.getCustomEventClassName() : null);
    }

    public final void addScreenOnActionToFilter(@NotNull IntentFilter intentFilter) {
        // Only adds the screen-on action; other actions already in the caller's filter are left as
        // they are.
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
    }

    @Keep
    public final void startViewAbility(@Nullable Object obj) {
        if (obj != null) {
            try {
                new Reflection.MethodBuilder(obj, "startViewAbility").setAccessible().execute();
            } catch (Exception e) {
                MoPubLog.e("Error starting viewability adapter", e);
            }
        }
    }
}
