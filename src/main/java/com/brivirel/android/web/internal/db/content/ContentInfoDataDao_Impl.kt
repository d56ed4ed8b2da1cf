/*
 * Reads and writes content_info rows on Room's database. Reads go through query, which binds every
 * argument as a string, walks the cursor and maps each row with read. Writes compile a statement
 * or use the insertion adapter inside runInTransaction. The two converters turn the entity's file
 * and date into the path and number kept in the file and update_time columns, and back again.
 */
package com.brivirel.android.web.internal.db.content

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.brivirel.android.web.internal.db.converter.DateConverter
import com.brivirel.android.web.internal.db.converter.FileConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Room data access for content_info; files are stored as their paths and dates as epoch
 * milliseconds. Each call runs on the IO dispatcher, each write in its own transaction.
 */
internal class ContentInfoDataDao_Impl(private val db: RoomDatabase) : ContentInfoDataDao() {

    private val dateConverter = DateConverter()
    private val fileConverter = FileConverter()

    /**
     * INSERT OR REPLACE on the web_url key makes each insert an upsert: a second insert for the
     * same url replaces the whole row.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<ContentInfoData>(db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `content_info` (`web_url`,`file`,`update_time`,`etag`,`type`,`version`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ContentInfoData) {
            statement.bindString(1, entity.webUrl)
            // Bind indexes are 1-based and follow the column list order; a null from a converter,
            // or a null etag, binds SQL NULL.
            fileConverter.toPath(entity.localPageFile)?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
            dateConverter.toTimestamp(entity.lastUpdateTime)?.let { statement.bindLong(3, it) } ?: statement.bindNull(3)
            entity.eTag?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
            statement.bindString(5, entity.type)
            statement.bindString(6, entity.version)
        }
    }

    private fun query(sql: String, vararg args: String): List<ContentInfoData> {
        // Pooled query object that must be released, which the finally block does after the cursor
        // is closed.
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        // Arguments bind from index 1, so a single url fills the one ? at index 1.
        args.forEachIndexed { index, arg -> statement.bindString(index + 1, arg) }
        val cursor = db.query(statement)
        try {
            // cursor.count presizes the list to the number of rows.
            val result = ArrayList<ContentInfoData>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(read(cursor))
            }
            return result
        } finally {
            cursor.close()
            statement.release()
        }
    }

    private fun read(cursor: Cursor): ContentInfoData {
        // Finds each column by name, throwing if it is absent, and maps SQL NULL to null; the !!
        // below rely on web_url, type and version being NOT NULL in the table.
        fun string(column: String) = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
        val updateTime = cursor.getColumnIndexOrThrow("update_time")
        return ContentInfoData(
            webUrl = string("web_url")!!,
            localPageFile = fileConverter.fromPath(string("file")),
            lastUpdateTime = dateConverter.fromTimestamp(if (cursor.isNull(updateTime)) null else cursor.getLong(updateTime)),
            eTag = string("etag"),
            type = string("type")!!,
            version = string("version")!!,
        )
    }

    override suspend fun read(webUrl: String): ContentInfoData? = withContext(Dispatchers.IO) {
        // web_url is the primary key, so at most one row matches; null when none does.
        query("SELECT * FROM content_info WHERE web_url = ?", webUrl).firstOrNull()
    }

    override suspend fun readAll(): List<ContentInfoData> = withContext(Dispatchers.IO) {
        query("SELECT * FROM content_info")
    }

    override suspend fun readAllByType(type: String): List<ContentInfoData> = withContext(Dispatchers.IO) {
        query("SELECT * FROM content_info WHERE type = ?", type)
    }

    override suspend fun delete(webUrl: List<String>) = withContext(Dispatchers.IO) {
        // One placeholder per url, e.g. ["a", "b"] gives IN (?,?), bound in list order below.
        val sql = "DELETE FROM content_info WHERE web_url IN (${webUrl.joinToString(",") { "?" }})"
        db.runInTransaction {
            // use closes the compiled statement after the delete, even when it throws.
            db.compileStatement(sql).use { statement ->
                webUrl.forEachIndexed { index, url -> statement.bindString(index + 1, url) }
                statement.executeUpdateDelete()
            }
        }
    }

    override suspend fun update(contentInfoData: ContentInfoData) = withContext(Dispatchers.IO) {
        // Upserts through the insertion adapter, so an existing row for the same url is replaced.
        db.runInTransaction { insertionAdapter.insert(contentInfoData) }
    }
}
