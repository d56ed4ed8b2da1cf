/*
 * Reads content_info rows by URL, by type or all at once, deletes rows by a list of URLs, and
 * writes single rows; every call suspends.
 */
package com.brivirel.android.web.internal.db.content

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal abstract class ContentInfoDataDao {
    @Query("SELECT * FROM content_info WHERE web_url = :webUrl")
    abstract suspend fun read(webUrl: String): ContentInfoData?

    @Query("SELECT * FROM content_info")
    abstract suspend fun readAll(): List<ContentInfoData>

    @Query("SELECT * FROM content_info WHERE type = :type")
    abstract suspend fun readAllByType(type: String): List<ContentInfoData>

    @Query("DELETE FROM content_info WHERE web_url IN (:webUrl)")
    abstract suspend fun delete(webUrl: List<String>)

    /**
     * REPLACE makes this an upsert: a row whose web_url already exists is deleted and the new one
     * is inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun update(contentInfoData: ContentInfoData)
}
