/*
 * Carries a MusicTrack through a Parcel: writeToParcel writes nine fields in a fixed order, and
 * CREATOR rebuilds the track with the Parcel constructor, which reads them back in that same
 * order. Booleans travel as one byte each.
 */
package com.brivirel.gm.data.impl.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivirel.gm.data.domain.entity.MusicTrack;

/**
 * A MusicTrack that can travel in a Bundle, e.g. as the selected tracks of the music picker.
 */
public class MusicTrackParcelable extends MusicTrack implements Parcelable {

    public MusicTrackParcelable() {
    }

    /**
     * Reads must follow writeToParcel's order and types exactly.
     */
    protected MusicTrackParcelable(Parcel in) {
        setId(in.readLong());
        setPath(in.readString());
        setArtist(in.readString());
        setTrackName(in.readString());
        setImagePath(in.readString());
        setOrder(in.readInt());
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        setPremiumTrack(in.readByte() != 0);
        setResourceIdName(in.readString());
        setTemporaryFile(in.readByte() != 0);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeString(getPath());
        dest.writeString(getArtist());
        dest.writeString(getTrackName());
        dest.writeString(getImagePath());
        dest.writeInt(getOrder());
        dest.writeByte((byte) (isPremiumTrack() ? 1 : 0));
        dest.writeString(getResourceIdName());
        dest.writeByte((byte) (isTemporaryFile() ? 1 : 0));
    }

    /**
     * Android's Parcelable contract looks this static field up by the name CREATOR; newArray
     * supplies typed arrays when lists of tracks are unparceled.
     */
    public static final Creator<MusicTrackParcelable> CREATOR = new Creator<MusicTrackParcelable>() {
        @Override
        public MusicTrackParcelable createFromParcel(Parcel in) {
            return new MusicTrackParcelable(in);
        }

        @Override
        public MusicTrackParcelable[] newArray(int size) {
            return new MusicTrackParcelable[size];
        }
    };
}
