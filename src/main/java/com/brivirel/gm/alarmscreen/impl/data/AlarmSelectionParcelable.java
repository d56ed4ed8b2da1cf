/*
 * Holds every setting of an alarm selection as plain fields so it can be written into an Android
 * Parcel and rebuilt from one. writeToParcel writes the twelve fields in a fixed order, and the
 * protected constructor, reached through CREATOR, reads them back in that same order.
 * AlarmSelectionMapper fills it from the domain AlarmSelection and turns it back into one.
 */
package com.brivirel.gm.alarmscreen.impl.data;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmSelectionParcelable implements Parcelable {
    private int hour24;
    private int minute;
    private boolean fadeInEnabled;
    private boolean vibrationEnabled;
    private int snoozeLength;
    private String alarmSoundTitle;
    private boolean builtInAlarmSound;
    private long alarmSoundId;
    /**
     * A null path stands for no alarm sound, and the mapper then builds no AlarmSound.
     */
    private String alarmSoundPath;
    private int volume;
    private String description;
    /**
     * Week days in the int form that WeekDays.getBitDays produces and the WeekDays constructor
     * accepts.
     */
    private int weekDays;

    /**
     * Used by the mapper, which then fills every field through the setters.
     */
    public AlarmSelectionParcelable() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A parcel carries no field
     * names, so one changed or missing read shifts every later value.
     */
    protected AlarmSelectionParcelable(Parcel in) {
        hour24 = in.readInt();
        minute = in.readInt();
        // Each boolean travels as one byte, and any non-zero byte reads back as true.
        fadeInEnabled = in.readByte() != 0;
        vibrationEnabled = in.readByte() != 0;
        snoozeLength = in.readInt();
        // readString can return null, which restores a null that writeString wrote.
        alarmSoundTitle = in.readString();
        builtInAlarmSound = in.readByte() != 0;
        alarmSoundId = in.readLong();
        alarmSoundPath = in.readString();
        volume = in.readInt();
        description = in.readString();
        weekDays = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero states that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reading constructor field by field, so a new field has to be
        // added at the same position in both.
        dest.writeInt(hour24);
        dest.writeInt(minute);
        dest.writeByte((byte) (fadeInEnabled ? 1 : 0));
        dest.writeByte((byte) (vibrationEnabled ? 1 : 0));
        dest.writeInt(snoozeLength);
        dest.writeString(alarmSoundTitle);
        dest.writeByte((byte) (builtInAlarmSound ? 1 : 0));
        dest.writeLong(alarmSoundId);
        dest.writeString(alarmSoundPath);
        dest.writeInt(volume);
        dest.writeString(description);
        dest.writeInt(weekDays);
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel and to
     * allocate arrays of them.
     */
    public static final Creator<AlarmSelectionParcelable> CREATOR = new Creator<AlarmSelectionParcelable>() {
        @Override
        public AlarmSelectionParcelable createFromParcel(Parcel in) {
            return new AlarmSelectionParcelable(in);
        }

        @Override
        public AlarmSelectionParcelable[] newArray(int size) {
            return new AlarmSelectionParcelable[size];
        }
    };

    public long getAlarmSoundId() {
        return alarmSoundId;
    }

    public String getAlarmSoundPath() {
        return alarmSoundPath;
    }

    public String getAlarmSoundTitle() {
        return alarmSoundTitle;
    }

    public String getDescription() {
        return description;
    }

    public int getHour24() {
        return hour24;
    }

    public int getMinute() {
        return minute;
    }

    public int getVolume() {
        return volume;
    }

    public int getWeekDays() {
        return weekDays;
    }

    public boolean isBuiltInAlarmSound() {
        return builtInAlarmSound;
    }

    public boolean isFadeInEnabled() {
        return fadeInEnabled;
    }

    public boolean isVibrationEnabled() {
        return vibrationEnabled;
    }

    public int getSnoozeLength() {
        return snoozeLength;
    }

    public void setAlarmSoundId(long alarmSoundId) {
        this.alarmSoundId = alarmSoundId;
    }

    public void setAlarmSoundPath(String alarmSoundPath) {
        this.alarmSoundPath = alarmSoundPath;
    }

    public void setAlarmSoundTitle(String alarmSoundTitle) {
        this.alarmSoundTitle = alarmSoundTitle;
    }

    public void setBuiltInAlarmSound(boolean builtInAlarmSound) {
        this.builtInAlarmSound = builtInAlarmSound;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFadeInEnabled(boolean fadeInEnabled) {
        this.fadeInEnabled = fadeInEnabled;
    }

    public void setHour24(int hour24) {
        this.hour24 = hour24;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setSnoozeLength(int snoozeLength) {
        this.snoozeLength = snoozeLength;
    }

    public void setVibrationEnabled(boolean vibrationEnabled) {
        this.vibrationEnabled = vibrationEnabled;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setWeekDays(int weekDays) {
        this.weekDays = weekDays;
    }
}
