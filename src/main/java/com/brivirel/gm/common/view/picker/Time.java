/*
 * Holds an hour, a minute, an AM flag and a 24-hour flag as plain fields with getters and setters,
 * with no range checks or conversion between the two formats.
 */
package com.brivirel.gm.common.view.picker;

public class Time {
    private int hour;
    /**
     * Stored separately from hour; nothing here ties the two together.
     */
    private boolean am;
    private int minute;
    private boolean format24;

    public int getHour() {
        return this.hour;
    }

    public void setAmPm(boolean am) {
        this.am = am;
    }

    public boolean is24Format() {
        return this.format24;
    }

    public boolean isAm() {
        return this.am;
    }

    public void setIs24Format(boolean b) {
        this.format24 = b;
    }

    public int getMinute() {
        return this.minute;
    }

    public void setHour(int value) {
        this.hour = value;
    }

    public void setMinute(int value) {
        this.minute = value;
    }
}
