/*
 * Exercises SleepDaoImpl on the default Realm file: the ids add hands out, updates and state
 * changes read back, getLast and getList after a delete, and whether the completed-sleeps query
 * emits again once a write completes a sleep. The writes are blocked on one after another, while
 * the live query is watched through a TestObserver.
 */
package com.brivirel.gm.data.adapter.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivirel.gm.data.adapter.mapper.SleepMapper;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepState;
import com.brivirel.gm.util.Optional;

import io.reactivex.observers.TestObserver;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SleepDaoImplTest {

    private final SleepDao sleepDao = new SleepDaoImpl(new SleepMapper());

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("smart.realm").schemaVersion(7).build());
    }

    /**
     * Sets only the start time and the state; the id is left for add to assign.
     */
    private static Sleep sleep(long startTime, SleepState state) {
        Sleep sleep = new Sleep();
        sleep.setStartTime(startTime);
        sleep.setState(state);
        return sleep;
    }

    @Test
    public void addedSleepsGetNextIdsAndAreReadBackUpdatedAndDeleted() throws Exception {
        // Expects an empty file: the first add gets id 1 and the second id 2.
        assertEquals(1, sleepDao.add(sleep(1000, SleepState.SLEEPING)).blockingGet().getSleepId());
        Sleep second = sleepDao.add(sleep(2000, SleepState.SLEEPING)).blockingGet();
        assertEquals(2, second.getSleepId());

        second.setEndTime(9000);
        sleepDao.update(second).blockingAwait();
        // setState changes only the state, so the end time that update wrote just before must
        // survive it.
        sleepDao.setState(2, SleepState.COMPLETED).blockingAwait();
        Optional<Sleep> stored = sleepDao.get(2).timeout(5, TimeUnit.SECONDS).blockingFirst();
        assertEquals(9000, stored.getValue().getEndTime());
        assertEquals(SleepState.COMPLETED, stored.getValue().getState());
        assertEquals(2, sleepDao.getLast().timeout(5, TimeUnit.SECONDS).blockingFirst().getValue().getSleepId());

        sleepDao.delete(2).blockingAwait();
        // With sleep 2 deleted, the last sleep falls back to sleep 1.
        assertEquals(1, sleepDao.getLast().timeout(5, TimeUnit.SECONDS).blockingFirst().getValue().getSleepId());
        // Ids that match no row are skipped, so asking for 1 and 2 gives a single sleep.
        assertEquals(1, sleepDao.getList(new long[]{1, 2}).timeout(5, TimeUnit.SECONDS).blockingFirst().size());
    }

    @Test
    public void completedSleepsQueryEmitsAgainAfterAWrite() throws Exception {
        long id = sleepDao.add(sleep(1000, SleepState.SLEEPING)).blockingGet().getSleepId();
        TestObserver<List<Sleep>> completed = sleepDao.queryCompleted().test();
        completed.awaitCount(1);
        // The query emits at once even when no sleep is completed, as an empty list.
        assertTrue(completed.values().get(0).isEmpty());

        sleepDao.setState(id, SleepState.COMPLETED).blockingAwait();
        // The second emission comes from the setState write alone, on the same subscription.
        completed.awaitCount(2);
        assertEquals(id, completed.values().get(1).get(0).getSleepId());
        // Ends the live query so it does not outlive the test.
        completed.dispose();
    }
}
