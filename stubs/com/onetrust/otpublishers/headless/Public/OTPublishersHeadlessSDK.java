// Stand-in for the OneTrust headless consent SDK (com.onetrust.otpublishers.headless), not served by Maven Central.
// Only the members the project calls; it reaches no consent server and keeps the choices in the app's own preferences.
package com.onetrust.otpublishers.headless.Public;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts without a download, shows one plain dialog in place of the banner and the preference centre, and keeps the
 * choice (all purposes allowed or all rejected) and the universal-consent purposes in its preferences.
 */
public class OTPublishersHeadlessSDK {
    private static final String PREFS = "ot_headless_standin";
    private static final String KEY_CHOICE = "choice";
    private static final String KEY_BANNER_SHOWN = "banner_shown";
    private static final int CHOICE_REJECTED = 0;
    private static final int CHOICE_ALLOWED = 1;

    private final Context context;
    private final SharedPreferences prefs;
    private final List<OTEventListener> listeners = new ArrayList<>();
    private boolean started;

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void addEventListener(OTEventListener listener) {
        listeners.add(listener);
    }

    public void startSDK(String domainUrl, String appId, String language, OTSdkParams params, OTCallback callback) {
        if (TextUtils.isEmpty(domainUrl) || TextUtils.isEmpty(appId)) {
            callback.onFailure(new OTResponse(1, "Domain URL and app id must not be empty"));
            return;
        }
        started = true;
        callback.onSuccess(new OTResponse(0, "Consent data is ready for " + appId + " (" + language + ")"));
    }

    public boolean shouldShowBanner() {
        return started && !prefs.contains(KEY_CHOICE);
    }

    public int isBannerShown(Context context) {
        return prefs.getBoolean(KEY_BANNER_SHOWN, false) ? 1 : 0;
    }

    public void showBannerUI(AppCompatActivity activity) {
        prefs.edit().putBoolean(KEY_BANNER_SHOWN, true).apply();
        showChoiceDialog(activity, "Banner");
        for (OTEventListener listener : new ArrayList<>(listeners)) {
            listener.onShowBanner();
        }
    }

    public void setupUI(AppCompatActivity activity, int uiType) {
        showChoiceDialog(activity, "Preference Center");
    }

    private void showChoiceDialog(AppCompatActivity activity, String view) {
        new AlertDialog.Builder(activity)
                .setMessage("We and our partners use data to show and measure ads.")
                .setPositiveButton("Allow All", (dialog, which) -> onChoice(view + " - Allow All"))
                .setNegativeButton("Reject All", (dialog, which) -> onChoice(view + " - Reject All"))
                .setOnCancelListener(dialog -> dismissed(view + " - Close"))
                .show();
    }

    private void onChoice(String interaction) {
        saveConsent(interaction);
        for (OTEventListener listener : new ArrayList<>(listeners)) {
            listener.onConsentUpdated();
        }
        dismissed(interaction);
    }

    private void dismissed(String interaction) {
        for (OTEventListener listener : new ArrayList<>(listeners)) {
            listener.allSDKViewsDismissed(interaction);
        }
    }

    /**
     * interaction names the view and the choice, e.g. "Banner - Reject All".
     */
    public void saveConsent(String interaction) {
        int choice = interaction.endsWith("Allow All") ? CHOICE_ALLOWED : CHOICE_REJECTED;
        prefs.edit().putInt(KEY_CHOICE, choice).apply();
    }

    /**
     * 1 consent given, 0 refused, -1 not asked yet.
     */
    public int getConsentStatusForGroupId(String groupId) {
        return prefs.getInt(KEY_CHOICE, -1);
    }

    /**
     * Keeps the purpose and tells the app by a broadcast whose action is the purpose id.
     */
    public void updateUCPurposeConsent(String purposeId, boolean consented) {
        int status = consented ? CHOICE_ALLOWED : CHOICE_REJECTED;
        prefs.edit().putInt("purpose_" + purposeId, status).apply();
        Intent intent = new Intent(purposeId)
                .setPackage(context.getPackageName())
                .putExtra("OT_UCP_EVENT_STATUS", "{\"status\":" + status + "}");
        context.sendBroadcast(intent);
    }
}
