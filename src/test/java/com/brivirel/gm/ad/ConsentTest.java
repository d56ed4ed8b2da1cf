package com.brivirel.gm.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.brivirel.ads.Ads;
import com.brivirel.ads.OptimizerConsentManager;
import com.brivirel.ads.Sessions;
import com.brivirel.consent.Consent;
import com.brivirel.consent.ConsentConfigKt;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.inapp.InAppPrefs;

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

    private final InAppPrefs inAppPrefs = new InAppPrefs(RuntimeEnvironment.getApplication());
    private ActivityController<AppCompatActivity> screen;
    private AdManagerImpl adManager;

    @Before
    public void setUp() {
        Ads.start();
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

    private AlertDialog consentDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void consentIsAskedWithIntersHeldAndTheChoiceReachesTheAdNetworks() {
        screen = Ads.screen();
        assertFalse(OptimizerConsentManager.canCollectInformation());

        adManager.showConsentIfNeed(screen.get());

        assertTrue(consentDialog().isShowing());
        assertTrue(adManager.hasBlocker(AdManager.LOCK_CONSENT));

        consentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(adManager.hasBlocker(AdManager.LOCK_CONSENT));
        assertTrue(OptimizerConsentManager.canCollectInformation());
        assertTrue(AppLovinPrivacySettings.hasUserConsent(RuntimeEnvironment.getApplication()));
        assertFalse(Consent.INSTANCE.shouldShowBanner());
    }

    @Test
    public void premiumUsersAreNotAskedForConsent() {
        inAppPrefs.setPremium(true);
        screen = Ads.screen();

        adManager.showConsentIfNeed(screen.get());

        assertNull(consentDialog());
    }
}
