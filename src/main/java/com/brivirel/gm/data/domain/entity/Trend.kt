/*
 * Summarises sleep over one period of a given type (day, week, month or all) and moves it through
 * a Parcel. The summary holds quality, time asleep, sleep debt, bed and wake times and a nested
 * SleepPhases. writeToParcel and the Parcel constructor must keep the same field order. Note that
 * position is written after the times even though it is declared earlier, and sleepPhases comes
 * last as a nested Parcelable.
 */
package com.brivirel.gm.data.domain.entity

import android.os.Parcel
import android.os.Parcelable

class Trend() : Parcelable {
    var trendType = DAY_TRENDS_TYPE
    var position = -1
    var sleepPhases = SleepPhases()

    var startDate: Long = 0
    var sleepQualityInPercentages = 0
    var timeAsleep: Long = 0
    var sleepDebt: Long = 0
    var wentToBed: Long = 0
    var wakeUp: Long = 0

    constructor(parcel: Parcel) : this() {
        trendType = parcel.readInt()
        startDate = parcel.readLong()
        sleepQualityInPercentages = parcel.readInt()
        timeAsleep = parcel.readLong()
        sleepDebt = parcel.readLong()
        wentToBed = parcel.readLong()
        wakeUp = parcel.readLong()
        position = parcel.readInt()
        // The !! throws if the nested phases read back as null. writeToParcel writes the non-null
        // sleepPhases property, so a parcel it produced holds a value here.
        sleepPhases = parcel.readParcelable(SleepPhases::class.java.classLoader)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(trendType)
        parcel.writeLong(startDate)
        parcel.writeInt(sleepQualityInPercentages)
        parcel.writeLong(timeAsleep)
        parcel.writeLong(sleepDebt)
        parcel.writeLong(wentToBed)
        parcel.writeLong(wakeUp)
        parcel.writeInt(position)
        parcel.writeParcelable(sleepPhases, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val DAY_TRENDS_TYPE = 1
        const val WEEK_TRENDS_TYPE = 2
        const val MONTH_TRENDS_TYPE = 3
        const val ALL_TRENDS_TYPE = 4

        @JvmField
        val CREATOR: Parcelable.Creator<Trend> = object : Parcelable.Creator<Trend> {
            override fun createFromParcel(parcel: Parcel): Trend {
                return Trend(parcel)
            }

            override fun newArray(size: Int): Array<Trend?> {
                return arrayOfNulls(size)
            }
        }
    }
}
