/*
 * Room database holding location rows, reached through its single DAO.
 */
package com.brivirel.geo.db;

import androidx.room.RoomDatabase;

public abstract class SdkDatabase extends RoomDatabase {

    public static final String NAME = "geosdk.db";

    public abstract SdkLocationDao locationDao();

}
