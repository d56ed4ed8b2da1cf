/*
 * Pairs each sleep timer kind with an int code: Music with 0 and Noise with 1.
 */
package com.brivirel.gm.settings.adapter;

public enum SleepTimerType {
    Music(0),
    Noise(1);

    private int value;

    SleepTimerType(int value) {
        this.value = value;
    }

    /**
     * Any other code, such as 2, gives null.
     */
    public static SleepTimerType fromPrefValue(int type) {
        if (type == Noise.value) {
            return Noise;
        } else if (type == Music.value) {
            return Music;
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
