/*
 * Drives the whole app under Robolectric to check that a song offered by the device's audio store
 * can be put into the sleep-timer playlist and then deleted from it. A content provider registered
 * under the MediaStore authority serves the song rows, each pointing at a real empty file. The
 * test clicks through to the device-music list and picks one song. It then polls the playlist DAO,
 * because the change is not visible at once. Helpers idle the main looper, bind list rows and read
 * which fragment fills the content container.
 */
package com.brivirel.gm.settings;

import com.brivirel.gm.LocalHosts;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.data.adapter.dao.PlaylistDaoImpl;
import com.brivirel.gm.data.adapter.mapper.MusicTrackMapper;
import com.brivirel.gm.data.domain.entity.MusicTrack;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.settings.impl.fragment.DeviceMusicFragment;
import com.brivirel.gm.settings.impl.fragment.SleepTimerSettingsFragment;
import com.brivirel.goodmornings.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Music from the device into the sleep-timer playlist and out again, from the Settings tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LocalHosts.SANDBOX)
public class DeviceMusicTest {

    /**
     * One instance serves the whole class, around all of its tests.
     */
    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    /**
     * Gives each test a fresh directory, removed afterwards; the song files live there so the
     * paths the provider hands out exist on disk.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The device's media store: two songs, as MediaStore's audio table gives them. */
    public static class DeviceAudio extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself and nothing can be passed to it;
         * it must be assigned before the first query, or the loop in query throws
         * NullPointerException.
         */
        static String[][] songs;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets every song, whatever the URI, filter or order; the columns are the
            // caller's projection, and RowBuilder.add drops any column the projection lacks.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] song : songs) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                row.add(MediaStore.Audio.Media._ID, song[0]);
                row.add(MediaStore.Audio.Media.TITLE, song[1]);
                row.add(MediaStore.Audio.Media.ARTIST, "Artist");
                row.add(MediaStore.Audio.Media.DATA, song[2]);
                row.add(MediaStore.Audio.Media.ALBUM_ID, "1");
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Runs the main-looper tasks that are due now, without moving the clock, so posted fragment
     * transactions and adapter updates take effect.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls and idles first so the RecyclerView binds a holder for the position;
     * findViewHolderForAdapterPosition returns null for an unbound position, and reading itemView
     * would then fail.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.lContent);
    }

    /**
     * Each call opens a fresh DAO and takes the first list it emits, throwing if none arrives
     * within 5 seconds.
     */
    private static List<MusicTrack> playlist() {
        return new PlaylistDaoImpl(new MusicTrackMapper()).getAllInOrder().timeout(5, TimeUnit.SECONDS).blockingFirst();
    }

    @Test
    public void aDeviceSongIsAddedToThePlaylistAndDeletedFromIt() throws Exception {
        File morning = folder.newFile("morning.mp3");
        File night = folder.newFile("night.mp3");
        DeviceAudio.songs = new String[][] {{"11", "Morning", morning.getPath()}, {"12", "Night", night.getPath()}};
        // Routes content queries for the MediaStore authority to DeviceAudio.
        Robolectric.setupContentProvider(DeviceAudio.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // Runs before the activity is built, so MainActivity starts with the onboarding flag
        // already cleared.
        new GeneralPrefs(RuntimeEnvironment.getApplication()).resetNeedShowOnboarding();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) activity.findViewById(R.id.bottomMenu)).setCurrentItem(3);
        idle();
        // Bottom item 3 is the Settings tab; the sound row leads to the sleep-timer settings,
        // where tab 1 is music and the add button opens the device-music list.
        activity.findViewById(R.id.soundContainer).performClick();
        idle();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        activity.findViewById(R.id.btnAddMusic).performClick();
        idle();
        assertSame(DeviceMusicFragment.class, current(activity).getClass());

        RecyclerView songs = activity.findViewById(R.id.list);
        assertEquals(2, songs.getAdapter().getItemCount());
        row(songs, 1).performClick();
        activity.findViewById(R.id.btnAdd).performClick();
        idle();
        // Advances the paused looper clock by one second, so tasks delayed after the add button
        // also run before the screen is checked.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertSame(SleepTimerSettingsFragment.class, current(activity).getClass());
        // Polls up to 100 times at 50 ms, about five seconds, idling between tries; if the
        // playlist is still empty, the size assertion fails.
        for (int i = 0; i < 100 && playlist().isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        List<MusicTrack> tracks = playlist();
        // Exactly one entry, holding the Night path, shows that only the picked position 1 was
        // saved.
        assertEquals(1, tracks.size());
        assertEquals(night.getPath(), tracks.get(0).getPath());

        // The music tab lists it after the duration and play-mode rows, and its delete button removes it.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        idle();
        View track = row(list, 2);
        assertEquals("Artist - Night", ((TextView) track.findViewById(R.id.tvTrackName)).getText().toString());
        track.findViewById(R.id.btnDelete).performClick();
        // The track is deleted in the background.
        for (int i = 0; i < 100 && !playlist().isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(playlist().isEmpty());
    }
}
