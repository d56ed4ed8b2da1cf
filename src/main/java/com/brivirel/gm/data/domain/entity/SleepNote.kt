/*
 * Holds a sleep note's id, resource and custom names, sort position and optional average quality,
 * and moves them through an Android Parcel. The Parcel constructor must read the fields in the
 * same order that writeToParcel writes them. CREATOR is the field Android looks up by that name,
 * and it rebuilds instances through that constructor.
 */
package com.brivirel.gm.data.domain.entity

import android.os.Parcel
import android.os.Parcelable

class  SleepNote : Parcelable{
    var sleepNoteId: Long = 0
    var resourceIdName: String? = null
    var customName: String? = null
    var sortIndex =  -1
    var avgQuality: Int? = null

    constructor(){}

    constructor(parcel: Parcel) {
        sleepNoteId = parcel.readLong()
        resourceIdName = parcel.readString()
        customName = parcel.readString()
        sortIndex = parcel.readInt()
        // -1 marks a missing average quality
        val readInt = parcel.readInt()
        avgQuality = if (readInt != -1) readInt else null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(sleepNoteId)
        parcel.writeString(resourceIdName)
        parcel.writeString(customName)
        parcel.writeInt(sortIndex)
        // A real average quality of -1 comes back as null after a round trip, because -1 is the
        // value written for null.
        parcel.writeInt(avgQuality ?: -1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SleepNote> = object : Parcelable.Creator<SleepNote> {
            override fun createFromParcel(parcel: Parcel): SleepNote {
                return SleepNote(parcel)
            }

            override fun newArray(size: Int): Array<SleepNote?> {
                return arrayOfNulls(size)
            }
        }
    }
}
