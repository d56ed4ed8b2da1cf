/*
 * Opens the manual sleep entry from the Settings tab, saves the default night and reads the stored
 * data back through the real DAOs. The first test checks the saved sleep's length, goal, sleep
 * time and cycle list, then polls until the screen returns to Settings. The second test replaces
 * RxAndroid's main-thread scheduler with a TestScheduler. As a result the night is already in the
 * database while the screen still waits, and only triggering that scheduler brings Settings back.
 * The plugin is reset in a finally block, so later code gets the normal main scheduler again.
 */
package com.brivirel.gm.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.brivirel.gm.LocalHosts;
import com.brivirel.gm.data.adapter.dao.SleepCycleDaoImpl;
import com.brivirel.gm.data.adapter.dao.SleepDao;
import com.brivirel.gm.data.adapter.dao.SleepDaoImpl;
import com.brivirel.gm.data.adapter.mapper.SleepMapper;
import com.brivirel.gm.data.adapter.mapper.SleepPhaseMapper;
import com.brivirel.gm.data.domain.entity.PhaseType;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepCycle;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.settings.impl.fragment.CreateSleepFragment;
import com.brivirel.gm.settings.impl.fragment.SettingsFragment;
import com.brivirel.goodmornings.R;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A night entered by hand from the Settings screen becomes a completed sleep with its cycles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LocalHosts.SANDBOX)
public class CreateSleepTest {

    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    /**
     * One hour in milliseconds, the unit all the sleep times below are compared in.
     */
    private static final long HOUR = TimeUnit.HOURS.toMillis(1);

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the manual sleep entry from the Settings tab. */
    private static MainActivity openCreateSleep() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) activity.findViewById(R.id.bottomMenu)).setCurrentItem(3);
        idle();
        // The click switches the content to the entry form; the assert makes sure the form opened
        // before a test fills it in.
        activity.findViewById(R.id.createSleepContainer).performClick();
        idle();
        assertSame(CreateSleepFragment.class,
                activity.getSupportFragmentManager().findFragmentById(R.id.lContent).getClass());
        return activity;
    }

    @Test
    public void theDefaultNightIsSavedWithItsGoalAndCycles() throws Exception {
        MainActivity activity = openCreateSleep();
        ((EditText) activity.findViewById(R.id.etSleepGoal)).setText("7");
        activity.findViewById(R.id.btnAddSleep).performClick();
        SleepDao sleepDao = new SleepDaoImpl(new SleepMapper());
        // The query emits a list each time the table changes; filtering out empty lists waits for
        // the write, and the timeout fails after 5 seconds instead of blocking forever.
        List<Sleep> sleeps = sleepDao.queryCompleted().filter(list -> !list.isEmpty())
                .timeout(5, TimeUnit.SECONDS).blockingFirst();
        assertEquals(1, sleeps.size());
        Sleep sleep = sleeps.get(0);
        // 22:00 yesterday to 06:00 today.
        assertEquals(8 * HOUR, sleep.getEndTime() - sleep.getStartTime());
        assertEquals(7 * HOUR, sleep.getSleepGoal());
        // Sleep time is 90% of the 8-hour span, cast to int: 8 * 3600000 * 0.9 = 25920000.
        assertEquals((int) (8 * HOUR * 0.9), sleep.getSleepTime());

        List<SleepCycle> cycles = new SleepCycleDaoImpl(new SleepPhaseMapper()).query(sleep.getSleepId())
                .filter(list -> !list.isEmpty()).timeout(5, TimeUnit.SECONDS).blockingFirst();
        // Eight hours at 12 cycles per hour gives 96 cycles, and the first one is AWAKE.
        assertEquals(8 * 12, cycles.size());
        assertSame(PhaseType.AWAKE, cycles.get(0).getType());

        // The screen closes on the main thread after the save, so the test polls up to 50 times at
        // 20 ms each, about one second in total.
        for (int i = 0; i < 50 && !(activity.getSupportFragmentManager().findFragmentById(R.id.lContent) instanceof SettingsFragment); i++) {
            Thread.sleep(20);
            idle();
        }
        assertSame(SettingsFragment.class,
                activity.getSupportFragmentManager().findFragmentById(R.id.lContent).getClass());
    }

    @Test
    public void theScreenClosesOnTheMainThreadOnceTheNightIsStored() throws Exception {
        MainActivity activity = openCreateSleep();
        TestScheduler main = new TestScheduler();
        // From here on, RxAndroid's main-thread work goes to the TestScheduler, which runs nothing
        // until it is triggered.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> main);
        try {
            activity.findViewById(R.id.btnAddSleep).performClick();
            new SleepDaoImpl(new SleepMapper()).queryCompleted().filter(list -> !list.isEmpty())
                    .timeout(5, TimeUnit.SECONDS).blockingFirst();
            // The pause and idle give the screen time to close if it were not held back; the form
            // still being shown proves the close waits on the main scheduler.
            Thread.sleep(300);
            idle();
            assertSame(CreateSleepFragment.class,
                    activity.getSupportFragmentManager().findFragmentById(R.id.lContent).getClass());
            // Running the queued actions and then idling the looper performs the close.
            main.triggerActions();
            idle();
            assertSame(SettingsFragment.class,
                    activity.getSupportFragmentManager().findFragmentById(R.id.lContent).getClass());
        } finally {
            // Reset even when an assertion fails, so the replaced main scheduler does not leak
            // into later tests.
            RxAndroidPlugins.reset();
        }
    }
}
