/*
 * Hands every touch on a sleep-note row to the adapter's handleReorderTouch, together with the
 * adapter itself and the row holder this listener was built with.
 */
package com.brivirel.gm.settings.impl.fragment;

import android.view.MotionEvent;
import android.view.View;

public final class SleepNoteTouchListener implements View.OnTouchListener {
    /**
     * Passed both as the receiver and as the first argument of handleReorderTouch.
     */
    public final SleepNotesSettingsAdapter sleepNotesAdapter;
    /**
     * Fixed at construction, so each listener speaks for exactly one row holder.
     */
    public final SleepNotesSettingsAdapter.SleepNoteSettingsHolder sleepNoteHolder;

    public SleepNoteTouchListener(SleepNotesSettingsAdapter sleepNotesAdapter,
                           SleepNotesSettingsAdapter.SleepNoteSettingsHolder sleepNoteHolder) {
        this.sleepNotesAdapter = sleepNotesAdapter;
        this.sleepNoteHolder = sleepNoteHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true tells Android the event was consumed. The result comes entirely from
        // handleReorderTouch.
        return sleepNotesAdapter.handleReorderTouch(sleepNotesAdapter, sleepNoteHolder, view, event);
    }
}
