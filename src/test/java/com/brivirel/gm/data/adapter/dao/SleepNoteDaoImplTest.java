/*
 * Runs SleepNoteDaoImpl together with the sleep-note relation DAO on the default Realm file: two
 * custom notes are created, given new sort indexes, linked to sleep 7, and one is removed. The
 * checks show that getAll follows the sort index and that removing a note drops its links as well
 * as its row.
 */
package com.brivirel.gm.data.adapter.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivirel.gm.data.adapter.mapper.SleepAndSleepNoteRelationMapper;
import com.brivirel.gm.data.adapter.mapper.SleepNoteMapper;
import com.brivirel.gm.data.domain.entity.SleepNote;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SleepNoteDaoImplTest {

    private final SleepNoteDao sleepNoteDao = new SleepNoteDaoImpl(new SleepNoteMapper());
    private final SleepAndSleepNotesRelationDao relationDao =
            new SleepAndSleepNotesRelationDaoImpl(new SleepAndSleepNoteRelationMapper());

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("smart.realm").schemaVersion(7).build());
    }

    @Test
    public void notesAreReorderedAttachedToASleepAndRemovedWithTheirLinks() {
        SleepNote tea = sleepNoteDao.addSleepNote("tea").blockingGet();
        // Expects an empty file, so tea got id 1 and walk id 2.
        SleepNote walk = sleepNoteDao.addSleepNote("walk").blockingGet();
        assertEquals(2, walk.getSleepNoteId());
        tea.setSortIndex(5);
        walk.setSortIndex(1);
        sleepNoteDao.updateSleepNotesOrdering(Arrays.asList(tea, walk)).blockingAwait();
        List<SleepNote> all = sleepNoteDao.getAll().timeout(5, TimeUnit.SECONDS).blockingFirst();
        // Walk's index 1 is below tea's 5, so walk comes first.
        assertEquals("walk", all.get(0).getCustomName());

        // No sleep with id 7 is stored; only the links are written, keyed by the two ids.
        relationDao.addNoteToSleep(7, tea.getSleepNoteId()).blockingGet();
        relationDao.addNoteToSleep(7, walk.getSleepNoteId()).blockingGet();
        assertEquals(2, relationDao.getSleepNotesIds(7).blockingGet().size());

        sleepNoteDao.removeSleepNote(tea.getSleepNoteId()).blockingAwait();
        // Removing tea through the note DAO also dropped its link, so only walk stays linked to
        // sleep 7.
        assertEquals(Collections.singletonList(walk.getSleepNoteId()), relationDao.getSleepNotesIds(7).blockingGet());
        assertTrue(sleepNoteDao.getByIds(Collections.singletonList(tea.getSleepNoteId())).blockingGet().isEmpty());
    }
}
