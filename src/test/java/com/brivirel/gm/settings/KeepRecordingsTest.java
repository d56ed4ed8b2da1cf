/*
 * Ties the keep-recordings choice on the Settings tab to the cleanup that deletes night
 * recordings. Once MainActivity starts, exactly one unique work must be registered under the
 * cleanup's name. Recordings are then made as empty files plus DAO rows dated some days back, and
 * the cleanup worker is run synchronously through the app's own worker factory. Each choice is
 * checked by its stored value and by which files and rows survive.
 */
package com.brivirel.gm.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.brivirel.gm.LocalHosts;
import com.brivirel.gm.app.App;
import com.brivirel.gm.data.adapter.dao.SnoreDao;
import com.brivirel.gm.data.adapter.dao.SnoreDaoImpl;
import com.brivirel.gm.data.adapter.mapper.SnoreMapper;
import com.brivirel.gm.data.domain.entity.Snore;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.settings.domain.RemoveSnoreFilesWorker;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.goodmornings.R;
import com.google.gson.Gson;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * How long night recordings are kept: the choice on its screen, and the daily cleanup the app
 * schedules at its start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LocalHosts.SANDBOX)
public class KeepRecordingsTest {

    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    /**
     * One day in milliseconds, 86,400,000; record(…, 40) thus dates a recording 3,456,000,000 ms
     * before now.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private final SnoreDao snoreDao = new SnoreDaoImpl(new SnoreMapper(new Gson()));

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The row keeps only the file name beside the sleep id and start; the file is still created so
     * exists() shows whether cleanup removed it, and blockingAwait stores the row before any
     * cleanup runs.
     */
    private File record(long sleepId, long daysAgo) throws Exception {
        long start = System.currentTimeMillis() - daysAgo * DAY;
        File file = Snore.Companion.createFile(App.get(), sleepId, start);
        new FileOutputStream(file).close();
        Snore snore = new Snore();
        snore.setSleepId(sleepId);
        snore.setStartTime(start);
        snore.setFileName(file.getName());
        snoreDao.add(snore).blockingAwait();
        return file;
    }

    /** Runs the cleanup worker once, built by the worker factory the app hands WorkManager. */
    private void runCleanup() {
        // Hand-built parameters: a random id, empty input, no tags, and Runnable::run as the
        // executor, which runs each task on the calling thread.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        // createWorkerWithDefaultFallback asks the app's factory first and builds the class by
        // name only if the factory returns null; the cast to Worker gives the synchronous doWork.
        Worker worker = (Worker) App.get().getWorkManagerConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(App.get(), RemoveSnoreFilesWorker.class.getName(), parameters);
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
    }

    private interface Check { boolean holds() throws Exception; }

    /**
     * Tries up to 100 times, 50 ms apart, idling the main looper each time so UI-side work can
     * progress; the final assertion evaluates the check once more.
     */
    private static void awaitTrue(Check check) throws Exception {
        for (int i = 0; i < 100 && !check.holds(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(check.holds());
    }

    /**
     * Item 0 is selected before item 3, so the Settings tab is entered anew on each call; no idle
     * follows the option click, so waiting is left to the caller.
     */
    private void choose(MainActivity activity, int option) {
        AHBottomNavigation tabs = activity.findViewById(R.id.bottomMenu);
        tabs.setCurrentItem(0);
        tabs.setCurrentItem(3);
        idle();
        activity.findViewById(R.id.keepRecordingsContainer).performClick();
        idle();
        activity.findViewById(option).performClick();
    }

    @Test
    public void olderRecordingsGoByTheChosenPeriodAndAllStayWhenKeptForever() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settings settings = App.get().getSettings();
        // get() blocks on the WorkManager future; one entry means exactly one work is registered
        // under this name.
        List<WorkInfo> daily = WorkManager.getInstance(App.get())
                .getWorkInfosForUniqueWork("Sleepzy.RemoveSnoreFilesWorker").get();
        assertEquals(1, daily.size());

        // Thirty nights are kept unless chosen otherwise.
        File monthsOld = record(1, 40);
        File daysOld = record(2, 3);
        runCleanup();
        assertFalse(monthsOld.exists());
        assertTrue(daysOld.exists());

        // No runCleanup here: the three-day-old file must vanish from the choice alone, and its
        // row with it, which leaves the DAO empty.
        choose(activity, R.id.rbOneNight);
        assertSame(Settings.KeepRecordings.ONE_NIGHT, settings.getKeepSleepRecordings());
        awaitTrue(() -> !daysOld.exists());
        assertTrue(snoreDao.getAll().timeout(5, TimeUnit.SECONDS).blockingFirst().isEmpty());

        choose(activity, R.id.rbForever);
        assertSame(Settings.KeepRecordings.FOREVER, settings.getKeepSleepRecordings());
        // With FOREVER, even a year-old recording survives a full cleanup run, and its row is the
        // only one stored.
        File yearOld = record(3, 365);
        runCleanup();
        assertTrue(yearOld.exists());
        assertEquals(1, snoreDao.getAll().timeout(5, TimeUnit.SECONDS).blockingFirst().size());
    }
}
