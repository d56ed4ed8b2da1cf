/*
 * Maps each content_info row, keyed by web URL, to a local page file, a last update time, an ETag,
 * a type and a version.
 */
package com.brivirel.android.web.internal.db.content

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.File
import java.util.Date

@Entity(
    tableName = "content_info",
)
/**
 * The file and update_time columns hold a path string and epoch milliseconds through the
 * converters registered on DatabaseApi.
 */
internal data class ContentInfoData(
    @PrimaryKey
    @ColumnInfo(name = "web_url", index = true)
    var webUrl: String,
    @ColumnInfo(name = "file")
    var localPageFile: File?,
    @ColumnInfo(name = "update_time")
    var lastUpdateTime: Date?,
    @ColumnInfo(name = "etag")
    var eTag: String?,
    @ColumnInfo(name = "type")
    var type: String,
    @ColumnInfo(name = "version")
    var version: String,
)
