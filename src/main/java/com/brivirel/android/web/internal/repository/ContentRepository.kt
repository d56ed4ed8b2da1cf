/*
 * Wraps a local database and a network client behind suspend calls, converting between ContentInfo
 * models and stored rows through ContentInfoConverter. Each call catches any Throwable, so reads
 * fall back to null or an empty list and writes fail without signalling. Database change events
 * are passed on to the optional listener.
 */
package com.brivirel.android.web.internal.repository

import android.app.Application
import com.brivirel.android.web.ContentInfo
import com.brivirel.android.web.internal.db.DbManager
import com.brivirel.android.web.internal.network.NetworkManager
import com.brivirel.android.web.internal.repository.converter.ContentInfoConverter

internal class ContentRepository(
    app: Application,
    private val contentInfoDataListener: ContentInfoDataListener? = null,
) {

    /**
     * The anonymous listener relays DbManager change events to the outer listener; when that is
     * null the event is dropped.
     */
    private val dbManager = DbManager(
        app, object : DbManager.ContentInfoDataListener {
            override fun onContentInfoDataChanged() {
                contentInfoDataListener?.onContentInfoDataChanged()
            }
        }
    )
    private val networkManager = NetworkManager()

    suspend fun deleteContentInfo(webUrl: List<String>) {
        try {
            dbManager.contentInfoDataDao.delete(webUrl)
        } catch (e: Throwable) {
        }
    }

    /**
     * A null result covers both a failed request and a null ETag, so callers cannot tell them
     * apart.
     */
    suspend fun getETag(webUrl: String): String? = try {
        networkManager.requestETag(webUrl)
    } catch (e: Throwable) {
        null
    }

    /**
     * Mapping runs after the try, so an exception from toModel is not caught here.
     */
    suspend fun readAllContentInfo(): List<ContentInfo> = try {
        dbManager.contentInfoDataDao.readAll()
    } catch (e: Throwable) {
        emptyList()
    }.map { ContentInfoConverter.toModel(it) }

    suspend fun readAllContentInfoByType(type: String): List<ContentInfo> = try {
        dbManager.contentInfoDataDao.readAllByType(type)
    } catch (e: Throwable) {
        emptyList()
    }.map { ContentInfoConverter.toModel(it) }

    suspend fun readContentInfo(webUrl: String): ContentInfo? = try {
        dbManager.contentInfoDataDao.read(webUrl)
    } catch (e: Throwable) {
        null
    }?.let { ContentInfoConverter.toModel(it) }

    suspend fun saveContentInfo(contentInfo: ContentInfo) {
        try {
            // Conversion with toDb sits inside the try, so its failures are swallowed as well.
            dbManager.contentInfoDataDao.update(ContentInfoConverter.toDb(contentInfo))
        } catch (e: Throwable) {
        }
    }

    interface ContentInfoDataListener {

        fun onContentInfoDataChanged()
    }
}
