/*
 * Robolectric tests of the statistics tab: its week list with averages and sharing, the demo night
 * shown when nothing is stored, and the hour labels of the night timeline. Each test starts the
 * main screen through StatsProgram, switches to tab 1, and waits for the fragment expected in the
 * content area. The utc rule keeps the THURSDAY arithmetic on the intended days. labels feeds a
 * one-phase night straight into the shown SleepStatsView. It then reads the timeline's private
 * labels field by reflection after the screen is laid out again.
 */
package com.brivirel.gm.statistic;

import static com.brivirel.gm.statistic.StatsProgram.DAY;
import static com.brivirel.gm.statistic.StatsProgram.HOUR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brivirel.gm.LocalHosts;
import com.brivirel.gm.alarms.impl.AlarmsFragment;
import com.brivirel.gm.app.App;
import com.brivirel.gm.data.domain.entity.PhaseType;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepCycle;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.statistic.impl.fragment.EmptyStatsFragment;
import com.brivirel.gm.statistic.impl.fragment.WeeksStatsFragment;
import com.brivirel.gm.statistic.impl.graph.SleepStatsView;
import com.brivirel.gm.statistic.impl.graph.SleepTimelineView;
import com.brivirel.gm.util.TimeFormatter;
import com.brivirel.goodmornings.R;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The statistics tab lists the weeks of the stored sleeps, or the demo night when
 * there are none.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTabTest {

    // Thursday 2024-01-11 00:00 UTC.
    private static final long THURSDAY = 1704931200000L;

    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    @Rule
    public final ExternalResource utc = StatsProgram.utc();

    @Test
    public void theTabListsAWeekWithItsNightsAndAveragesAndSharesIt() {
        // The previous night holds 6 h and Thursday's 8 h, both ending at 07:00 against an 8 h
        // goal.
        StatsProgram.storeNight(THURSDAY - DAY, 6 * HOUR);
        StatsProgram.storeNight(THURSDAY, 8 * HOUR);
        MainActivity activity = StatsProgram.start(false);

        StatsProgram.tab(activity, 1);

        WeeksStatsFragment weeks = StatsProgram.screen(activity, WeeksStatsFragment.class);
        View week = StatsProgram.row(weeks.requireView().findViewById(R.id.rvStats), 0);
        // Sunday to Saturday: the label names the last day, as the day rows do.
        assertEquals("Jan 7\u2009–\u200913", StatsProgram.text(week, R.id.tvWeekDate));
        TimeFormatter formatter = App.get().getTimeFormatter();
        // The average of 6 h and 8 h is 7 h.
        assertEquals(formatter.formatRestInHoursAndMinutes(7 * HOUR), StatsProgram.text(week, R.id.tvAvgSleep));
        // The 6 h night falls 2 h short of its 8 h goal and the 8 h night none, giving 2 h of
        // debt.
        assertEquals(formatter.formatRestInHoursAndMinutes(2 * HOUR), StatsProgram.text(week, R.id.tvSleepDebt));
        List<String> days = StatsProgram.texts(week.findViewById(R.id.daysContainer));
        // 6 h of an 8 h goal gives 75%, and 8 h gives 100%. The list itself is the failure
        // message.
        assertTrue(days.toString(), days.contains("75%") && days.contains("100%"));
        assertTrue(days.contains(formatter.formatRestInHoursAndMinutes(6 * HOUR)));

        StatsProgram.click(week.findViewById(R.id.btnShare));

        // The started intent carries the send intent under EXTRA_INTENT, as a chooser intent does.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text opens with the week label on its own line.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Jan 7\u2009–\u200913\n"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(formatter.formatRestInHoursAndMinutes(7 * HOUR)));
    }

    @Test
    public void withNoCompletedSleepTheTabShowsTheDemoNightAndLeadsToTheAlarms() {
        // Nothing is stored, so the tab has no completed sleep to list.
        MainActivity activity = StatsProgram.start(false);

        StatsProgram.tab(activity, 1);

        EmptyStatsFragment demo = StatsProgram.screen(activity, EmptyStatsFragment.class);
        SleepStatsView night = demo.requireView().findViewById(R.id.sleepStatsView);
        BarChart phases = StatsProgram.find(night, BarChart.class);
        // Entries in the first data set show that the demo night's phases were drawn.
        assertTrue(phases.getData().getDataSets().get(0).getEntryCount() > 0);

        StatsProgram.click(demo.requireView().findViewById(R.id.btnSetAlarm));

        // Passes once the alarms fragment fills the content area.
        StatsProgram.screen(activity, AlarmsFragment.class);
    }

    /**
     * Sets a night of one light phase on the shown night view and returns its timeline's labels
     * once the screen has been laid out again.
     */
    private static Object labels(SleepStatsView night, long start, long end) throws Exception {
        Sleep sleep = new Sleep();
        sleep.setStartTime(start);
        sleep.setEndTime(end);
        // The cycle carries sleep id 0, and the sleep itself has only start and end times set.
        night.setSleepEvents(List.of(SleepCycle.createSleepCycle(0L, start, end, 0.1, PhaseType.LITE)), List.of(), 0, sleep);
        // The settle runs the relayout that rebuilds the timeline's labels.
        StatsProgram.settle();
        // The field is read by name, so renaming it in SleepTimelineView makes this throw
        // NoSuchFieldException.
        Field labels = SleepTimelineView.class.getDeclaredField("labels");
        labels.setAccessible(true);
        return labels.get(StatsProgram.find(night, SleepTimelineView.class));
    }

    @Test
    public void aNightSetOnTheShownTimelineShowsItsOwnHours() throws Exception {
        MainActivity activity = StatsProgram.start(false);
        StatsProgram.tab(activity, 1);
        SleepStatsView night = StatsProgram.screen(activity, EmptyStatsFragment.class).requireView().findViewById(R.id.sleepStatsView);

        // A night from 01:00 to 04:00 labels each whole hour from its start to its end, giving
        // four labels.
        assertEquals(List.of("1am", "2am", "3am", "4am"), labels(night, THURSDAY + HOUR, THURSDAY + 4 * HOUR));
        // A night that ends at 12:40 shows the noon hour in its last 40 minutes.
        assertEquals(List.of("9am", "10am", "11am", "12pm"), labels(night, THURSDAY + 9 * HOUR, THURSDAY + 12 * HOUR + 40 * 60_000));
    }
}
