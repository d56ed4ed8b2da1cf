/*
 * UI tests that start the whole app through StatsProgram and work with sleep notes, either from a
 * stored night's card or from the notes list in Settings. Outcomes are checked in the database
 * through fresh DAO instances as well as on screen. Every check is wrapped in
 * StatsProgram.waitFor, because the screens write asynchronously. Each night is stored at the
 * fixed THURSDAY instant so that DetailedStatsTest.openThursday can reach its card.
 */
package com.brivirel.gm.sleepnotes;

import static com.brivirel.gm.statistic.StatsProgram.HOUR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.gm.LocalHosts;
import com.brivirel.gm.data.adapter.dao.SleepAndSleepNotesRelationDaoImpl;
import com.brivirel.gm.data.adapter.dao.SleepNoteDaoImpl;
import com.brivirel.gm.data.adapter.mapper.SleepAndSleepNoteRelationMapper;
import com.brivirel.gm.data.adapter.mapper.SleepNoteMapper;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepNote;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.settings.impl.fragment.SettingsFragment;
import com.brivirel.gm.settings.impl.fragment.SleepNotesSettingsFragment;
import com.brivirel.gm.sleepnotes.impl.SleepNotesFragment;
import com.brivirel.gm.statistic.DetailedStatsTest;
import com.brivirel.gm.statistic.StatsProgram;
import com.brivirel.goodmornings.R;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Notes are attached to a night, added and removed from its card; the
 * settings manage the list of notes.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepNotesTest {

    // Thursday 2024-01-11 00:00 UTC.
    private static final long THURSDAY = 1704931200000L;

    /**
     * Separate DAO instances, used here only to read back what the screens wrote.
     */
    private final SleepNoteDaoImpl notes = new SleepNoteDaoImpl(new SleepNoteMapper());
    private final SleepAndSleepNotesRelationDaoImpl relations =
            new SleepAndSleepNotesRelationDaoImpl(new SleepAndSleepNoteRelationMapper());
    @ClassRule
    public static final LocalHosts hosts = new LocalHosts();

    @Rule
    public final ExternalResource utc = StatsProgram.utc();

    /**
     * Returns the first note with exactly this custom name from a snapshot of all notes, or null
     * when none matches. The waits use the null result to see both creation and deletion.
     */
    private SleepNote stored(String customName) {
        for (SleepNote note : StatsProgram.now(notes.getAll())) {
            if (customName.equals(note.getCustomName())) return note;
        }
        return null;
    }

    /**
     * Types the name into the add dialog on screen and adds it.
     */
    private static void addInDialog(String name) {
        // The dialog opens after the click has been handled, so the helper waits until the latest
        // dialog is showing before typing into its etSleepNote field.
        StatsProgram.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etSleepNote)).setText(name);
        StatsProgram.confirm();
    }

    @Test
    public void notesAreAttachedToTheNightAddedAndRemoved() {
        // A night of 6 × HOUR starting at THURSDAY; its id is used for every relation lookup
        // below.
        Sleep night = StatsProgram.storeNight(THURSDAY, 6 * HOUR);
        MainActivity activity = StatsProgram.start(true);
        // Row 1 of the opened Thursday list is taken as this night's card.
        View card = StatsProgram.row(DetailedStatsTest.openThursday(activity), 1);

        StatsProgram.click(card.findViewById(R.id.btnSleepNotes));

        SleepNotesFragment screen = StatsProgram.screen(activity, SleepNotesFragment.class);
        RecyclerView list = screen.requireView().findViewById(R.id.rvSleepNotes);
        // Checking and then unchecking the first note must add and then remove exactly one
        // relation for this night. Each click waits for the database first, so the two writes
        // never overlap.
        StatsProgram.click(StatsProgram.row(list, 0).findViewById(R.id.cbSelected));
        StatsProgram.waitFor(() -> relations.getSleepNotesIds(night.getSleepId()).blockingGet().size() == 1);
        StatsProgram.click(StatsProgram.row(list, 0).findViewById(R.id.cbSelected));
        StatsProgram.waitFor(() -> relations.getSleepNotesIds(night.getSleepId()).blockingGet().isEmpty());

        StatsProgram.click(screen.requireView().findViewById(R.id.fabAddSleepNote));
        addInDialog("Late movie");

        // stored is called again after the wait, because each call reads a fresh snapshot. Sort
        // index 0 means the new note is placed first.
        StatsProgram.waitFor(() -> stored("Late movie") != null);
        SleepNote added = stored("Late movie");
        assertEquals(0, added.getSortIndex());
        // A note added from a night's screen is also attached to that night, so the night's
        // relations become exactly the new id.
        StatsProgram.waitFor(() -> relations.getSleepNotesIds(night.getSleepId()).blockingGet()
                .equals(List.of(added.getSleepNoteId())));
        View first = StatsProgram.row(list, 0);
        assertEquals("Late movie", StatsProgram.text(first, R.id.tvSleepNote));
        assertTrue(((CheckBox) first.findViewById(R.id.cbSelected)).isChecked());

        // Deleting asks for confirmation. After confirm, the note, its relation to the night and
        // its row must all be gone.
        StatsProgram.click(first.findViewById(R.id.btnDelete));
        StatsProgram.confirm();

        StatsProgram.waitFor(() -> stored("Late movie") == null);
        assertTrue(relations.getSleepNotesIds(night.getSleepId()).blockingGet().isEmpty());
        assertFalse(StatsProgram.texts(list).contains("Late movie"));
    }

    @Test
    public void aNoteCheckedRightAfterRemovingTheOneAboveIsTheNoteItShows() {
        Sleep night = StatsProgram.storeNight(THURSDAY, 6 * HOUR);
        MainActivity activity = StatsProgram.start(true);
        StatsProgram.click(StatsProgram.row(DetailedStatsTest.openThursday(activity), 1).findViewById(R.id.btnSleepNotes));
        SleepNotesFragment screen = StatsProgram.screen(activity, SleepNotesFragment.class);
        RecyclerView list = screen.requireView().findViewById(R.id.rvSleepNotes);
        // Snapshot taken before any removal. Index 1 is the note that moves into row 0 once index
        // 0 is removed.
        List<SleepNote> shown = StatsProgram.now(notes.getAll());

        // The fragment's deletion callback is called directly, and row 0 is clicked at once
        // without waiting. The click therefore lands on the list as it stands right after the
        // removal.
        screen.onSleepNoteDeleted(shown.get(0));
        StatsProgram.row(list, 0).findViewById(R.id.cbSelected).performClick();

        // The night must end up linked to the note now shown in row 0, not to the removed one.
        StatsProgram.waitFor(() -> relations.getSleepNotesIds(night.getSleepId()).blockingGet()
                .equals(List.of(shown.get(1).getSleepNoteId())));
    }

    @Test
    public void theSettingsAddANoteFirstAndRemoveIt() {
        MainActivity activity = StatsProgram.start(true);
        // Tab index 3 of the main activity holds SettingsFragment.
        StatsProgram.tab(activity, 3);
        SettingsFragment settings = StatsProgram.screen(activity, SettingsFragment.class);

        StatsProgram.click(settings.requireView().findViewById(R.id.sleepNotesContainer));

        SleepNotesSettingsFragment screen = StatsProgram.screen(activity, SleepNotesSettingsFragment.class);
        RecyclerView list = screen.requireView().findViewById(R.id.rvSleepNotes);
        // The count taken before adding makes the checks independent of how many notes already
        // exist.
        int count = StatsProgram.now(notes.getAll()).size();
        // In Settings the add action is an options menu item, clicked through the activity's
        // shadow.
        shadowOf(activity).clickMenuItem(R.id.menuAddSleepNote);
        addInDialog("Late movie");

        // Both conditions are awaited together, so the note must exist and already be placed
        // first.
        StatsProgram.waitFor(() -> stored("Late movie") != null && stored("Late movie").getSortIndex() == 0);
        assertEquals(count + 1, StatsProgram.now(notes.getAll()).size());
        assertEquals("Late movie", StatsProgram.text(StatsProgram.row(list, 0), R.id.tvSleepNote));

        StatsProgram.click(StatsProgram.row(list, 0).findViewById(R.id.btnDelete));
        StatsProgram.confirm();

        StatsProgram.waitFor(() -> stored("Late movie") == null);
        // Back to the starting count: only the added note was removed.
        assertEquals(count, StatsProgram.now(notes.getAll()).size());
    }
}
