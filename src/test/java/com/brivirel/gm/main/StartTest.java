/*
 * Checks that the application has built its dependency graph and that a later start of
 * MainActivity shows four bottom tabs whose titles match the menu_alarm, menu_stats, menu_trends
 * and menu_settings strings in that order. It also checks that the first tab is selected, that the
 * alarms screen fills the content container and that the tab bar is visible. The onboarding flag
 * is cleared first, so the activity takes its normal path.
 */
package com.brivirel.gm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.brivirel.gm.alarms.impl.AlarmsFragment;
import com.brivirel.gm.app.App;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.LocalHosts;
import com.brivirel.goodmornings.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    @Test
    public void appBuildsTheGraphAndMainActivityOpensOnTheAlarmsTabOfFourTabs() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The static component must already be non-null once the test application exists.
        assertNotNull(App.getDiComponent());
        // A later start: the first start's onboarding offer is behind.
        new GeneralPrefs(app).resetNeedShowOnboarding();

        // Built without an intent, so the activity takes its default start path.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AHBottomNavigation tabs = activity.findViewById(R.id.bottomMenu);
        List<String> titles = new ArrayList<>();
        // getItemsCount drives the loop, so an extra or missing tab makes the list comparison
        // fail. Titles are resolved through the activity's resources.
        for (int i = 0; i < tabs.getItemsCount(); i++) titles.add(tabs.getItem(i).getTitle(activity));
        assertEquals(Arrays.asList(app.getString(R.string.menu_alarm), app.getString(R.string.menu_stats),
                app.getString(R.string.menu_trends), app.getString(R.string.menu_settings)), titles);
        assertEquals(0, tabs.getCurrentItem());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.lContent) instanceof AlarmsFragment);
        assertTrue(tabs.isShown());
    }
}
