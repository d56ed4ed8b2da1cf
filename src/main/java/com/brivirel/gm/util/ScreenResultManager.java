/*
 * Passes one-shot results between screens through an in-memory map: put stores a value under a
 * name, and pop takes it out.
 */
package com.brivirel.gm.util;

import java.util.HashMap;
import java.util.Map;

public class ScreenResultManager {

    public static final String LOCATION_PERMISSION = "location_permission";
    public static final String ALARM_DAYS = "alarmDays";
    public static final String ALARM_SOUND = "alarmSound";

    private Map values = new HashMap<>();

    public Object pop(String name)
    {
        Object value = values.get(name);
        // Removing the entry means a result is read only once; a key stored with a null value
        // returns null and stays in the map.
        if (value != null) {
            values.remove(name);
        }
        return value;
    }

    public void put(String name, Object value)
    {
        values.put(name, value);
    }

}
