/*
 * Drives PlaylistDaoImpl on a Realm file set up as the default configuration before each test,
 * checking where added tracks go in the playlist and which temporary tracks a removal deletes.
 * Every call is blocked on, so each write has finished before the next step or read.
 */
package com.brivirel.gm.data.adapter.dao;

import static org.junit.Assert.assertEquals;

import com.brivirel.gm.data.adapter.mapper.MusicTrackMapper;
import com.brivirel.gm.data.domain.entity.MusicTrack;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlaylistDaoImplTest {

    private final PlaylistDao playlistDao = new PlaylistDaoImpl(new MusicTrackMapper());

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        // The same file name and schema version 7 that the other DAO tests set.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("smart.realm").schemaVersion(7).build());
    }

    private static MusicTrack track(long id, boolean temporary) {
        // Only the id, the path /music/<id>.mp3, the title and the temporary flag are set; the
        // other fields are null or false.
        return new MusicTrack(id, "/music/" + id + ".mp3", null, "track " + id, null, false, null, temporary);
    }

    private List<Long> idsInOrder() {
        List<Long> ids = new ArrayList<>();
        // The timeout fails the test after 5 seconds instead of blocking forever if the playlist
        // never emits.
        for (MusicTrack track : playlistDao.getAllInOrder().timeout(5, TimeUnit.SECONDS).blockingFirst()) {
            ids.add(track.getId());
        }
        return ids;
    }

    @Test
    public void addedTracksGoFirstAndOnlyUnsavedTemporaryTracksAreRemoved() {
        playlistDao.addTracks(Arrays.asList(track(1, false), track(2, false))).blockingAwait();
        playlistDao.addTracks(Arrays.asList(track(3, true))).blockingAwait();
        playlistDao.saveTemporaryFiles().blockingAwait();
        playlistDao.addTracks(Arrays.asList(track(4, true))).blockingAwait();
        // Each batch goes ahead of the tracks already stored while keeping its own order: 1, 2
        // first, then 3 ahead of them, then 4 ahead of all, giving 4, 3, 1, 2.
        assertEquals(Arrays.asList(4L, 3L, 1L, 2L), idsInOrder());

        // Track 3 was saved before track 4 came, so only 4 is still temporary and removed, leaving
        // three tracks.
        playlistDao.removeTemporaryFiles().blockingAwait();
        assertEquals(Arrays.asList(3L, 1L, 2L), idsInOrder());
        assertEquals(3, (int) playlistDao.getCount().blockingGet());
    }
}
