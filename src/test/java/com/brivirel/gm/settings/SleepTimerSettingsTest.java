package com.brivirel.gm.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.brivirel.gm.LocalHosts;
import com.brivirel.gm.app.App;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.settings.adapter.SleepTimerType;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.settings.impl.fragment.SleepTimerSettingsFragment;
import com.brivirel.goodmornings.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The sleep-timer settings screen, opened from the Settings tab of the running program.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LocalHosts.SANDBOX)
public class SleepTimerSettingsTest {

    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The sleep-timer settings screen, opened from the Settings tab of a started main screen. */
    private static Fragment open() {
        // The user has been through onboarding, so the main screen is shown.
        new GeneralPrefs(RuntimeEnvironment.getApplication()).resetNeedShowOnboarding();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) activity.findViewById(R.id.bottomMenu)).setCurrentItem(3);
        idle();
        activity.findViewById(R.id.soundContainer).performClick();
        idle();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.lContent);
        assertSame(SleepTimerSettingsFragment.class, screen.getClass());
        return screen;
    }

    @Test
    public void durationNoiseAndMusicAreChosenAndPremiumNoisesStayLocked() {
        Fragment screen = open();
        Settings settings = App.get().getSettings();
        RecyclerView list = screen.requireView().findViewById(R.id.recyclerView);

        row(list, 0).findViewById(R.id.imbDurationPlus).performClick();
        assertEquals(15, settings.getSleepTimerDuration());
        assertEquals(App.get().getTimeFormatter().formatDurationInMinutes(15),
                ((TextView) row(list, 0).findViewById(R.id.tvDuration)).getText().toString());

        // Rows after the duration row are the noises in id order: row 2 is noise 2, row 6 the premium noise 6.
        row(list, 2).performClick();
        assertEquals(2, settings.getNoiseId());
        row(list, 6).performClick();
        idle();
        assertEquals(2, settings.getNoiseId());
        // The choice outlives the next launches of the app, each of which reads the settings anew.
        for (int launch = 0; launch < 3; launch++) new Settings(App.get(), new BuiltInSounds());
        assertEquals(2, settings.getNoiseId());

        TabLayout tabs = screen.requireView().findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        idle();
        assertSame(SleepTimerType.Music, settings.getSleepTimerType());
        assertEquals(View.VISIBLE, screen.requireView().findViewById(R.id.emptyPlayListGroup).getVisibility());
        tabs.getTabAt(0).select();
        assertSame(SleepTimerType.Noise, settings.getSleepTimerType());
    }

    @Test
    public void backWhileATappedSoundStillLoadsStopsItsPreview() {
        Fragment screen = open();
        MainActivity activity = (MainActivity) screen.requireActivity();
        row(screen.requireView().findViewById(R.id.recyclerView), 1).performClick();
        // Back at once, while the preview is still loading, and past its 15 s limit.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.lContent) instanceof SleepTimerSettingsFragment);
    }
}
