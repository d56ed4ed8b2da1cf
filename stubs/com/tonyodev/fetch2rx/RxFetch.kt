/*
 * Stands in for Fetch2's Rx front (com.tonyodev.fetch2rx), which no registry serves: keeps the enqueued
 * downloads of this process, runs them on its own threads and tells its listeners. Own code, written
 * from its callers in the help pages' WebStorage.
 */
package com.tonyodev.fetch2rx

import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import io.reactivex.Flowable
import io.reactivex.Observable
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/** A result to read as a Flowable or an Observable. */
class Convertible<T>(val flowable: Flowable<T>) {

    val observable: Observable<T> get() = flowable.toObservable()
}

class RxFetch private constructor(private val configuration: FetchConfiguration) {

    private val downloads = LinkedHashMap<Int, Download>()
    private val listeners = CopyOnWriteArrayList<AbstractFetchListener>()
    private val executor = Executors.newFixedThreadPool(configuration.downloadConcurrentLimit)

    fun addListener(listener: AbstractFetchListener): RxFetch {
        listeners.add(listener)
        return this
    }

    /** Queues the request at once; a request with the id of a known download replaces it. */
    fun enqueue(request: Request): Convertible<Request> {
        val download = Download(request)
        synchronized(downloads) { downloads[request.id] = download }
        download.status = Status.ADDED
        listeners.forEach { it.onAdded(download) }
        download.status = Status.QUEUED
        listeners.forEach { it.onQueued(download, false) }
        executor.execute { run(download) }
        return Convertible(Flowable.just(request))
    }

    fun getDownloads(): Convertible<List<Download>> =
        Convertible(Flowable.fromCallable { synchronized(downloads) { downloads.values.toList() } })

    /** Forgets the download and deletes its file; an unknown id gives an error. */
    fun delete(id: Int): Convertible<Download> = Convertible(Flowable.fromCallable {
        val download = synchronized(downloads) { downloads.remove(id) }
            ?: throw IllegalArgumentException("No download with id $id")
        File(download.file).delete()
        download.status = Status.DELETED
        listeners.forEach { it.onDeleted(download) }
        download
    })

    private fun run(download: Download) {
        if (download.status != Status.QUEUED) return
        download.status = Status.DOWNLOADING
        listeners.forEach { it.onStarted(download, emptyList(), 1) }
        try {
            configuration.httpDownloader.download(download) {
                listeners.forEach { it.onProgress(download, -1L, -1L) }
            }
            download.status = Status.COMPLETED
            listeners.forEach { it.onCompleted(download) }
        } catch (e: IOException) {
            download.status = Status.FAILED
            listeners.forEach { it.onError(download, Error.REQUEST_NOT_SUCCESSFUL, e) }
        } catch (e: RuntimeException) {
            download.status = Status.FAILED
            listeners.forEach { it.onError(download, Error.UNKNOWN, e) }
        }
    }

    companion object {
        fun getInstance(configuration: FetchConfiguration): RxFetch = RxFetch(configuration)
    }
}
