/*
 * Stands in for the Fetch2 download library (com.tonyodev.fetch2), which no registry serves: the
 * request, download, status and listener types that the help pages' WebStorage names. The downloads
 * themselves run in RxFetch (fetch2rx) through OkHttpDownloader (fetch2okhttp). Own code, written
 * from its callers.
 */
package com.tonyodev.fetch2

import android.content.Context
import com.tonyodev.fetch2core.Extras
import com.tonyodev.fetch2okhttp.OkHttpDownloader

/** A file to fetch from [url] into [file]; one request per url and file, by [id]. */
class Request(val url: String, val file: String) {

    val id: Int = (url + file).hashCode()

    var extras: Extras = Extras(emptyMap())
}

enum class Status {
    NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED
}

enum class Error {
    NONE, REQUEST_NOT_SUCCESSFUL, UNKNOWN
}

/** The state of one enqueued request. */
class Download(val request: Request) {

    val id: Int get() = request.id
    val url: String get() = request.url
    val file: String get() = request.file
    val extras: Extras get() = request.extras

    @Volatile
    var status: Status = Status.NONE

    @Volatile
    var downloaded: Long = 0L

    /** The size the server gives, or -1 while unknown. */
    @Volatile
    var total: Long = -1L

    /** Percent done, or -1 while the size is unknown. */
    val progress: Int get() = if (total > 0) (downloaded * 100 / total).toInt() else -1
}

/** A part of a download; downloads here are fetched in one part. */
interface DownloadBlock

/** Hears what happens to the downloads; each callback does nothing unless overridden. */
abstract class AbstractFetchListener {
    open fun onAdded(download: Download) {}
    open fun onQueued(download: Download, waitingOnNetwork: Boolean) {}
    open fun onWaitingNetwork(download: Download) {}
    open fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int) {}
    open fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {}
    open fun onCompleted(download: Download) {}
    open fun onError(download: Download, error: Error, throwable: Throwable?) {}
    open fun onPaused(download: Download) {}
    open fun onCancelled(download: Download) {}
    open fun onRemoved(download: Download) {}
    open fun onDeleted(download: Download) {}
}

class FetchConfiguration private constructor(
    val downloadConcurrentLimit: Int,
    val httpDownloader: OkHttpDownloader
) {

    class Builder(context: Context) {
        private var downloadConcurrentLimit = 1
        private var httpDownloader: OkHttpDownloader? = null

        fun setDownloadConcurrentLimit(limit: Int): Builder = apply { downloadConcurrentLimit = limit }

        fun setHttpDownloader(downloader: OkHttpDownloader): Builder = apply { httpDownloader = downloader }

        fun build(): FetchConfiguration =
            FetchConfiguration(downloadConcurrentLimit, httpDownloader ?: OkHttpDownloader(null))
    }
}
