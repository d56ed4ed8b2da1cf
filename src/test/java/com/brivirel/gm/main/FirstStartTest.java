/*
 * Runs a new user's first and second launch of MainActivity and checks that the onboarding offer
 * opens only on the first one. On the first start the test waits until the activity starts
 * something in the sos package, which must be the old onboarding offer, while the main container
 * stays hidden. It then builds that offer activity from the captured intent, clicks through its
 * four pages in order and expects the activity to finish. A second MainActivity start must open no
 * offer and show the main container. Starting, waiting and reading started offers all go through
 * MainScreenTest's static helpers.
 */
package com.brivirel.gm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brivirel.gm.LocalHosts;
import com.brivirel.gm.app.App;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.sos.onboarding.old.OldOnboardingOfferActivity;
import com.brivirel.goodmornings.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The first start of a new user, in a sandbox of its own: the platform start runs once a sandbox, and only its
 * first App hears that the subscription screens are ready.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, instrumentedPackages = {"com.brivirel.gm.main.firststart"})
public class FirstStartTest {

    // As a static class rule it wraps all tests of the class once, not each test.
    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    @Test
    public void theOnboardingRunsOnceOnTheFirstStartAndTheNextStartOpensTheMainScreen() throws Exception {
        MainActivity first = MainScreenTest.start(new Intent());
        Intent[] offer = new Intent[1];
        // The lambda stores each found intent in a one-element array because a lambda can only
        // capture effectively final locals; waitFor gives up after about 15 seconds without
        // failing, so an offer that never starts shows up at the next line.
        MainScreenTest.waitFor(() -> (offer[0] = MainScreenTest.offerStarted(first)) != null);
        assertEquals(OldOnboardingOfferActivity.class.getName(), offer[0].getComponent().getClassName());
        // While the offer is pending, the main screen's root view must not be visible.
        assertFalse(mainContainer(first).isShown());

        // The user pages through the intro to the offer, and closes it.
        OldOnboardingOfferActivity onboarding = Robolectric.buildActivity(OldOnboardingOfferActivity.class, offer[0])
                .setup().get();
        // Each page is awaited until its fragment has a view, because the next page appears only
        // after the previous button's click has been handled.
        for (String page : new String[]{"MeetSleepzyFragment", "SleepAnalysisFragment", "SnoringFragment", "OnboardingSubsFragment"}) {
            MainScreenTest.waitFor(() -> fragment(onboarding, page) != null);
            View view = fragment(onboarding, page).requireView();
            // The first page ("Meet…") uses btnGetStarted, the last ("Onboarding…") uses btnClose,
            // and the two middle pages use btnNext; for example "SnoringFragment" matches neither
            // prefix and gets btnNext.
            View button = view.findViewById(page.startsWith("Meet") ? R.id.btnGetStarted
                    : page.startsWith("Onboarding") ? R.id.btnClose : R.id.btnNext);
            button.performClick();
        }
        // Closing the last page must finish the offer activity.
        assertTrue(onboarding.isFinishing());

        // The second launch runs in the same sandbox, so it reads the onboarding state that the
        // first run left behind.
        MainActivity next = MainScreenTest.start(new Intent());
        // The one-second pause and the looper idle give any delayed offer launch time to post
        // before the check that none started.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(MainScreenTest.offerStarted(next));
        assertTrue(mainContainer(next).isShown());
    }

    // Returns the first child of android.R.id.content, which is the root view MainActivity set as
    // its content.
    private static View mainContainer(MainActivity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    // Finds a page by simple class name and only once its view exists, so a page that has been
    // added but whose view is not created yet reads as absent; returns null when nothing matches.
    private static Fragment fragment(OldOnboardingOfferActivity activity, String name) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals(name) && fragment.getView() != null) return fragment;
        }
        return null;
    }
}
