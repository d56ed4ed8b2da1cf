/*
 * Holds four phase durations (awake, lite, deep and no data) as plain ints and moves them through
 * a Parcel. The Parcel constructor reads the four values in the same order that writeToParcel
 * writes them. Changing the order on only one side would swap durations. Trend embeds an instance
 * and writes it as a nested Parcelable.
 */
package com.brivirel.gm.data.domain.entity

import android.os.Parcel
import android.os.Parcelable

class SleepPhases() : Parcelable {
    var awakeDuration = 0
    var liteDuration = 0
    var deepDuration = 0
    var noDataDuration = 0

    constructor(parcel: Parcel) : this() {
        awakeDuration = parcel.readInt()
        liteDuration = parcel.readInt()
        deepDuration = parcel.readInt()
        noDataDuration = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(awakeDuration)
        parcel.writeInt(liteDuration)
        parcel.writeInt(deepDuration)
        parcel.writeInt(noDataDuration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SleepPhases> = object : Parcelable.Creator<SleepPhases> {
            override fun createFromParcel(parcel: Parcel): SleepPhases {
                return SleepPhases(parcel)
            }

            override fun newArray(size: Int): Array<SleepPhases?> {
                return arrayOfNulls(size)
            }
        }
    }
}
