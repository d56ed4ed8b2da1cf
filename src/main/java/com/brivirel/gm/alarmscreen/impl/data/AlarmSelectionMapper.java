/*
 * Converts alarm selections in both directions between the domain AlarmSelection and the flat
 * AlarmSelectionParcelable, copying the time, fade-in, vibration, snooze, volume and description
 * fields one to one. Week days travel as an int on the parcelable side and as a WeekDays object on
 * the domain side. The alarm sound is flattened into four fields. Null input gives null output
 * both ways.
 */
package com.brivirel.gm.alarmscreen.impl.data;

import com.brivirel.gm.alarmscreen.adapter.AlarmSelection;
import com.brivirel.gm.data.domain.entity.AlarmSound;
import com.brivirel.gm.data.domain.entity.WeekDays;

public class AlarmSelectionMapper {

    public AlarmSelection map(AlarmSelectionParcelable selection) {
        if (selection == null) return null;

        AlarmSelection result = new AlarmSelection();
        result.setHour24(selection.getHour24());
        result.setMinute(selection.getMinute());
        result.setFadeInEnabled(selection.isFadeInEnabled());
        result.setVibrationEnabled(selection.isVibrationEnabled());
        result.setSnoozeLength(selection.getSnoozeLength());
        result.setVolume(selection.getVolume());
        result.setDescription(selection.getDescription());
        // The int from the parcelable is wrapped back into a WeekDays object, the reverse of the
        // getBitDays call in the other map method.
        result.setWeekDays(new WeekDays(selection.getWeekDays()));
        // A null path means no sound was chosen, so no AlarmSound is attached even if the id,
        // title or built-in flag hold values.
        if (selection.getAlarmSoundPath() != null) {
            AlarmSound sound = new AlarmSound();
            sound.setId(selection.getAlarmSoundId());
            sound.setBuiltIn(selection.isBuiltInAlarmSound());
            sound.setTitle(selection.getAlarmSoundTitle());
            sound.setPath(selection.getAlarmSoundPath());
            result.setAlarmSound(sound);
        }
        return result;
    }

    public AlarmSelectionParcelable map(AlarmSelection selection) {
        if (selection == null) return null;

        AlarmSelectionParcelable result = new AlarmSelectionParcelable();
        result.setHour24(selection.getHour24());
        result.setMinute(selection.getMinute());
        result.setFadeInEnabled(selection.isFadeInEnabled());
        result.setVibrationEnabled(selection.isVibrationEnabled());
        result.setSnoozeLength(selection.getSnoozeLength());
        result.setVolume(selection.getVolume());
        result.setDescription(selection.getDescription());
        // The selection's WeekDays must be non-null, since getBitDays is called on it directly.
        result.setWeekDays(selection.getWeekDays().getBitDays());
        AlarmSound sound = selection.getAlarmSound();
        // Without a sound, the four sound fields keep their defaults of 0, false, null and null,
        // so mapping back gives a selection with no sound because the path is null.
        if (sound != null) {
            result.setAlarmSoundId(sound.getId());
            result.setBuiltInAlarmSound(sound.isBuiltIn());
            result.setAlarmSoundTitle(sound.getTitle());
            result.setAlarmSoundPath(sound.getPath());
        }
        return result;
    }
}
