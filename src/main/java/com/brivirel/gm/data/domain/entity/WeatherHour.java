/*
 * Mutable holder for one hour of weather data: a numeric code, a temperature, a wind speed, a
 * timestamp, sunrise and sunset times, a timezone offset, an id and a flag for the current hour.
 * Plain getters and setters read and write each field without checks.
 */
package com.brivirel.gm.data.domain.entity;

public class WeatherHour {
    private int code;
    /**
     * Marks the entry set through setCurrent; nothing in this class keeps only one entry flagged.
     */
    private boolean isCurrent;
    /**
     * Stored as a double; this class does no unit conversion.
     */
    private double tempF;
    private long timestamp;
    private double windSpeed;
    private int id;
    /**
     * sunRise and sunSet are longs like timestamp, while timezoneOffset is an int.
     */
    private long sunRise;
    private long sunSet;
    private int timezoneOffset;

    public int getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public long getSunRise() {
        return sunRise;
    }

    public long getSunSet() {
        return sunSet;
    }

    public double getTempF() {
        return tempF;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTimezoneOffset() {
        return timezoneOffset;
    }

    public double getWindSpeed() {
        return windSpeed;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSunRise(long sunRise) {
        this.sunRise = sunRise;
    }

    public void setSunSet(long sunSet) {
        this.sunSet = sunSet;
    }

    public void setTempF(double tempF) {
        this.tempF = tempF;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimezoneOffset(int timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public void setWindSpeed(double windSpeed) {
        this.windSpeed = windSpeed;
    }
}
