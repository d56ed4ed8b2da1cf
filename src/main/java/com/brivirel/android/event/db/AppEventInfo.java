package com.brivirel.android.event.db;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of app_events: one per event id, when it was first and last registered and how often.
 * Its data rows travel with it but are stored apart, in app_events_data.
 */
public class AppEventInfo {

    public final String id;
    public long created;
    public long updated;
    public int count;

    private List<AppEventData> data = new ArrayList<>();

    public AppEventInfo(String id) {
        this(id, System.currentTimeMillis(), System.currentTimeMillis(), 1);
    }

    AppEventInfo(String id, long created, long updated, int count) {
        this.id = id;
        this.created = created;
        this.updated = updated;
        this.count = count;
    }

    public List<AppEventData> getData() {
        return data;
    }

    public AppEventInfo setData(List<AppEventData> data) {
        this.data = data;
        return this;
    }

    /**
     * Takes over the stored row's first registration and adds its count to this one.
     */
    void mergeWith(AppEventInfo stored) {
        created = stored.created;
        count += stored.count;
    }
}
