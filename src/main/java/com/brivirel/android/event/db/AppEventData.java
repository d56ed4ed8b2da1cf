package com.brivirel.android.event.db;

/**
 * A row of app_events_data: one parameter of a registered event, its value as text.
 */
public class AppEventData {

    public final String eventId;
    public final String key;
    public final String value;

    public AppEventData(String eventId, String key, String value) {
        this.eventId = eventId;
        this.key = key;
        this.value = value;
    }
}
