/*
 * Shows a dialog with an hour picker and a minute picker, seeded from the hours and minutes kept
 * in the fragment arguments. On confirmation the picked pair goes to the target fragment if it
 * implements DurationListener, otherwise to the parent fragment if that does. onSaveInstanceState
 * writes the current picks back into the same arguments, so a dialog rebuilt after re-creation
 * starts from what the user had chosen rather than the values first passed in.
 */
package com.brivirel.gm.sleeptimer.impl.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.gm.common.view.picker.NumPicker;

public class SleepTimerDurationFragment extends DialogFragment {

    @Bind(R.id.pickerHour)
    NumPicker hourPicker;
    @Bind(R.id.pickerMinute)
    NumPicker minutePicker;

    /**
     * Values go into the arguments bundle because the framework re-creates fragments through the
     * empty constructor and restores only their arguments.
     */
    public static SleepTimerDurationFragment newInstance(int hours, int minutes) {
        final Bundle bnd = new Bundle();
        bnd.putInt(KEY_HOURS, hours);
        bnd.putInt(KEY_MINUTES, minutes);
        SleepTimerDurationFragment fragment = new SleepTimerDurationFragment();
        fragment.setArguments(bnd);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View viewContent = View.inflate(getContext(), R.layout.pref_dialog_duration_picker, null);
        // Binding must come before the range and value calls below, since the picker fields are
        // null until then.
        ButterKnife.bind(this, viewContent);

        // Hours run 0 to 6 and minutes 0 to 59 in steps of one, so the longest pickable duration
        // is 6 h 59 min, which is 419 minutes.
        hourPicker.setRange(0, 6, 1);
        minutePicker.setRange(0, 59, 1);

        hourPicker.setValue(getArguments().getInt(KEY_HOURS));
        minutePicker.setValue(getArguments().getInt(KEY_MINUTES));

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .a(R.string.pref_title_timer_duration)
                .b(viewContent)
                .a(android.R.string.ok, this::onDurationConfirmed)
                .b(android.R.string.cancel, null);

        return builder.b();
    }

    // Passes the picked duration to the target fragment, or to the parent fragment if there is no target listener
    private void onDurationConfirmed(DialogInterface dialog, int which) {
        // The target fragment is checked first, so it wins even when the parent also implements
        // DurationListener; if neither does, the picked values go nowhere.
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null && targetFragment instanceof DurationListener) {
            ((DurationListener) targetFragment)
                    .onDurationSet(hourPicker.getSelectedValue(), minutePicker.getSelectedValue());
        } else {
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null && parentFragment instanceof DurationListener) {
                ((DurationListener) parentFragment)
                        .onDurationSet(hourPicker.getSelectedValue(), minutePicker.getSelectedValue());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the picker fields once the dialog's view is gone, so they no longer refer to
        // destroyed views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writing into the arguments rather than outState lets onCreateDialog, which reads these
        // same keys, restore the current picks unchanged.
        getArguments().putInt(KEY_HOURS, hourPicker.getSelectedValue());
        getArguments().putInt(KEY_MINUTES, minutePicker.getSelectedValue());
    }

    private static final String KEY_HOURS = "hour";
    private static final String KEY_MINUTES = "minute";

    /**
     * Receives the confirmed hour and minute; SleepTimerFragment turns them into total minutes.
     */
    public interface DurationListener {
        void onDurationSet(int hour, int minute);
    }
}
