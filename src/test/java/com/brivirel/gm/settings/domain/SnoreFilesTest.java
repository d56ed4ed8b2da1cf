/*
 * Checks two recording use cases against real files and Realm rows. The size total equals the
 * files' byte count. Removal of recordings that started before a cutoff must drop both file and
 * row. Each recording is a file of chosen length plus a DAO row naming it.
 */
package com.brivirel.gm.settings.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brivirel.gm.data.adapter.dao.SnoreDao;
import com.brivirel.gm.data.adapter.dao.SnoreDaoImpl;
import com.brivirel.gm.data.adapter.mapper.SnoreMapper;
import com.brivirel.gm.data.domain.entity.Snore;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Night recordings on disk: their total size for the Settings screen, and the removal of those older
 * than the kept period.
 */
@RunWith(RobolectricTestRunner.class)
public class SnoreFilesTest {

    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private final Application app = RuntimeEnvironment.getApplication();
    private final SnoreDao snoreDao = new SnoreDaoImpl(new SnoreMapper(new Gson()));

    @Before
    public void setUp() {
        Realm.init(app);
        // Realm.init must run before any Realm opens; the default configuration set here is what
        // default instances use.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("smart.realm").schemaVersion(7).build());
    }

    /**
     * Writes that many zero bytes, so the file's length is exactly what the total should count;
     * the end time is 10 s after the start.
     */
    private File record(long sleepId, long startTime, int bytes) throws Exception {
        File file = Snore.Companion.createFile(app, sleepId, startTime);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        Snore snore = new Snore();
        snore.setSleepId(sleepId);
        snore.setStartTime(startTime);
        snore.setEndTime(startTime + 10_000);
        snore.setFileName(file.getName());
        snoreDao.add(snore).blockingAwait();
        return file;
    }

    private long totalSize() {
        return new CalculateSnoresFilesSizeUseCase(snoreDao, app).execute().timeout(5, TimeUnit.SECONDS).blockingFirst();
    }

    @Test
    public void recordingsOlderThanTheThresholdLoseFileAndRowAndTheRestAreKept() throws Exception {
        long now = System.currentTimeMillis();
        // Three days back and half a day back; with the cutoff at now minus one day, only the
        // first is older, and 3000 + 2000 gives 5000.
        File old = record(1, now - 3 * DAY, 3000);
        File recent = record(2, now - DAY / 2, 2000);
        assertEquals(5000, totalSize());

        // blockingSubscribe waits for the removal to finish, failing after 5 seconds.
        RemoveSnoreFilesUseCase.Companion.removeSnores(app, snoreDao, now - DAY)
                .timeout(5, TimeUnit.SECONDS).blockingSubscribe();

        assertFalse(old.exists());
        assertTrue(recent.exists());
        List<Snore> left = snoreDao.getAll().timeout(5, TimeUnit.SECONDS).blockingFirst();
        assertEquals(1, left.size());
        assertEquals(2, left.get(0).getSleepId());
        assertEquals(2000, totalSize());
    }
}
