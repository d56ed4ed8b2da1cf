/*
 * Fetches a URL's ETag through a HEAD request, moving the blocking OkHttp call onto the IO
 * dispatcher.
 */
package com.brivirel.android.web.internal.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

internal class NetworkManager {
    private val client = OkHttpClient()

    private fun fetchETag(webUrl: String): String? {
        val request = Request.Builder().url(webUrl).head().build()
        // Closing the response through use frees the connection; a response with no ETag header
        // yields null.
        return client.newCall(request).execute().use { response -> response.header("ETag") }
    }

    suspend fun requestETag(webUrl: String): String? = withContext(Dispatchers.IO) { fetchETag(webUrl) }
}
