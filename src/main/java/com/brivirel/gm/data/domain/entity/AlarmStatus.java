/*
 * Describes the alarm state at one moment: the time it will ring, which alarm that is, whether it
 * is snoozed, and the ids of other alarms that share that moment. A status counts as active only
 * when its alarm time is positive, and inactive() returns a fresh default status that fails that
 * test. Statuses compare by value, including the contents of the parallel-alarms array, and travel
 * between components as Parcels.
 */
package com.brivirel.gm.data.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class AlarmStatus implements Parcelable {

    public static final Creator<AlarmStatus> CREATOR = new Creator<AlarmStatus>() {
        @Override
        public AlarmStatus createFromParcel(Parcel in) {
            return new AlarmStatus(in);
        }

        @Override
        public AlarmStatus[] newArray(int size) {
            return new AlarmStatus[size];
        }
    };

    private long alarmTime;
    private long alarmId;
    private boolean isSnoozed;
    /**
     * Reading this array from a Parcel or copying it from another status creates a new array. The
     * setter and getter pass the caller's array itself, so later changes to it show through.
     */
    private long[] parallelAlarms;

	/*
     *
	 * Construction
	 *		construct empty/copy
	 */

    public AlarmStatus() {
    }

    /**
     * The snooze flag is read as a byte to match writeToParcel. createLongArray returns null when
     * a null array was written.
     */
    protected AlarmStatus(Parcel in) {
        alarmTime = in.readLong();
        alarmId = in.readLong();
        isSnoozed = in.readByte() != 0;
        parallelAlarms = in.createLongArray();
    }

    /**
     * The array is copied with Arrays.copyOf, so the two statuses do not share it. A null array
     * stays null.
     */
    public AlarmStatus(AlarmStatus status) {
        alarmTime = status.alarmTime;
        alarmId = status.alarmId;
        isSnoozed = status.isSnoozed;
        if (status.parallelAlarms != null)
            parallelAlarms = Arrays.copyOf(status.parallelAlarms, status.parallelAlarms.length);
    }

	/*
	 *
	 * Public methods
	 */

    public boolean isActive() {
        // A default status has alarmTime 0, so it reports inactive. Any positive time counts as
        // active.
        return alarmTime > 0;
    }

	public static AlarmStatus inactive() {
		return new AlarmStatus();
	}

    public long getAlarmId() {
        return alarmId;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public long[] getParallelAlarms() {
        return parallelAlarms;
    }

    public boolean isSnoozed() {
        return isSnoozed;
    }

    public void setAlarmId(long alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setParallelAlarms(long[] parallelAlarms) {
        this.parallelAlarms = parallelAlarms;
    }

    public void setSnoozed(boolean isSnoozed) {
        this.isSnoozed = isSnoozed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(alarmTime);
        dest.writeLong(alarmId);
        dest.writeByte((byte) (isSnoozed ? 1 : 0));
        dest.writeLongArray(parallelAlarms);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AlarmStatus that = (AlarmStatus) o;

        if (alarmTime != that.alarmTime) return false;
        if (alarmId != that.alarmId) return false;
        if (isSnoozed != that.isSnoozed) return false;
        // Arrays.equals compares contents, and two null arrays are equal, so two inactive statuses
        // built separately compare equal.
        return Arrays.equals(parallelAlarms, that.parallelAlarms);

    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XOR of its halves. Arrays.hashCode follows element
        // contents, which keeps the hash consistent with equals.
        int result = (int) (alarmTime ^ (alarmTime >>> 32));
        result = 31 * result + (int) (alarmId ^ (alarmId >>> 32));
        result = 31 * result + (isSnoozed ? 1 : 0);
        result = 31 * result + Arrays.hashCode(parallelAlarms);
        return result;
    }

}
