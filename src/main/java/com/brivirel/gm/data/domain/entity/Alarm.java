/*
 * Holds one alarm's settings and timestamps and works out when it should next ring.
 * calculateCleanRingTime moves forward from a given instant, one day at a time, to the first time
 * at the alarm's hour and minute that is in the future, differs from the last ring time and falls
 * on an enabled week day. calculateNextRingTime builds on it: during an active snooze window it
 * returns the clean time unchanged, and it pushes the search two hours later when the result would
 * come too soon after the last ring. createDefaultAlarm fills a new alarm from settings and the
 * built-in default sound, and picks a start time from the current clock. The class is Parcelable,
 * and its parcel constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.brivirel.gm.data.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.settings.impl.Settings;

import java.util.Calendar;

/**
 * Models a single alarm.
 *
 * @see WeekDays
 */
public class Alarm implements Parcelable {

    /**
     * The Android framework uses this creator to rebuild alarms from a Parcel through the
     * protected parcel constructor.
     */
    public static final Creator<Alarm> CREATOR = new Creator<Alarm>() {
        @Override
        public Alarm createFromParcel(Parcel in) {
            return new Alarm(in);
        }

        @Override
        public Alarm[] newArray(int size) {
            return new Alarm[size];
        }
    };

    /**
     * Unique identifier for this alarm.
     */
    private long alarmId;

    /**
     * Creation time.
     */
    private long createdAt;

    /**
     * The last time user modify alarm.
     */
    private long editedAt;

    /**
     * Last time snoozed.
     */
    private long snoozedAt;

    /**
     * Next ring time.
     */
    private long nextRingTime;

    /**
     * The last time user ring alarm.
     */
    private long lastRingTime;

    /**
     * Trigger time as 24 hour. For example 19 for 7 PM.
     */
    private int hour24;

    /**
     * Trigger time as minute.
     */
    private int minute;

    /**
     * Determines if this alarm is active.
     */
    private boolean isActive = true;

    /**
     * This flag is used for fade in functionality.
     */
    private boolean isFadeInEnabled;

    /**
     * This flag is used for vibration functionality.
     */
    private boolean isVibrationEnabled;

    /**
     * Alarm snooze length in minutes. When alarm is snoozed it postpone on this time.
     */
    private int snoozeLength;

    /**
     * User owned alarm sound reference.
     */
    private AlarmSound sound;

    /**
     * Audio volume of alarm playback.
     */
    private int volume;

    /**
     * Optional user owned alarm description.
     */
    private String description;

    /**
     * Determines which week days are enabled.
     */
    private WeekDays weekDays;

    public Alarm() {

    }

    /**
     * The reads follow writeToParcel field for field. Booleans travel as ints, where any non-zero
     * value means true. Reordering one side without the other would shift every later field.
     */
    protected Alarm(Parcel in) {
        alarmId = in.readLong();
        createdAt = in.readLong();
        editedAt = in.readLong();
        snoozedAt = in.readLong();
        nextRingTime = in.readLong();
        lastRingTime = in.readLong();
        hour24 = in.readInt();
        minute = in.readInt();
        isActive = in.readInt() != 0;
        isFadeInEnabled = in.readInt() != 0;
        isVibrationEnabled = in.readInt() != 0;
        snoozeLength = in.readInt();
        sound = in.readParcelable(AlarmSound.class.getClassLoader());
        volume = in.readInt();
        description = in.readString();
        weekDays = in.readParcelable(WeekDays.class.getClassLoader());
    }

    /**
     * The scalars and description are copied directly, but sound and weekDays get fresh objects
     * from their copy constructors, so changes to the copy's sound do not reach the source. The
     * AlarmSound copy constructor reads fields of its argument, so the source must have a non-null
     * sound.
     */
    public Alarm(Alarm alarm) {
        alarmId = alarm.alarmId;
        createdAt = alarm.createdAt;
        editedAt = alarm.editedAt;
        snoozedAt = alarm.snoozedAt;
        nextRingTime = alarm.nextRingTime;
        lastRingTime = alarm.lastRingTime;
        hour24 = alarm.hour24;
        minute = alarm.minute;
        isActive = alarm.isActive;
        isFadeInEnabled = alarm.isFadeInEnabled;
        isVibrationEnabled = alarm.isVibrationEnabled;
        snoozeLength = alarm.snoozeLength;
        sound = new AlarmSound(alarm.sound);
        volume = alarm.volume;
        description = alarm.description;
        weekDays = new WeekDays(alarm.weekDays);
    }

    /**
     * @return next possible trigger boundary of the given alarm.
     */
    public static long calculateCleanRingTime(Alarm alarm, Calendar calendar, TimeProvider timeProvider) {
        // The work is done on a separate calendar from timeProvider, so the caller's calendar is
        // not changed here.
        Calendar nextOccurrence = timeProvider.getCalendar();
        nextOccurrence.setTimeInMillis(calendar.getTimeInMillis());
        final int hour24 = alarm.getHour24();
        final int minutes = alarm.getMinute();
        nextOccurrence.set(Calendar.HOUR_OF_DAY, hour24);
        nextOccurrence.set(Calendar.MINUTE, minutes);
        // Seconds and milliseconds are set to zero so that a candidate can exactly equal the
        // stored last ring time in the check below.
        nextOccurrence.set(Calendar.SECOND, 0);
        nextOccurrence.set(Calendar.MILLISECOND, 0);

        final WeekDays weekDays = alarm.getWeekDays();
        // looks for next nearest day occurrence
        for (int i = 0; i < 7; i++) {
            // A candidate is moved to the next day if it is not strictly after now, if it equals
            // the last ring time, or if some week days are enabled and this one is not. The day is
            // looked up by the Calendar DAY_OF_WEEK value. For example, with now at Monday 08:00,
            // an alarm at 07:00 and no days selected, Monday 07:00 is not after now, so Tuesday
            // 07:00 is returned. weekDays must be non-null.
            if ((nextOccurrence.getTimeInMillis() <= calendar.getTimeInMillis())
                    || (nextOccurrence.getTimeInMillis() == alarm.getLastRingTime())
                    || (weekDays.hasTrueDays() && !weekDays.get(nextOccurrence.get(Calendar.DAY_OF_WEEK)))) {
                nextOccurrence.add(Calendar.DAY_OF_MONTH, 1);
            } else {
                return nextOccurrence.getTimeInMillis();
            }
        }
        // After seven day advances without a match, the latest candidate is returned anyway.
        return nextOccurrence.getTimeInMillis();
    }

    /**
     * The caller's calendar is moved forward by two hours when the fast-ringing branch is taken,
     * so callers should not reuse it afterwards.
     */
    public static long calculateNextRingTime(Alarm alarm, Calendar calendar, TimeProvider timeProvider) {
        long cleanRingTime = calculateCleanRingTime(alarm, calendar, timeProvider);
        long nowTime = calendar.getTimeInMillis();
        //Snooze period ends snoozeLength minutes after the alarm was snoozed
        long snoozeEndTime = alarm.snoozedAt + alarm.snoozeLength * 60 * 1000L;
        // The bounds are exclusive. With snoozedAt at 07:00 and a 10 minute snooze, any now from
        // 07:00:00.001 to 07:09:59.999 skips the fast-ringing check. When snoozedAt is 0, the
        // window ends at the epoch plus the snooze length, so present-day times fall outside it.
        if (nowTime > alarm.snoozedAt && nowTime < snoozeEndTime) {
            //Still snoozed, just pass
            return cleanRingTime;
        }

        //Check if user ringing too often
        long twoHours = 2 * 60 * 60 * 1000;
        // A lastRingTime of 0 or less means the alarm has not rung yet, so the spacing check is
        // skipped.
        if (alarm.lastRingTime > 0) {
            long difference = cleanRingTime - alarm.lastRingTime;
            // Example: the alarm last rang today at 07:00, is now set for 08:00 and now is 07:30.
            // The clean time is 08:00, which is one hour after the last ring, so the search
            // restarts from 09:30 and returns 08:00 tomorrow. A negative difference also takes
            // this branch.
            if (difference < twoHours) {
                //Fast ringing, add 2 hours to next ring time calculation
                calendar.add(Calendar.HOUR, 2);
                return calculateCleanRingTime(alarm, calendar, timeProvider);
            }
        }

        return cleanRingTime;
    }

    /**
     * Creates a default alarm.
     */
    public static Alarm createDefaultAlarm(Settings settings, BuiltInSounds player, TimeProvider timeProvider) {
        // The new alarm has week days with nothing selected, so the clean ring time treats every
        // day as allowed.
        Alarm alarmBean = new Alarm();
        alarmBean.setWeekDays(new WeekDays());

        alarmBean.setVolume(settings.getDefaultAlarmVolume());

        alarmBean.setVibrationEnabled(true);

        alarmBean.setFadeInEnabled(true);

        alarmBean.setSnoozeLength(settings.getDefaultSnooze());

        alarmBean.setSound(player.getDefaultAlarmSound());

        int hour;
        int minute;
        Calendar now = timeProvider.getCalendar();
        // Seconds and milliseconds are zeroed first so that now, start and end compare at minute
        // precision.
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);

        // Between 1 AM and 11:59 PM
        Calendar start = timeProvider.getCalendar();
        start.setTimeInMillis(now.getTimeInMillis());

        Calendar end = timeProvider.getCalendar();
        end.setTimeInMillis(now.getTimeInMillis());

        start.set(Calendar.HOUR_OF_DAY, 1);
        start.set(Calendar.MINUTE, 0);

        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        // From 01:00 through 23:59 the default time is 07:00. Before 01:00 the outer test is true.
        if ((now.compareTo(start) < 0) || (now.compareTo(end)) > 0) {
            // Other time
            start.set(Calendar.HOUR_OF_DAY, 0);
            start.set(Calendar.MINUTE, 0);

            end.set(Calendar.HOUR_OF_DAY, 5);
            end.set(Calendar.MINUTE, 59);
            // For times from 00:00 through 05:59 the alarm is placed 7 hours 55 minutes later. For
            // example, creating it at 00:30 gives 08:25.
            if ((now.compareTo(start) >= 0) && (now.compareTo(end) <= 0)) {
                now.add(Calendar.HOUR_OF_DAY, 7);
                now.add(Calendar.MINUTE, 55);
            } else {
                now.add(Calendar.MINUTE, 5);
            }
            hour = now.get(Calendar.HOUR_OF_DAY);
            minute = now.get(Calendar.MINUTE);
        } else {
            hour = 7;
            minute = 0;
        }

        alarmBean.setHour24(hour);
        alarmBean.setMinute(minute);

        return alarmBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getAlarmId() {
        return alarmId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public long getEditedAt() {
        return editedAt;
    }

    public int getHour24() {
        return hour24;
    }

    public long getLastRingTime() {
        return lastRingTime;
    }

    public int getMinute() {
        return minute;
    }

    @Deprecated
    public long getNextRingTime() {
        return nextRingTime;
    }

    public int getSnoozeLength() {
        return snoozeLength;
    }

    public long getSnoozedAt() {
        return snoozedAt;
    }

    public AlarmSound getSound() {
        return sound;
    }

    public int getVolume() {
        return volume;
    }

    public WeekDays getWeekDays() {
        return weekDays;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isFadeInEnabled() {
        return isFadeInEnabled;
    }

    public boolean isVibrationEnabled() {
        return isVibrationEnabled;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAlarmId(long alarmId) {
        this.alarmId = alarmId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEditedAt(long editedAt) {
        this.editedAt = editedAt;
    }

    public void setFadeInEnabled(boolean mIsFadeInEnabled) {
        this.isFadeInEnabled = mIsFadeInEnabled;
    }

    public void setHour24(int hour24) {
        this.hour24 = hour24;
    }

    public void setLastRingTime(long lastRingTime) {
        this.lastRingTime = lastRingTime;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    @Deprecated
    public void setNextRingTime(long nextRingTime) {
        this.nextRingTime = nextRingTime;
    }

    public void setSnoozeLength(int snoozeLength) {
        this.snoozeLength = snoozeLength;
    }

    public void setSnoozedAt(long snoozedAt) {
        this.snoozedAt = snoozedAt;
    }

    public void setSound(AlarmSound sound) {
        this.sound = sound;
    }

    public void setVibrationEnabled(boolean vibrationEnabled) {
        isVibrationEnabled = vibrationEnabled;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setWeekDays(WeekDays weekDays) {
        this.weekDays = weekDays;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the wire format that the parcel constructor reads back. The
        // deprecated nextRingTime is still written so the layout stays aligned.
        dest.writeLong(alarmId);
        dest.writeLong(createdAt);
        dest.writeLong(editedAt);
        dest.writeLong(snoozedAt);
        dest.writeLong(nextRingTime);
        dest.writeLong(lastRingTime);
        dest.writeInt(hour24);
        dest.writeInt(minute);
        dest.writeInt(isActive ? 1 : 0);
        dest.writeInt(isFadeInEnabled ? 1 : 0);
        dest.writeInt(isVibrationEnabled ? 1 : 0);
        dest.writeInt(snoozeLength);
        // sound and weekDays are nested Parcelables, read back with their own class loaders in the
        // parcel constructor.
        dest.writeParcelable(sound, flags);
        dest.writeInt(volume);
        dest.writeString(description);
        dest.writeParcelable(weekDays, flags);
    }
}
