/*
 * Describes an ad spot: its type, name, enabled flag, per-spot configs and session, with static
 * helpers that derive a key and a full name from a type and a name. Only enabled, key, name and
 * type are parceled, so items and session are null on a spot rebuilt from a Parcel. The type is
 * written as its enum ordinal, with -1 standing for null.
 */
package com.brivirel.am3.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Spot implements Parcelable {

    public static final Parcelable.Creator<Spot> CREATOR = new Parcelable.Creator<Spot>() {
        public Spot createFromParcel(Parcel in) {
            return new Spot(in);
        }

        public Spot[] newArray(int size) {
            return new Spot[size];
        }
    };

    private List<SpotConfig> items;

    private boolean enabled;
    private String key;
    private String name;
    private SpotType type;
    private Session session;

    public Spot() {
    }

    protected Spot(Parcel in) {
        this.enabled = in.readByte() != 0;
        this.key = in.readString();
        this.name = in.readString();
        int tmpType = in.readInt();
        // Any value other than -1 indexes SpotType.values(), so reordering the SpotType constants
        // changes how existing parcels decode.
        this.type = tmpType == -1 ? null : SpotType.values()[tmpType];
    }

    /**
     * An AUTO type gives the bare db value whatever the name; other types append the name with no
     * separator. Type must be non-null or getDbValue throws.
     */
    public static String buildKey(SpotType type, String name) {
        if (type == SpotType.AUTO) {
            return type.getDbValue();
        }
        return type.getDbValue() + name;
    }

    public static String buildFullName(SpotType type, String name) {
        // A null name yields only the db value; otherwise a colon separates the db value from the
        // name.
        if (name != null) {
            return type.getDbValue() + ":" + name;
        } else {
            return type.getDbValue();
        }
    }

    public List<SpotConfig> getItems() {
        return items;
    }

    public Session getSession() {
        return session;
    }

    public String getKey() {
        // The key is computed once and cached, so a later setName or setType does not change it.
        // An unparceled spot keeps the key that was written.
        if (key == null) {
            key = buildKey(getType(), getName());
        }
        return key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFullName() {
        return buildFullName(type, name);
    }

    public String getName() {
        return name;
    }

    public SpotType getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setItems(List<SpotConfig> items) {
        this.items = items;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(SpotType type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: enabled byte, key, name, then type
        // ordinal.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.key);
        dest.writeString(this.name);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    }
}
