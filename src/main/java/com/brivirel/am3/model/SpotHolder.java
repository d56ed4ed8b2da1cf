/*
 * A parcelable that pairs a spot name and type with the Spot itself. Fields are written and read
 * in the same order: the name, the type ordinal (-1 for null), then the nested Spot, which Spot's
 * own CREATOR rebuilds.
 */
package com.brivirel.am3.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SpotHolder implements Parcelable {

    public static final Parcelable.Creator<SpotHolder> CREATOR = new Parcelable.Creator<SpotHolder>() {
        @Override
        public SpotHolder createFromParcel(Parcel in) {
            return new SpotHolder(in);
        }

        @Override
        public SpotHolder[] newArray(int size) {
            return new SpotHolder[size];
        }
    };

    private String name;
    private SpotType type;
    private Spot spot;

    private SpotHolder(Parcel in) {
        name = in.readString();
        int tmpType = in.readInt();
        // -1 restores a null type; any other value indexes SpotType.values().
        type = tmpType == -1 ? null : SpotType.values()[tmpType];
        spot = in.readParcelable(Spot.class.getClassLoader());
    }

    public SpotHolder(String name, SpotType type, Spot spot) {
        this.name = name;
        this.type = type;
        this.spot = spot;
    }

    public String getName() {
        return name;
    }

    public SpotType getType() {
        return type;
    }

    public Spot getSpot() {
        return spot;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type == null ? -1 : type.ordinal());
        // The nested spot goes last to match the constructor's read order; a null spot is written
        // and read back as null.
        dest.writeParcelable(spot, flags);
    }
}
