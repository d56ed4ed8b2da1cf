/*
 * Carries the summary figures of one day between Android components as a Parcelable: day of week,
 * sleep time, quality, its percentage, sleep debt and UTC start. writeToParcel and the parcel
 * constructor share a field order that differs from the declaration order. The quality enum is
 * sent as its ordinal, with -1 marking a missing value.
 */
package com.brivirel.gm.data.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DaySummary implements Parcelable {

    public static final Creator<DaySummary> CREATOR = new Creator<DaySummary>() {
        @Override
        public DaySummary createFromParcel(Parcel in) {
            return new DaySummary(in);
        }

        @Override
        public DaySummary[] newArray(int size) {
            return new DaySummary[size];
        }
    };

    private int dayOfWeek;
    private long sleepTime;
    private int sleepQualityInPercentages;
    private SleepQuality sleepQuality;
    private int sleepDebt;
    private long startInUtc;

    public DaySummary() {
    }

    /**
     * The reads follow writeToParcel exactly: day, sleep time, debt, start, percentage, then
     * quality. Swapping the int and long reads would misread every field after them.
     */
    protected DaySummary(Parcel in) {
        dayOfWeek = in.readInt();
        sleepTime = in.readLong();
        sleepDebt = in.readInt();
        startInUtc = in.readLong();
        sleepQualityInPercentages = in.readInt();
        // -1 marks a missing sleep quality
        final int poi = in.readInt();
        if (poi != -1) {
            // The stored ordinal indexes the current SleepQuality constants, so reordering that
            // enum changes what a parcelled value decodes to.
            sleepQuality = SleepQuality.values()[poi];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getSleepDebt() {
        return sleepDebt;
    }

    public SleepQuality getSleepQuality() {
        return sleepQuality;
    }

    public int getSleepQualityInPercentages() {
        return sleepQualityInPercentages;
    }

    public long getSleepTime() {
        return sleepTime;
    }

    public long getStartInUtc() {
        return startInUtc;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setSleepDebt(int sleepDebt) {
        this.sleepDebt = sleepDebt;
    }

    public void setSleepQuality(SleepQuality sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    public void setSleepQualityInPercentages(int sleepQualityInPercentages) {
        this.sleepQualityInPercentages = sleepQualityInPercentages;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setStartInUtc(long startInUtc) {
        this.startInUtc = startInUtc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dayOfWeek);
        dest.writeLong(sleepTime);
        dest.writeInt(sleepDebt);
        dest.writeLong(startInUtc);
        dest.writeInt(sleepQualityInPercentages);
        // A null quality is written as -1 so that the reader can restore it as null instead of
        // indexing the enum.
        if (sleepQuality != null) {
            dest.writeInt(sleepQuality.ordinal());
        } else {
            dest.writeInt(-1);
        }
    }
}
