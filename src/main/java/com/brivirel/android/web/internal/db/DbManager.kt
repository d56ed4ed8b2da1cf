/*
 * Builds the content database lazily and exposes its DAO. Every invalidation of content_info is
 * forwarded to an optional listener, so callers can react to writes made through the DAO.
 */
package com.brivirel.android.web.internal.db

import android.app.Application
import androidx.room.InvalidationTracker
import androidx.room.Room
import com.brivirel.android.web.internal.db.content.ContentInfoDataDao

internal class DbManager(
    app: Application,
    private val listener: ContentInfoDataListener? = null
) {
    /**
     * Nothing is opened until contentInfoDataDao is first read, and the observer is attached once,
     * right after the build.
     */
    private val database by lazy {
        Room.databaseBuilder(
            app,
            DatabaseApi::class.java,
            DatabaseApi.DATABASE_NAME
        ).build().apply {
            // Notify the listener whenever the content_info table changes
            invalidationTracker.addObserver(object : InvalidationTracker.Observer("content_info") {
                override fun onInvalidated(tables: Set<String>) {
                    listener?.onContentInfoDataChanged()
                }
            })
        }
    }

    private fun openDatabase(): DatabaseApi = database

    val contentInfoDataDao: ContentInfoDataDao by lazy { openDatabase().contentInfoDataDao() }

    interface ContentInfoDataListener {
        fun onContentInfoDataChanged()
    }
}
