/*
 * Stores a set of weekdays as seven booleans, with day numbers 1 to 7 mapping to array indices 0
 * to 6. It converts to and from an int bit mask, can be passed in a Parcel, and iterates as day
 * and value pairs. The int constructor and getBitDays are inverses for the low seven bits.
 * writeToParcel and the Parcel constructor both use a seven-element boolean array. The iterator
 * reads the live array, so changes made during iteration show up in later entries.
 */
package com.brivirel.gm.data.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class WeekDays implements Parcelable, Iterable<WeekDays.Entry> {

    private static final int DAYS_COUNT = 7;
    /**
     * Always length DAYS_COUNT; every constructor allocates or copies a seven-element array.
     */
    private boolean[] days;

    public WeekDays() {
        days = new boolean[DAYS_COUNT];
    }

    // Bit i of the mask marks the day at index i
    public WeekDays(int days) {
        this();
        for (int i = 0; i < DAYS_COUNT; i++) {
            // Only bits 0 to 6 are read, so higher bits are ignored; 5 (binary 101) sets days 1
            // and 3.
            this.days[i] = ((days >> i) & 1) == 1;
        }
    }

    protected WeekDays(Parcel in) {
        days = new boolean[DAYS_COUNT];
        // readBooleanArray fills the preallocated array and requires the parceled length to equal
        // 7.
        in.readBooleanArray(days);
    }

    public WeekDays(WeekDays weekDays) {
        this();
        if (weekDays != null) {
            // Copies the source's array, so set on either object leaves the other as it is. A
            // null source gives no days set.
            days = weekDays.days.clone();
        }
    }

    // Days are numbered from 1, array indices from 0
    public int dayByIndex(int i) {
        return i + 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        WeekDays weekDays = (WeekDays) o;

        // Equality and hashCode both depend only on the array contents, so two sets with the same
        // days are equal and hash alike.
        return Arrays.equals(days, weekDays.days);
    }

    /**
     * Takes a day number from 1 to 7; 0 or 8 gives index -1 or 7 and throws
     * ArrayIndexOutOfBoundsException.
     */
    public boolean get(int day) {
        return days[indexByDay(day)];
    }

    /**
     * Sets bit i for each true index i. For example, days 1 and 3 give 1 | 4 = 5, and new
     * WeekDays(5) rebuilds the same set. The result is between 0 and 127.
     */
    public int getBitDays() {
        int res = 0;
        for (int i = 0; i < days.length; i++) {
            if (days[i]) {
                res = res | (1 << i);
            }

        }
        return res;
    }

    public int getTrueCount() {
        int count = 0;
        for (boolean day : days) {
            if (day) {
                count++;
            }
        }
        return count;
    }

    public boolean hasTrueDays() {
        for (boolean day : days) {
            if (day) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(days);
    }

    public int indexByDay(int day) {
        return day - 1;
    }

    @NonNull
    @Override
    public Iterator<Entry> iterator() {
        return new WeekDayIterator(this);
    }

    public void set(int day, boolean value) {
        days[indexByDay(day)] = value;
    }

    /**
     * A null or empty list changes nothing, and a repeated day is simply set twice. A null element
     * fails when it is unboxed, and a day outside 1 to 7 throws as in set(int, boolean).
     */
    public void set(List<Integer> dayList, boolean value) {
        if (dayList != null && !dayList.isEmpty()) {
            for (Integer day : dayList) {
                days[indexByDay(day)] = value;
            }
        }
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes the array together with its length, which the Parcel constructor checks on
        // reading.
        dest.writeBooleanArray(days);
    }

    /**
     * One step of iteration: a day number from 1 to 7 and whether that day is set.
     */
    public static class Entry {
        public boolean value;

        public int day;
    }

    public static class WeekDayIterator implements Iterator<WeekDays.Entry> {
        private WeekDays set;
        /**
         * Starts before index 0, so the first next() moves to index 0 and yields day 1.
         */
        private int position = -1;

        public WeekDayIterator(WeekDays set) {
            this.set = set;
        }

        @Override
        public boolean hasNext() {
            // True while position is below 6, so exactly seven entries come out, for days 1 to 7.
            return position < DAYS_COUNT - 1;
        }

        @Override
        public Entry next() {
            // Past the last day, this returns null instead of throwing.
            if (!hasNext()) {
                return null;
            }
            position++;
            Entry entry = new Entry();
            // Reads the set's current array rather than a snapshot, so changes made during
            // iteration are seen.
            entry.value = getDaysArray(set)[position];
            entry.day = set.dayByIndex(position);
            return entry;
        }
    }

    public static final Creator<WeekDays> CREATOR = new Creator<WeekDays>() {
        @Override
        public WeekDays createFromParcel(Parcel in) {
            return new WeekDays(in);
        }

        @Override
        public WeekDays[] newArray(int size) {
            return new WeekDays[size];
        }
    };

    /**
     * Returns the internal array itself, so writes through it change the set.
     */
    static boolean[] getDaysArray(WeekDays set) {
        return set.days;
    }
}
