package com.brivirel.android.event.db;

import androidx.room.RoomDatabase;

/**
 * The analytics_sdk.db database: every app event the state manager registered, with its data.
 */
public abstract class AnalyticsDatabase extends RoomDatabase {

    public abstract AppEventStorage appEventDao();
}
