/*
 * Robolectric tests of the detailed day screen of the statistics tab, each built from sleeps
 * stored through the app's DAOs by StatsProgram. A test starts the main screen and calls
 * openThursday. That method taps the statistics tab, the first week row and its first day, then
 * returns the detailed list. Row 0 of that list is the day summary and each later row is one sleep
 * card. Deletion tests click a card's delete link, confirm the dialog, and poll the DAOs or the
 * adapter until the change shows.
 */
package com.brivirel.gm.statistic;

import static com.brivirel.gm.statistic.StatsProgram.HOUR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.gm.LocalHosts;
import com.brivirel.gm.app.App;
import com.brivirel.gm.data.adapter.dao.SleepAndSleepNotesRelationDaoImpl;
import com.brivirel.gm.data.adapter.dao.SleepNoteDaoImpl;
import com.brivirel.gm.data.adapter.mapper.SleepAndSleepNoteRelationMapper;
import com.brivirel.gm.data.adapter.mapper.SleepNoteMapper;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepNote;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.statistic.impl.fragment.DetailedStatsFragment;
import com.brivirel.gm.statistic.impl.fragment.EmptyStatsFragment;
import com.brivirel.gm.statistic.impl.fragment.WeeksStatsFragment;
import com.brivirel.gm.util.TimeFormatter;
import com.brivirel.goodmornings.R;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * A day of the weeks list opens its nights in detail; a night is deleted with
 * its phases and recordings.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailedStatsTest {

    // Thursday 2024-01-11 00:00 UTC.
    private static final long THURSDAY = 1704931200000L;

    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    @Rule
    public final ExternalResource utc = StatsProgram.utc();

    /**
     * Errors that reach RxJavaPlugins during a test are collected and asserted empty after it. A
     * background delete that fails therefore fails the test even when the screen looks right.
     */
    @Rule
    public final ExternalResource rxErrors = StatsProgram.rxErrors();

    /**
     * Opens the stored Thursday from the statistics tab and returns its list: the day summary, then
     * the night's card.
     */
    public static RecyclerView openThursday(MainActivity activity) {
        // Position 1 of the bottom menu is the statistics tab.
        StatsProgram.tab(activity, 1);
        WeeksStatsFragment weeks = StatsProgram.screen(activity, WeeksStatsFragment.class);
        // Every caller stores its sleeps on one day, so they all fall in the single week at
        // position 0. row waits until that row is laid out.
        View week = StatsProgram.row(weeks.requireView().findViewById(R.id.rvStats), 0);
        // The first child of the days container is taken as the stored day.
        StatsProgram.click(((ViewGroup) week.findViewById(R.id.daysContainer)).getChildAt(0));
        // screen polls until the content fragment is a DetailedStatsFragment and fails the test if
        // it never becomes one.
        DetailedStatsFragment detailed = StatsProgram.screen(activity, DetailedStatsFragment.class);
        return detailed.requireView().findViewById(R.id.rvDetailedStats);
    }

    @Test
    public void aDayShowsItsSummaryAndEachNightWithPhasesDurationsAndNotes() {
        // storeNight makes 6 h ending at 07:00, split into 3 h light and 3 h deep, against an 8 h
        // goal.
        Sleep night = StatsProgram.storeNight(THURSDAY, 6 * HOUR);
        // blockingGet makes the note and its link to the night both complete before the activity
        // starts and reads them.
        SleepNote note = new SleepNoteDaoImpl(new SleepNoteMapper()).addSleepNote("Late movie").blockingGet();
        new SleepAndSleepNotesRelationDaoImpl(new SleepAndSleepNoteRelationMapper())
                .addNoteToSleep(night.getSleepId(), note.getSleepNoteId()).blockingGet();
        MainActivity activity = StatsProgram.start(true);

        RecyclerView list = openThursday(activity);

        TimeFormatter formatter = App.get().getTimeFormatter();
        View summary = StatsProgram.row(list, 0);
        assertEquals(formatter.formatRestInHoursAndMinutes(6 * HOUR), StatsProgram.text(summary, R.id.tvAsleep));
        // 6 h is 75% of the 8 h goal that storeNight stores.
        assertEquals("75%", StatsProgram.text(summary, R.id.tvQuality));
        View card = StatsProgram.row(list, 1);
        assertEquals(formatter.formatDuration(6 * HOUR), StatsProgram.text(card, R.id.tvTimeInBed));
        // The expected 3 h is the half of the 6 h that storeNight sets as deep duration.
        assertEquals(formatter.formatRestInHoursAndMinutes(3 * HOUR), StatsProgram.text(card, R.id.tvDeepTime));
        BarChart phases = StatsProgram.find(card.findViewById(R.id.sleepStatsView), BarChart.class);
        // Entries in the first data set show that the stored phases were drawn.
        assertTrue(phases.getData().getDataSets().get(0).getEntryCount() > 0);
        // StatsProgram.texts skips hidden views, so this list is exactly the shown note.
        assertEquals(List.of("Late movie"), StatsProgram.texts(card.findViewById(R.id.sleepNotesContainer)));
    }

    @Test
    public void deletingTheNightRemovesItsPhasesAndRecordingsAndLeavesNoStatistics() throws IOException {
        Sleep night = StatsProgram.storeNight(THURSDAY, 6 * HOUR);
        // A 30 s recording one hour into the night, with its file written to disk.
        File recording = StatsProgram.storeSnore(night, night.getStartTime() + HOUR, 30_000);
        MainActivity activity = StatsProgram.start(false);
        View card = StatsProgram.row(openThursday(activity), 1);

        StatsProgram.click(card.findViewById(R.id.tvDeleteSleepData));
        StatsProgram.confirm();

        // The empty check is polled with the looper running between tries, because the deletion
        // may complete after confirm returns.
        StatsProgram.waitFor(() -> StatsProgram.now(StatsProgram.SLEEPS.queryCompleted()).isEmpty());
        assertTrue(StatsProgram.now(StatsProgram.CYCLES.query(night.getSleepId())).isEmpty());
        assertTrue(StatsProgram.now(StatsProgram.SNORES.queryBySleepId(night.getSleepId())).isEmpty());
        assertFalse(recording.exists());
        // With no completed sleep left, the tab falls back to the empty statistics screen.
        StatsProgram.screen(activity, EmptyStatsFragment.class);
    }

    @Test
    public void deletingOneOfTwoSleepsOfADayKeepsTheOtherShown() throws IOException {
        Sleep night = StatsProgram.storeNight(THURSDAY, 6 * HOUR);
        // This sleep starts at 10:00 and, being 1 h long, ends at 17:00 on the same day, so both
        // sleeps are listed on Thursday.
        Sleep nap = StatsProgram.storeNight(THURSDAY + 10 * HOUR, HOUR);
        StatsProgram.storeSnore(night, night.getStartTime() + HOUR, 30_000);
        StatsProgram.storeSnore(nap, nap.getStartTime() + HOUR / 2, 30_000);
        MainActivity activity = StatsProgram.start(true);
        RecyclerView list = openThursday(activity);
        // The three rows are the summary plus one card for each sleep.
        assertEquals(3, list.getAdapter().getItemCount());

        StatsProgram.click(StatsProgram.row(list, 1).findViewById(R.id.tvDeleteSleepData));
        StatsProgram.confirm();

        // The two remaining rows are the summary and the card of the sleep that was kept.
        StatsProgram.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(1, StatsProgram.now(StatsProgram.SLEEPS.queryCompleted()).size());
        // One sleep remains, so the detailed screen stays instead of falling back to the empty
        // screen.
        StatsProgram.screen(activity, DetailedStatsFragment.class);
    }

    @Test
    public void deletingTheSleepStoredSecondKeepsTheFirstShown() {
        StatsProgram.storeNight(THURSDAY, 6 * HOUR);
        StatsProgram.storeNight(THURSDAY + 10 * HOUR, HOUR);
        RecyclerView list = openThursday(StatsProgram.start(true));

        // Row 2 is the last card. The check below expects the 6 h night to be what remains at row
        // 1.
        StatsProgram.click(StatsProgram.row(list, 2).findViewById(R.id.tvDeleteSleepData));
        StatsProgram.confirm();

        StatsProgram.waitFor(() -> list.getAdapter().getItemCount() == 2);
        String sixHours = App.get().getTimeFormatter().formatDuration(6 * HOUR);
        assertEquals(sixHours, StatsProgram.text(StatsProgram.row(list, 1), R.id.tvTimeInBed));
    }

    @Test
    public void aNightWithoutPhasesOpensWithItsFigures() {
        Sleep night = StatsProgram.storeNight(THURSDAY, 6 * HOUR);
        // Removing the phases leaves the card only the figures stored on the sleep itself.
        StatsProgram.CYCLES.remove(night.getSleepId()).blockingAwait();

        View card = StatsProgram.row(openThursday(StatsProgram.start(false)), 1);

        String sixHours = App.get().getTimeFormatter().formatDuration(6 * HOUR);
        assertEquals(sixHours, StatsProgram.text(card, R.id.tvTimeInBed));
    }
}
