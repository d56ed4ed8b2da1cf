/*
 * Value object for one stored position fix, mirroring the nine columns of the `location` table. It
 * is built either from raw column values when rows are read back, or from an Android Location when
 * a new fix is captured; it has getters only, so its fields never change after construction.
 */
package com.brivirel.geo.db;

import android.location.Location;

public class SdkLocation {

    /**
     * Row primary key; from a Location it is getTime(), so two fixes reported at the same time
     * collapse to one stored row.
     */
    private long timestamp;

    private float accuracy;
    private double altitude;
    private float bearing;
    private double latitude;
    private double longitude;
    private String provider;
    private float speed;
    private boolean foreground;

    // Entity constructor
    public SdkLocation(long timestamp, float accuracy, double altitude, float bearing,
            double latitude, double longitude, String provider, float speed, boolean foreground) {

        this.timestamp = timestamp;
        this.accuracy = accuracy;
        this.altitude = altitude;
        this.bearing = bearing;
        this.latitude = latitude;
        this.longitude = longitude;
        this.provider = provider;
        this.speed = speed;
        this.foreground = foreground;
    }

    public SdkLocation(Location location, boolean foreground) {
        this.timestamp = location.getTime();
        this.accuracy = location.getAccuracy();
        this.altitude = location.getAltitude();
        this.bearing = location.getBearing();
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        // getProvider may return null, which is kept here and written as SQL NULL.
        this.provider = location.getProvider();
        this.speed = location.getSpeed();
        this.foreground = foreground;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getBearing() {
        return bearing;
    }

    public boolean getForeground() {
        return foreground;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvider() {
        return provider;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
