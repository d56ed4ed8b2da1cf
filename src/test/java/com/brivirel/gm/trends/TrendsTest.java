/*
 * Drives the app's screens through StatsProgram: it stores three nights, starts MainActivity with
 * or without premium, switches to tab 2 and reads the TrendsFragment list. The premium test then
 * selects the fourth tab, presses the add-notes button and checks the DetailedStatsFragment card
 * against the last stored night. hosts is a class rule, so it wraps every test in the class.
 */
package com.brivirel.gm.trends;

import static com.brivirel.gm.statistic.StatsProgram.DAY;
import static com.brivirel.gm.statistic.StatsProgram.HOUR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.gm.LocalHosts;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.statistic.StatsProgram;
import com.brivirel.gm.statistic.impl.fragment.DetailedStatsFragment;
import com.brivirel.gm.trends.impl.fragment.TrendsFragment;
import com.brivirel.gm.trends.impl.graph.TrendsGraphView;
import com.brivirel.goodmornings.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The trends tab draws the tracked nights, blurred unless premium; with no notes yet,
 * a premium user is led to the last night to add them.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendsTest {

    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    /**
     * Stores nights three, two and one days before the current UTC day, with 6, 7 and 8 h. It
     * returns the newest night so a test can compare a screen with its sleep time.
     */
    private static Sleep storeThreeNights() {
        long today = System.currentTimeMillis() / DAY * DAY;
        StatsProgram.storeNight(today - 3 * DAY, 6 * HOUR);
        StatsProgram.storeNight(today - 2 * DAY, 7 * HOUR);
        return StatsProgram.storeNight(today - DAY, 8 * HOUR);
    }

    /**
     * The first row of the list whose view holds the id.
     */
    private static View rowWith(RecyclerView list, int id) {
        // Only the first eight positions are searched. Any row that is not found ends in the error
        // below rather than returning null.
        for (int position = 0; position < 8; position++) {
            View row = StatsProgram.row(list, position);
            if (row.findViewById(id) != null) return row;
        }
        throw new AssertionError("no row holds the view");
    }

    @Test
    public void withoutPremiumTheTrackedNightsAreDrawnUnderTheBlur() {
        storeThreeNights();
        MainActivity activity = StatsProgram.start(false);

        // Index 2 is the tab whose fragment the next line fetches as TrendsFragment.
        StatsProgram.tab(activity, 2);

        TrendsFragment trends = StatsProgram.screen(activity, TrendsFragment.class);
        assertEquals(4, ((TabLayout) trends.requireView().findViewById(R.id.tabLayout)).getTabCount());
        View graphRow = rowWith(trends.requireView().findViewById(R.id.recyclerView), R.id.graph);
        TrendsGraphView graph = graphRow.findViewById(R.id.graph);
        // Without premium the graph still gets its data; it is only covered by the blur group.
        assertNotNull(graph.getData());
        assertEquals(View.VISIBLE, graphRow.findViewById(R.id.blurGroup).getVisibility());
        // Each card names its graph.
        assertEquals(View.VISIBLE, graphRow.findViewById(R.id.tvTitle).getVisibility());
        assertEquals(StatsProgram.app().getString(R.string.sleep_quality_graph), StatsProgram.text(graphRow, R.id.tvTitle));
    }

    @Test
    public void aPremiumUserWithNoNotesIsLedToTheLastNightToAddThem() {
        Sleep last = storeThreeNights();
        MainActivity activity = StatsProgram.start(true);
        StatsProgram.tab(activity, 2);
        TrendsFragment trends = StatsProgram.screen(activity, TrendsFragment.class);
        View graphRow = rowWith(trends.requireView().findViewById(R.id.recyclerView), R.id.graph);
        // For a premium user the blur group is removed from layout, not just hidden.
        assertEquals(View.GONE, graphRow.findViewById(R.id.blurGroup).getVisibility());

        ((TabLayout) trends.requireView().findViewById(R.id.tabLayout)).getTabAt(3).select();
        StatsProgram.settle();
        StatsProgram.click(rowWith(trends.requireView().findViewById(R.id.recyclerView), R.id.btnAddNotes)
                .findViewById(R.id.btnAddNotes));
        StatsProgram.confirm();

        DetailedStatsFragment detailed = StatsProgram.screen(activity, DetailedStatsFragment.class);
        View card = StatsProgram.row(detailed.requireView().findViewById(R.id.rvDetailedStats), 0);
        // The first card must show the returned night's sleep time, in the app's own format, which
        // ties the opened screen to the last stored night.
        assertEquals(com.brivirel.gm.app.App.get().getTimeFormatter().formatDuration(last.getSleepTime()),
                StatsProgram.text(card, R.id.tvTimeInBed));
    }
}
