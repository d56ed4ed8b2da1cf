/*
 * Tests the consent flow that runs through AdManagerImpl. setUp starts the ads stack, initializes
 * Consent with a local app id and URL, and builds an initialized manager that shares inAppPrefs.
 * Each test creates its screen itself, after setting premium where it needs to. The first test
 * follows the dialog from showing, with the LOCK_CONSENT blocker held, through acceptance to the
 * ad networks. The last test reads private fields by reflection to check that the US privacy
 * string reaches Verizon when consent is turned off in config.
 */
package com.brivirel.gm.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.ads.config.ConfigHolder;
import com.ads.config.global.GlobalConfigHolder;
import com.ads.config.global.GlobalConfigImpl;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.brivirel.ads.Ads;
import com.brivirel.ads.Optimizer;
import com.brivirel.ads.OptimizerConsentManager;
import com.brivirel.ads.Sessions;
import com.brivirel.ads.advertiser.VerizonWrapper;
import com.brivirel.consent.Consent;
import com.brivirel.consent.ConsentConfigKt;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.inapp.InAppPrefs;
import com.google.gson.GsonBuilder;
import com.verizon.ads.DataPrivacy;
import com.verizon.ads.VASAds;

import java.lang.reflect.Field;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /**
     * JUnit creates a new instance for each test, so each test gets fresh prefs built on the
     * Robolectric application.
     */
    private final InAppPrefs inAppPrefs = new InAppPrefs(RuntimeEnvironment.getApplication());
    private ActivityController<AppCompatActivity> screen;
    private AdManagerImpl adManager;

    @Before
    public void setUp() {
        Ads.start();
        // The config builder is a Kotlin function type that returns Unit, so the Java lambda has
        // to return Unit.INSTANCE.
        Consent.INSTANCE.initialize(ConsentConfigKt.config(builder -> {
            builder.setAppId("local-app");
            builder.setAppUrl("consent.local");
            return Unit.INSTANCE;
        }));
        adManager = new AdManagerImpl(RuntimeEnvironment.getApplication(), new InterManagerImpl(), inAppPrefs,
                new GeneralPrefs(RuntimeEnvironment.getApplication()));
        adManager.init();
    }

    @After
    public void tearDown() {
        Sessions.end(screen);
    }

    /**
     * Returns the newest dialog Robolectric has recorded, or null if none was shown.
     */
    private AlertDialog consentDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void consentIsAskedWithIntersHeldAndTheChoiceReachesTheAdNetworks() {
        screen = Ads.screen();
        // This precondition shows that, before anyone answers, information collection is not
        // allowed.
        assertFalse(OptimizerConsentManager.canCollectInformation());

        adManager.showConsentIfNeed(screen.get());

        assertTrue(consentDialog().isShowing());
        // While the dialog is open, the consent blocker must be held on the manager.
        assertTrue(adManager.hasBlocker(AdManager.LOCK_CONSENT));

        consentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted after the click, so the choice has been passed on before the
        // checks.
        ShadowLooper.idleMainLooper();

        assertFalse(adManager.hasBlocker(AdManager.LOCK_CONSENT));
        assertTrue(OptimizerConsentManager.canCollectInformation());
        assertTrue(AppLovinPrivacySettings.hasUserConsent(RuntimeEnvironment.getApplication()));
        assertFalse(Consent.INSTANCE.shouldShowBanner());
    }

    @Test
    public void premiumUsersAreNotAskedForConsent() {
        // Premium is set before the screen and the consent call, so no dialog should be recorded
        // at all.
        inAppPrefs.setPremium(true);
        screen = Ads.screen();

        adManager.showConsentIfNeed(screen.get());

        assertNull(consentDialog());
    }

    /**
     * Looks up the field on the given class, so a field declared in a superclass can be read by
     * naming that class. When owner is null, a static field is read.
     */
    private static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void theUsPrivacyStringReachesVerizonWhereGdprDoesNotApply() throws ReflectiveOperationException {
        screen = Ads.screen();
        GlobalConfigHolder global = (GlobalConfigHolder) Optimizer.getInstance().getGlobalConfig();
        // Keeps the served global config so that the finally block can put it back in the shared
        // optimizer.
        GlobalConfigImpl served = (GlobalConfigImpl) field(ConfigHolder.class, global, "mConfig");
        // The key is the standard IAB US privacy key. commit writes the value synchronously,
        // before VerizonWrapper reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("IABUSPrivacy_String", "1YYN").commit();
        // Replaces the served config with one that has should_show_consent set to 0, using the
        // holder's own deserializer.
        global.setConfig(new GsonBuilder().registerTypeAdapter(GlobalConfigImpl.class, global.getDeserializer()).create()
                .fromJson("{\"should_show_consent\": 0}", GlobalConfigImpl.class));
        try {
            new VerizonWrapper().exec("updateConsent", RuntimeEnvironment.getApplication());
        } finally {
            // The restore runs even if the exec call throws, so later tests do not see the
            // replaced config.
            global.setConfig(served);
        }

        // Reads the static VASAds.dataPrivacy and then its ccpaPrivacy field, which must hold the
        // exact string that was stored.
        assertEquals("1YYN", field(DataPrivacy.class, field(VASAds.class, null, "dataPrivacy"), "ccpaPrivacy"));
    }
}
