/*
 * Stands in for Fetch2's OkHttpDownloader (com.tonyodev.fetch2okhttp), which no registry serves: fetches
 * a download's url into its file with the OkHttp client it is given. Own code, written from its callers.
 */
package com.tonyodev.fetch2okhttp

import com.tonyodev.fetch2.Download
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

open class OkHttpDownloader(client: OkHttpClient?) {

    private val client = client ?: OkHttpClient()

    /** Writes the body of a GET of the download's url to its file, telling [onProgress] as bytes come. */
    @Throws(IOException::class)
    fun download(download: Download, onProgress: () -> Unit) {
        client.newCall(Request.Builder().url(download.url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${download.url}")
            val body = response.body ?: throw IOException("No body for ${download.url}")
            download.total = body.contentLength()
            val file = File(download.file)
            file.parentFile?.mkdirs()
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        download.downloaded += read
                        onProgress()
                    }
                }
            }
        }
    }
}
