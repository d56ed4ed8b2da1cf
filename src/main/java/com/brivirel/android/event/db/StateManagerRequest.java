package com.brivirel.android.event.db;

/**
 * A question to the state manager: an SQL count over the stored app events, true when it counts any.
 */
public class StateManagerRequest {

    private final String query;

    public StateManagerRequest(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
