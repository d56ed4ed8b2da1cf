/*
 * One Robolectric test walks through a night's recordings, from the count on its card to deleting
 * them all. It stores two snores with their files and reaches the card through
 * DetailedStatsTest.openThursday. From there it opens the recordings screen and plays the first
 * row. It then deletes that row in edit mode and finally deletes the rest. After each delete it
 * checks the files on disk as well as the list or the DAO.
 */
package com.brivirel.gm.statistic;

import static com.brivirel.gm.statistic.StatsProgram.HOUR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.gm.LocalHosts;
import com.brivirel.gm.common.view.CheckableImageButton;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.statistic.impl.NightSoundsAdapter;
import com.brivirel.gm.statistic.impl.fragment.DetailedStatsFragment;
import com.brivirel.gm.statistic.impl.fragment.NightSoundsFragment;
import com.brivirel.goodmornings.R;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

/**
 * The night's recordings are listed, played, and deleted one by one or all at once
 * with their files.
 */
@RunWith(RobolectricTestRunner.class)
public class NightSoundsTest {

    // Thursday 2024-01-11 00:00 UTC.
    private static final long THURSDAY = 1704931200000L;

    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    @Rule
    public final ExternalResource utc = StatsProgram.utc();

    @Rule
    public final ExternalResource rxErrors = StatsProgram.rxErrors();

    @Test
    public void theRecordingsOfANightArePlayedAndDeletedWithTheirFiles() throws IOException {
        Sleep night = StatsProgram.storeNight(THURSDAY, 6 * HOUR);
        File first = StatsProgram.storeSnore(night, night.getStartTime() + HOUR, 20_000);
        File second = StatsProgram.storeSnore(night, night.getStartTime() + 2 * HOUR, 40_000);
        // The audio permission is granted on the shadow application before the main screen starts.
        shadowOf(StatsProgram.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity activity = StatsProgram.start(true);
        View card = StatsProgram.row(DetailedStatsTest.openThursday(activity), 1);
        // The count matches the two snores stored above.
        assertEquals("2", StatsProgram.text(card, R.id.tvSnoresCount));

        StatsProgram.click(card.findViewById(R.id.btnSleepRecordings));

        NightSoundsFragment sounds = StatsProgram.screen(activity, NightSoundsFragment.class);
        RecyclerView list = sounds.requireView().findViewById(R.id.rvSounds);
        CheckableImageButton play = StatsProgram.row(list, 0).findViewById(R.id.imbPlayPause);
        StatsProgram.click(play);
        // The button is looked up again in row 0 after the click, so the check reads whatever view
        // the list now shows there.
        assertTrue(((CheckableImageButton) StatsProgram.row(list, 0).findViewById(R.id.imbPlayPause)).isChecked());

        // Entering edit mode through the options menu and settling lets the rows show their delete
        // buttons.
        shadowOf(activity).clickMenuItem(R.id.menuEdit);
        StatsProgram.settle();
        // Which stored file the first row holds is read from the adapter, so the test does not
        // depend on the list's order.
        String firstName = ((NightSoundsAdapter) list.getAdapter()).getSnores().get(0).getFileName();
        File deleted = firstName.equals(first.getName()) ? first : second;
        File kept = deleted == first ? second : first;
        StatsProgram.click(StatsProgram.row(list, 0).findViewById(R.id.btnDelete));
        StatsProgram.confirm();

        // The list shrinks from 2 rows to 1 once the single delete lands.
        StatsProgram.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(deleted.exists());
        assertTrue(kept.exists());

        StatsProgram.click(sounds.requireView().findViewById(R.id.btnDeleteAll));
        StatsProgram.confirm();

        // This waits on the DAO rather than the list, since deleting everything may change the
        // screen itself.
        StatsProgram.waitFor(() -> StatsProgram.now(StatsProgram.SNORES.queryBySleepId(night.getSleepId())).isEmpty());
        assertFalse(kept.exists());
        // The night's screen loads its card again when it comes back.
        DetailedStatsFragment detailed = StatsProgram.screen(activity, DetailedStatsFragment.class);
        // row waits until the detailed list holds its card again, and fails if it never does.
        StatsProgram.row(detailed.requireView().findViewById(R.id.rvDetailedStats), 1);
    }
}
