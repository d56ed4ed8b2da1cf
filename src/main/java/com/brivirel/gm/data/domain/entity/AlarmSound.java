/*
 * Refers to one alarm sound by id, title and path string, with a flag that marks it as built in.
 * It can be built from explicit values, copied from another sound, or rebuilt from a Parcel
 * written by writeToParcel. The parcel order is title, built-in flag, id, path, which differs from
 * the argument order of the four-value constructor.
 */
package com.brivirel.gm.data.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Models a user owned alarm sound reference.
 */
public class AlarmSound implements Parcelable {

    public static final Creator<AlarmSound> CREATOR = new Creator<AlarmSound>() {
        @Override
        public AlarmSound createFromParcel(Parcel in) {
            return new AlarmSound(in);
        }

        @Override
        public AlarmSound[] newArray(int size) {
            return new AlarmSound[size];
        }
    };

    /**
     * Defines sound identifier.
     */
    private long id;

    /**
     * Sound title.
     */
    private String title;

    /**
     * Alarm Sound uri.
     */
    private String path;

    /**
     * Flag marking a built-in sound.
     */
    private boolean isBuiltIn;


    public AlarmSound() {
    }

    /**
     * The arguments come in the order id, path, title, isBuiltIn, which is not the parcel order.
     */
    public AlarmSound(long id, String path, String title, boolean isBuiltIn) {
        this.title     = title;
        this.isBuiltIn = isBuiltIn;
        this.id        = id;
        this.path      = path;
    }

    /**
     * The reads must stay in the order writeToParcel writes: title, flag as an int, id, path.
     */
    protected AlarmSound(Parcel in) {
        title      = in.readString();
        isBuiltIn  = in.readInt() != 0;
        id         = in.readLong();
        path       = in.readString();
    }

    /**
     * All four fields are a long, a boolean and immutable strings, so the copy shares no mutable
     * state with the source. The source must not be null.
     */
    public AlarmSound(AlarmSound sound) {
        title       = sound.title;
        isBuiltIn   = sound.isBuiltIn;
        id          = sound.id;
        path        = sound.path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBuiltIn() {
        return isBuiltIn;
    }

    public void setBuiltIn(boolean isBuiltIn) {
        this.isBuiltIn = isBuiltIn;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // The boolean is written as 1 or 0 because the read side tests the int against 0.
        dest.writeInt(isBuiltIn ? 1 : 0);
        dest.writeLong(id);
        dest.writeString(path);
    }
}
