/*
 * Exercises the Settings tab of a started MainActivity: each row opens its own screen, switches
 * write to Settings, and single screens change stored values, window flags, reminder service
 * starts and weather units. setUp clears onboarding, builds the activity and keeps it and the
 * app's Settings object in fields every helper uses. Tests move through openSettings, open and
 * back, reading the fragment in the content container after each step. Queued main-looper tasks
 * run only when idle is called, so UI actions are followed by idle before results are read.
 */
package com.brivirel.gm.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.brivirel.gm.LocalHosts;
import com.brivirel.gm.app.App;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.common.fragment.GmHelpFragment;
import com.brivirel.gm.data.domain.entity.WeatherHour;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.reminder.impl.ReminderService;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.settings.impl.fragment.AutoLockFragment;
import com.brivirel.gm.settings.impl.fragment.CreateSleepFragment;
import com.brivirel.gm.settings.impl.fragment.KeepRecordingsFragment;
import com.brivirel.gm.settings.impl.fragment.RemindersFragment;
import com.brivirel.gm.settings.impl.fragment.SettingsFragment;
import com.brivirel.gm.settings.impl.fragment.SleepAnalysisTypeFragment;
import com.brivirel.gm.settings.impl.fragment.SleepGoalFragment;
import com.brivirel.gm.settings.impl.fragment.SleepTimerSettingsFragment;
import com.brivirel.gm.settings.impl.fragment.WakeUpRangeFragment;
import com.brivirel.gm.settings.impl.dialog.WakeUpDialogFragment;
import com.brivirel.gm.weather.impl.WeatherViewHolder;
import com.brivirel.goodmornings.R;
import com.brivirel.goodmornings.databinding.ViewWeatherBinding;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The Settings tab and the screens its rows open, from the program's start (App, then MainActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LocalHosts.SANDBOX)
public class SettingsScreensTest {

    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    /**
     * Fresh for each test, since JUnit makes a new instance per test method.
     */
    private MainActivity activity;
    private Settings settings;

    @Before
    public void setUp() {
        // The user has been through onboarding, so the main screen is shown.
        new GeneralPrefs(App.get()).resetNeedShowOnboarding();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settings = App.get().getSettings();
        // Lets tasks posted during start-up run before any test touches the screen.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.lContent);
    }

    /** Opens the Settings tab afresh (by way of the Alarms tab) and returns its view. */
    private View openSettings() {
        AHBottomNavigation tabs = activity.findViewById(R.id.bottomMenu);
        tabs.setCurrentItem(0);
        tabs.setCurrentItem(3);
        idle();
        // requireView throws if the fragment in the content container has no view.
        return current().requireView();
    }

    /** Taps a row of the Settings screen, a row a finger can hit, and returns the screen it opened. */
    private Fragment open(int rowId) {
        View row = openSettings().findViewById(rowId);
        // A row must be at least 48 dp tall; density turns dp into pixels, so at density 2.0 the
        // bound is 96 px.
        assertTrue(row.getHeight() >= 48 * activity.getResources().getDisplayMetrics().density);
        row.performClick();
        idle();
        // Returns whatever now fills the content container, which is still SettingsFragment when
        // the click opens nothing.
        return current();
    }

    private void back() {
        // Pops the top back-stack entry synchronously, not as a queued pop.
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle();
    }

    private String text(Fragment fragment, int id) {
        // The cast throws ClassCastException if the id is not a TextView.
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Expected strings come from the app's own formatter, so they match the screen in whatever
     * locale the test runs.
     */
    private String minutes(int value) {
        return App.get().getTimeFormatter().formatDurationInMinutes(value);
    }

    @Test
    public void eachRowOpensItsScreenAndEachSwitchIsStored() {
        // Parallel with screens: row i must open screens[i], and both arrays hold nine entries.
        int[] rows = {R.id.sleepGoalContainer, R.id.wakeUpRangeContainer, R.id.sleepAnalysisContainer,
                R.id.autolockContainer, R.id.soundContainer, R.id.keepRecordingsContainer,
                R.id.remindersContainer, R.id.helpContainer, R.id.createSleepContainer};
        Class<?>[] screens = {SleepGoalFragment.class, WakeUpRangeFragment.class, SleepAnalysisTypeFragment.class,
                AutoLockFragment.class, SleepTimerSettingsFragment.class, KeepRecordingsFragment.class,
                RemindersFragment.class, GmHelpFragment.class, CreateSleepFragment.class};
        for (int i = 0; i < rows.length; i++) {
            assertSame(screens[i], open(rows[i]).getClass());
            // Popping after each check keeps the back stack from growing across the nine openings.
            back();
        }
        // Without premium the sleep-notes row opens no settings screen.
        assertSame(SettingsFragment.class, open(R.id.sleepNotesContainer).getClass());

        View view = openSettings();
        // Each click flips its switch, and the stored value is read with no idle between, so the
        // write happens within the click; switching the timer off also hides the sound row.
        view.findViewById(R.id.swtNightMusicActivate).performClick();
        assertFalse(settings.isTimerActivated());
        assertEquals(View.GONE, view.findViewById(R.id.soundContainer).getVisibility());
        view.findViewById(R.id.swtSleepSoundRecordings).performClick();
        assertFalse(settings.isSleepRecordingsActivated());
        view.findViewById(R.id.swtShowTutorial).performClick();
        assertFalse(settings.isShowTutorial());
    }

    @Test
    public void sleepGoalStepsByHalfAnHour() {
        Fragment screen = open(R.id.sleepGoalContainer);
        screen.requireView().findViewById(R.id.imbSleepGoalPlus).performClick();
        // 510 minutes is 8 h 30 min; with the half-hour step in the test's name, one plus click
        // came from 480.
        assertEquals(510, settings.getSleepGoal());
        assertEquals(minutes(510), text(screen, R.id.tvSleepGoal));
        back();
        // After back, the Settings row shows the new goal, so the value is read again when that
        // screen returns.
        assertEquals(minutes(510), text(current(), R.id.tvSleepGoal));
    }

    @Test
    public void wakeUpRangeIsChosenOnItsScreenAndInTheDialog() {
        View screen = open(R.id.wakeUpRangeContainer).requireView();
        // Turning the switch on stores 30, a radio button replaces it with 45, and turning it off
        // stores 0.
        screen.findViewById(R.id.swtWakeUp).performClick();
        assertEquals(30, settings.getAlarmRange());
        screen.findViewById(R.id.rb45min).performClick();
        assertEquals(45, settings.getAlarmRange());
        screen.findViewById(R.id.swtWakeUp).performClick();
        assertEquals(0, settings.getAlarmRange());

        new WakeUpDialogFragment().show(activity.getSupportFragmentManager(), "wake_up");
        idle();
        AlertDialog dialog = (AlertDialog) ((WakeUpDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("wake_up")).getDialog();
        dialog.findViewById(R.id.rb15min).performClick();
        // The radio click alone is not asserted; the value is checked only after the positive
        // button and an idle.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(15, settings.getAlarmRange());
    }

    @Test
    public void sleepAnalysisTypeFollowsTheMicrophonePermission() {
        assertEquals(activity.getString(R.string.settings_accelerometer_description),
                text(open(R.id.sleepAnalysisContainer), R.id.tvDescription));
        // The screen is opened a second time after the grant, so its description reflects the
        // permission held when it opens.
        shadowOf(App.get()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals(activity.getString(R.string.settings_microphone_description),
                text(open(R.id.sleepAnalysisContainer), R.id.tvDescription));
    }

    @Test
    public void autoLockOnBatteryLetsTheScreenLockAfterItsMinutes() {
        Fragment screen = open(R.id.autolockContainer);
        View minus = screen.requireView().findViewById(R.id.imbOnBatteryMinus);
        minus.performClick();
        minus.performClick();
        assertEquals(10, settings.getPreventLockingOnBattery());
        assertEquals(minutes(10), text(screen, R.id.tvOnBattery));
        idle();
        // FLAG_KEEP_SCREEN_ON must be set while the chosen minutes run and cleared once they have
        // passed.
        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        assertTrue((activity.getWindow().getAttributes().flags & keepOn) != 0);
        // Advances the paused looper clock 11 minutes, one past the chosen 10, so the delayed task
        // that clears the flag runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertEquals(0, activity.getWindow().getAttributes().flags & keepOn);

        View plus = screen.requireView().findViewById(R.id.imbOnBatteryPlus);
        // Six plus clicks from 10 reach AUTO_LOCK_NEVER, shown with the settings_never string, and
        // the flag comes back.
        for (int i = 0; i < 6; i++) plus.performClick();
        assertEquals(Settings.AUTO_LOCK_NEVER, settings.getPreventLockingOnBattery());
        assertEquals(activity.getString(R.string.settings_never), text(screen, R.id.tvOnBattery));
        idle();
        assertTrue((activity.getWindow().getAttributes().flags & keepOn) != 0);
    }

    @Test
    public void trackingReminderSwitchIsStoredAndTheReminderRefreshed() {
        // Lets the shadow AlarmManager report that exact alarms may be scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        View screen = open(R.id.remindersContainer).requireView();
        ShadowApplication app = shadowOf(App.get());
        // Drains the service starts recorded so far, since getNextStartedService removes each one
        // it returns; the next one read is then the one the switch caused.
        while (app.getNextStartedService() != null) { }
        screen.findViewById(R.id.swtTrackingReminder).performClick();
        idle();
        assertFalse(settings.isReminderActive());
        Intent refresh = app.getNextStartedService();
        assertEquals(ReminderService.class.getName(), refresh.getComponent().getClassName());
        // The switch starts ReminderService with the action "refresh" on each change, off and on
        // alike.
        assertEquals("refresh", refresh.getAction());

        screen.findViewById(R.id.swtTrackingReminder).performClick();
        idle();
        assertTrue(settings.isReminderActive());
        assertEquals("refresh", app.getNextStartedService().getAction());
        // Once the reminder is on again, the time picker is visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.reminderTimePicker).getVisibility());
    }

    /**
     * The en-rUS qualifier sets the locale, and the stored defaults are then Fahrenheit and miles
     * per hour.
     */
    @Test
    @Config(qualifiers = "en-rUS")
    public void weatherShowsTheUnitsSettingsStoresForTheLocale() {
        assertEquals(Settings.TEMP_F, settings.getTempUnit());
        assertEquals(Settings.WIND_MPH, settings.getWindUnit());
        ViewWeatherBinding binding = ViewWeatherBinding.inflate(activity.getLayoutInflater());
        List<WeatherHour> hours = new ArrayList<>();
        // Six hours, three hours apart (10,800,000 ms each), with the same code, temperature and
        // wind.
        for (int i = 0; i < 6; i++) {
            WeatherHour hour = new WeatherHour();
            hour.setCode(113);
            hour.setTempF(50);
            hour.setWindSpeed(20);
            hour.setTimestamp(i * 3 * 3600_000L);
            hours.add(hour);
        }
        new WeatherViewHolder(binding, App.get().getTimeFormatter()).showWeather(hours);
        assertEquals(WeatherViewHolder.TEMP_F, binding.tvNowTempUnit.getText().toString());
        // The Fahrenheit value is shown as stored, 50, while the wind of 20 is shown as 12 for the
        // mph unit.
        assertEquals("50", binding.tvNowTemp.getText().toString());
        assertEquals(activity.getString(R.string.wind_mph), binding.tvNowWindUnit.getText().toString());
        assertEquals("12", binding.tvNowWind.getText().toString());
    }
}
