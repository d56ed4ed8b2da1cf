/*
 * Tests UserMusicSource against a real PlaylistDaoImpl on Realm. The source gets a PermissionUtil
 * subclass that records which thread runs the audio-access check. prepared() builds a new source
 * each time, calls prepare, blocks until one of the listener callbacks fires and returns the
 * source's tracks. The audio permission is granted between two prepares, so the same stored
 * playlist is read once without access and once with it.
 */
package com.brivirel.gm.sleeptimer.adapter.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.brivirel.gm.data.adapter.dao.PlaylistDao;
import com.brivirel.gm.data.adapter.dao.PlaylistDaoImpl;
import com.brivirel.gm.data.adapter.mapper.MusicTrackMapper;
import com.brivirel.gm.data.domain.entity.MusicTrack;
import com.brivirel.gm.util.PermissionUtil;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The user's playlist as the sleep timer plays it: only songs whose files are still on the device,
 * and none without the permission to read audio.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMusicSourceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlaylistDao playlistDao = new PlaylistDaoImpl(new MusicTrackMapper());
    /**
     * volatile because it is written on the thread that runs the permission check and read on the
     * test thread.
     */
    private volatile Thread checkedOn;

    @Before
    public void setUp() {
        // Realm is initialised with the app context before any DAO call. The default configuration
        // names the database file and schema version.
        Realm.init(app);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("smart.realm").schemaVersion(7).build());
    }

    private MusicTrack track(long id, String path) {
        // Only the id and path vary. The title is "track " + id, and the other fields are null or
        // false.
        return new MusicTrack(id, path, null, "track " + id, null, false, null, false);
    }

    /** Prepares a source and returns the tracks it is ready with. */
    private java.util.List<MusicTrack> prepared() throws Exception {
        // Capacity one: the first callback's result fills it, and add throws if a second result
        // arrives while it is full.
        BlockingQueue<Boolean> result = new ArrayBlockingQueue<>(1);
        // The permission check is wrapped so that it remembers its thread before deferring to the
        // real check.
        UserMusicSource source = new UserMusicSource(playlistDao, Schedulers.single(), Schedulers.io(), new PermissionUtil(app) {
            @Override public boolean canAccessAudioFiles() {
                checkedOn = Thread.currentThread();
                return super.canAccessAudioFiles();
            }
        });
        source.prepare(new MusicSource.MusicProviderListener() {
            @Override public void onMusicProviderReady(Integer positionForPlay) { result.add(true); }
            @Override public void onMusicProviderFailed() { result.add(false); }
        }, null);
        // poll returns null after 5 s, and unboxing null for assertTrue throws. So a timeout fails
        // the test, just as a false from onMusicProviderFailed does.
        assertTrue(result.poll(5, TimeUnit.SECONDS));
        return source.getTracks();
    }

    @Test
    public void onlySongsStillOnTheDevicePlayAndNoneWithoutAudioAccess() throws Exception {
        // kept.mp3 and later.mp3 exist as real files in the temporary folder. gone.mp3 is only a
        // path with no file behind it.
        String kept = folder.newFile("kept.mp3").getPath();
        String later = folder.newFile("later.mp3").getPath();
        playlistDao.addTracks(Arrays.asList(track(1, kept), track(2, folder.getRoot() + "/gone.mp3"), track(3, later)))
                .blockingAwait();

        // Without READ_MEDIA_AUDIO, no track is ready, even those whose files exist.
        assertTrue(prepared().isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        java.util.List<MusicTrack> tracks = prepared();
        // With access, gone.mp3 is dropped and the other two keep playlist order: track 1, then
        // track 3.
        assertEquals(2, tracks.size());
        assertEquals(kept, tracks.get(0).getPath());
        assertEquals(later, tracks.get(1).getPath());
    }

    @Test
    public void theFilesAreCheckedOffTheMainThread() throws Exception {
        prepared();
        // Schedulers.single() names its threads with the RxSingleScheduler prefix. The thread name
        // is the assertion message, so a failure shows where the check ran.
        assertFalse(checkedOn.getName(), checkedOn.getName().startsWith("RxSingleScheduler"));
    }
}
