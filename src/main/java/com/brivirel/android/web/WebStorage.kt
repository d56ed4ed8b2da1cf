/*
 * Keeps a local cache of web pages that arrive as zip archives. updateCache compares a stored ETag
 * with the one the repository reports. If the local copy is missing or stale, downloadPage queues
 * a Fetch download into a temp directory, tagging it with ETag, type and version extras. When
 * DownloadListener reports completion, processCompletedDownload unzips the archive into the
 * content directory, drops the zip and its Fetch record, and saves a ContentInfo. init must run
 * first, because it sets the lateinit repository and directories; a mutex serializes downloadPage
 * and processCompletedDownload.
 */
package com.brivirel.android.web

import android.app.Application
import com.brivirel.android.web.internal.repository.ContentRepository
import com.brivirel.android.web.utils.deleteBlockingQuietly
import com.brivirel.android.web.utils.unzip
import com.tonyodev.fetch2.AbstractFetchListener
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.DownloadBlock
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.Extras
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import com.tonyodev.fetch2rx.RxFetch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import timber.log.Timber
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

object WebStorage {

  /**
   * A SupervisorJob means a failure in one coroutine launched on scope does not cancel the scope
   * or its other coroutines.
   */
  private val job: Job = SupervisorJob()
  private val scope = CoroutineScope(Dispatchers.Default + job)

  private lateinit var repository: ContentRepository

  /**
   * Guards downloadCounter, cleanup and the find, cancel and enqueue sequence. Mutex is not
   * reentrant, so code already holding it must not call another method that takes it.
   */
  private val mutex = Mutex()

  /**
   * Stays null until init; every use is null-safe, so Fetch work is skipped before then.
   */
  private var fetchInstance: RxFetch? = null

  private lateinit var tmpDirectory: File
  private lateinit var contentDirectory: File

  fun log(message: String) {
    Timber.tag("WebStorage").d(message)
  }

  fun log(error: Throwable) {
    Timber.tag("WebStorage").e(error)
  }

  /**
   * Read and incremented only inside the mutex in downloadPage.
   */
  private var downloadCounter = 0

  private suspend fun cleanup() {
    cleanupTempData()
    cleanupWebData()
  }

  /**
   * First deletes the files and records of downloads in a terminal state, then deletes any entry
   * in tmpDirectory whose absolute path is not some download's file. If getAllDownloads fails, the
   * path set is empty and every entry there is deleted.
   */
  private suspend fun cleanupTempData() {
    val allDownloads = getAllDownloads()
    val downloadFiles = allDownloads.map { it.file }.toSet()

    log("start cleanup unused temp data")

    // A COMPLETED record still exists only while unprocessed, or after a failed unzip, since
    // processCompletedDownload deletes the record on success. One still waiting for the mutex
    // loses its zip here, and processing then only drops the record.
    val completedDownloads =
      allDownloads.filter {
        it.status == Status.COMPLETED ||
          it.status == Status.DELETED ||
          it.status == Status.FAILED ||
          it.status == Status.REMOVED
      }

    log("completed/removed/failed temp data count: ${completedDownloads.size}")

    for (download in completedDownloads) {
      withContext(Dispatchers.IO) {
        fetchInstance?.deleteBlockingQuietly(download.id)
        File(download.file).delete()
      }
    }

    val notAttachedDownloadsCount =
      withContext(Dispatchers.IO) {
        var deleted = 0
        tmpDirectory.listFiles()?.forEach { file ->
          if (!downloadFiles.contains(file.absolutePath)) {
            file.deleteRecursively()
            deleted++
          }
        }
        deleted
      }

    log("not attached to download temp data count: $notAttachedDownloadsCount")
  }

  /**
   * Deletes every top-level entry of contentDirectory that is not the localPageFile of some saved
   * ContentInfo.
   */
  private suspend fun cleanupWebData() {
    log("start cleanup unused web data")
    val contentInfoFiles =
      repository
        .readAllContentInfo()
        .mapNotNull { it.localPageFile?.absolutePath }
        .toSet()

    val unusedWebDataCount =
      withContext(Dispatchers.IO) {
        var deleted = 0
        contentDirectory.listFiles()?.forEach { file ->
          if (!contentInfoFiles.contains(file.absolutePath)) {
            file.deleteRecursively()
            deleted++
          }
        }
        deleted
      }

    log("unused web data count: $unusedWebDataCount")
  }

  /**
   * Takes the first list the flowable emits and returns the first download whose request URL
   * matches. Unlike getAllDownloads, errors are not caught here.
   */
  private suspend fun findDownload(webUrl: String): Download? =
    withContext(Dispatchers.IO) {
      fetchInstance?.getDownloads()?.flowable?.blockingFirst()?.firstOrNull { it.request.url == webUrl }
    }

  /**
   * Any failure, or a missing fetchInstance, yields an empty list.
   */
  private suspend fun getAllDownloads(): List<Download> =
    withContext(Dispatchers.IO) {
      runCatching { fetchInstance?.getDownloads()?.flowable?.blockingFirst() ?: emptyList() }
        .getOrDefault(emptyList())
    }

  /**
   * Copy-on-write lets listeners be added or removed while a notification loop is iterating.
   */
  private val contentInfoDataListeners = CopyOnWriteArrayList<ContentInfoDataListener>()

  private fun notifyContentInfoDataChanged() {
    contentInfoDataListeners.forEach { it.onContentInfoDataChanged() }
  }

  internal fun init(app: Application) {
    // Routes the repository's change callback to every registered listener.
    repository = ContentRepository(app, object : ContentRepository.ContentInfoDataListener {
      override fun onContentInfoDataChanged() {
        notifyContentInfoDataChanged()
      }
    })

    tmpDirectory = File(app.cacheDir, "web-content-tmp").apply { mkdirs() }

    contentDirectory = File(app.cacheDir, "web-content").apply { mkdirs() }

    val httpClient = OkHttpClient.Builder().build()
    // At most three downloads run at once, all through one OkHttp client.
    val fetchConfiguration = FetchConfiguration.Builder(app)
      .setDownloadConcurrentLimit(3)
      .setHttpDownloader(OkHttpDownloader(httpClient))
      .build()

    fetchInstance = RxFetch.getInstance(fetchConfiguration).apply {
      addListener(DownloadListener())
    }
  }

  interface ContentInfoDataListener {
    fun onContentInfoDataChanged()
  }

  /**
   * On a missing file, only the Fetch record is removed. On an unzip failure, the zip and record
   * stay until cleanupTempData removes them as COMPLETED.
   */
  internal suspend fun processCompletedDownload(download: Download): Unit = mutex.withLock {
    // Used only as a short tag to match related log lines.
    val downloadHash = download.url.hashCode()

    val zipFile = File(download.file)
    if (!zipFile.exists()) {
      log("[$downloadHash] downloaded file not found after finish load")
      fetchInstance?.deleteBlockingQuietly(download.id)
      return
    }

    // Reads the extras that downloadPage attached to the request; a missing key yields an empty
    // string.
    val eTag = download.extras.getString("ETag", "")
    val version = download.extras.getString("version", "")
    val type = download.extras.getString("type", "")

    // The zip is named by a random UUID in downloadPage, so each download unzips into its own
    // directory.
    val unzipToDirectory = File(contentDirectory, zipFile.nameWithoutExtension)

    log("[$downloadHash] unzip downloaded file to $unzipToDirectory")

    val unzipSuccess =
      withContext(Dispatchers.IO) {
        runCatching { zipFile.unzip(unzipToDirectory) }.onFailure { log(it) }.isSuccess
      }

    if (unzipSuccess.not()) {
      log("[$downloadHash] fail unzip downloaded file ${zipFile.path}")
      return
    }

    log("[$downloadHash] remove zip file")
    // The zip and record go only after a successful unzip, so the saved ContentInfo never points
    // at a partial extraction.
    withContext(Dispatchers.IO) {
      zipFile.delete()
      fetchInstance?.deleteBlockingQuietly(download.id)
    }

    log("[$downloadHash] update content info")
    repository.saveContentInfo(
      ContentInfo(
        webUrl = download.url,
        localPageFile = unzipToDirectory,
        lastUpdateTime = Date(),
        eTag = eTag,
        type = type,
        version = version
      )
    )
  }

  /**
   * Used by DownloadListener.onError and runs without the mutex.
   */
  internal suspend fun deleteDownload(download: Download) =
    withContext(Dispatchers.IO) {
      File(download.file).delete()
      fetchInstance?.deleteBlockingQuietly(download.id)
    }

  internal suspend fun downloadPage(webUrl: String, type: String, version: String, eTag: String) {
    mutex.withLock {
      // Stale data is cleaned up on every tenth call
      if ((downloadCounter++) % 10 == 0) cleanup()

      val webUrlHash = webUrl.hashCode()

      // A download already known for this URL is kept only while still pending and fetching the
      // same ETag. Otherwise its file and record are deleted and a fresh request is queued below.
      val download = findDownload(webUrl)
      if (download != null) {
        val downloadStatus = download.status
        val downloadETag = download.extras.getString("ETag", "")
        val downloadETagEqual = downloadETag == eTag
        val states =
          listOf(
            Status.ADDED,
            Status.DOWNLOADING,
            Status.NONE,
            Status.PAUSED,
            Status.QUEUED,
          )
        val inRightState = states.contains(downloadStatus)

        log("[$webUrlHash] page download task in [$downloadStatus] state, same ETag=$downloadETagEqual")

        if (inRightState && downloadETagEqual) {
          log("[$webUrlHash] skip call [downloadPage]")
          return
        }

        log("[$webUrlHash] cancel download task")
        withContext(Dispatchers.IO) {
          val success = File(download.file).delete()
          log("[$webUrlHash] delete (success=$success) local file [${download.file}]")

          fetchInstance?.deleteBlockingQuietly(download.id)
          log("[$webUrlHash] cleanup local download info")
        }
      }

      // The file name is a fresh UUID, so a cancelled download's path is never reused.
      fetchInstance?.let {
        val localDownloadPath = File(tmpDirectory, UUID.randomUUID().toString()).path

        val request =
          Request(webUrl, localDownloadPath)
            .apply {
              this.extras =
                Extras(mapOf("ETag" to eTag, "type" to type, "version" to version))
            }

        // The enqueue is not awaited; completion arrives later through
        // DownloadListener.onCompleted.
        it.enqueue(request).observable.subscribe()
      }
    }
  }

  /**
   * Runs without the mutex. For example, with actualVersion "3", entries of this type with version
   * "1" or "" lose their directories first and their records after.
   */
  internal suspend fun deleteNotActualVersions(type: String, actualVersion: String) {
    withContext(Dispatchers.IO) {
      log("[$type] start delete content with not actual versions (actual version $actualVersion)")

      val contentInfoList =
        repository.readAllContentInfoByType(type).filter { it.version != actualVersion }

      log("[$type] not actual content count: ${contentInfoList.size}")

      contentInfoList.forEach { info -> info.localPageFile?.deleteRecursively() }

      repository.deleteContentInfo(contentInfoList.map { it.webUrl })
    }
  }

  fun addContentInfoDataListener(contentInfoDataListener: ContentInfoDataListener) {
    contentInfoDataListeners.add(contentInfoDataListener)
  }

  fun removeContentInfoDataListener(contentInfoDataListener: ContentInfoDataListener) {
    contentInfoDataListeners.remove(contentInfoDataListener)
  }

  /**
   * Returns null when the repository holds no entry for the URL.
   */
  suspend fun getContentInfo(webUrl: String): ContentInfo? {
    return repository.readContentInfo(webUrl)
  }

  /**
   * Returns at once; the check and any download run on scope.
   */
  fun updateCache(webUrl: String, type: String = "", version: String = "") {
    scope.launch {
      val webUrlHash = webUrl.hashCode()
      log("[$webUrlHash] start update cache for $webUrl")
      val contentInfo = repository.readContentInfo(webUrl) ?: ContentInfo(webUrl)
      // A null localPageFile counts as no local copy, so a fresh ContentInfo always leads to a
      // download once an ETag is known.
      val localPageExists = contentInfo.localPageFile?.exists() ?: false
      log("[$webUrlHash] local content exists=$localPageExists")
      val actualETag = repository.getETag(webUrl)
      // Listeners are notified even though nothing changed, as they are when the content is
      // current.
      if (actualETag == null) {
        log("[$webUrlHash] can't fetch ETag")
        notifyContentInfoDataChanged()
        return@launch
      }
      log("[$webUrlHash] actual ETag=$actualETag")
      // A download starts only when the local directory is missing or the stored ETag differs from
      // the current one.
      if (localPageExists && actualETag == contentInfo.eTag) {
        log("[$webUrlHash] content not modified")
        notifyContentInfoDataChanged()
        return@launch
      }
      downloadPage(webUrl, type, version, actualETag)
    }
  }

  /**
   * Most callbacks only log. onError and onCompleted hand their work to coroutines on scope, so
   * the Fetch callback returns without waiting for file work or the mutex.
   */
  private class DownloadListener : AbstractFetchListener() {

    override fun onError(download: Download, error: Error, throwable: Throwable?) {
      val downloadHash = download.request.url.hashCode()
      log("[$downloadHash] download error: $error")
      // Removes the partial file and the Fetch record so a later downloadPage for this URL starts
      // fresh.
      scope.launch { deleteDownload(download) }
    }

    override fun onProgress(
      download: Download,
      etaInMilliSeconds: Long,
      downloadedBytesPerSecond: Long
    ) {
      val downloadHash = download.request.url.hashCode()
      log("[$downloadHash] download progress ${download.progress}% ${download.downloaded}/${download.total}")
    }

    override fun onStarted(
      download: Download,
      downloadBlocks: List<DownloadBlock>,
      totalBlocks: Int
    ) {
      val downloadHash = download.request.url.hashCode()
      log("[$downloadHash] download started")
    }

    override fun onAdded(download: Download) {
      val downloadHash = download.request.url.hashCode()
      log("[$downloadHash] download added")
    }

    override fun onRemoved(download: Download) {
      val downloadHash = download.request.url.hashCode()
      log("[$downloadHash] download removed")
    }

    override fun onCancelled(download: Download) {
      val downloadHash = download.request.url.hashCode()
      log("[$downloadHash] download cancelled")
    }

    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
      val downloadHash = download.request.url.hashCode()
      log("[$downloadHash] download queued, wait network=$waitingOnNetwork")
    }

    override fun onCompleted(download: Download) {
      val downloadHash = download.request.url.hashCode()
      log("[$downloadHash] download completed")
      // Processing waits for the mutex, so it cannot interleave with a running downloadPage or
      // cleanup.
      scope.launch { processCompletedDownload(download) }
    }

    override fun onWaitingNetwork(download: Download) {
      val downloadHash = download.request.url.hashCode()
      log("[$downloadHash] download wait network")
    }

    override fun onDeleted(download: Download) {
      val downloadHash = download.request.url.hashCode()
      log("[$downloadHash] download deleted")
    }

    override fun onPaused(download: Download) {
      val downloadHash = download.request.url.hashCode()
      log("[$downloadHash] download paused")
    }

  }

}
