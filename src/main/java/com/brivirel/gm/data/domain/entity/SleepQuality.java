/*
 * Sleep-quality ratings, each with a display name and a numeric value: NONE 0, POOR 1, GOOD 2,
 * GREAT 3. Declaration order differs from value order, so ordinal() does not rank quality.
 */
package com.brivirel.gm.data.domain.entity;

public enum SleepQuality {
    NONE("None", 0),
    GREAT("Great", 3),
    GOOD("Good", 2),
    POOR("Poor", 1);

    private int value;
    private String name;

    SleepQuality(String name, int value) {
        this.value = value;
        this.name = name;
    }

    /**
     * Exact, case-sensitive match on the display name; null or an unknown name gives NONE.
     */
    public static SleepQuality fromName(String name) {
        for (SleepQuality sleepQuality : SleepQuality.values()) {
            if(sleepQuality.name.equals(name)) {
                return sleepQuality;
            }
        }
        return NONE;
    }

    /**
     * For example, 2 gives GOOD; any value outside 0 to 3 falls back to NONE, the same as 0.
     */
    public static SleepQuality fromValue(int value) {
        for (SleepQuality sleepQuality : SleepQuality.values()) {
            if(sleepQuality.value == value) {
                return sleepQuality;
            }
        }
        return NONE;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
