/*
 * Fetches the general config from config.configUrl with a plain GET through the shared client,
 * then hands the body to HoustonResponse.parseGeneralConfig together with ldTrackId and the disk
 * storage. Each failure ends in an exception: no network, an unparsable URL, a 304 or cached
 * answer, or a missing body.
 */
package com.brivirel.android.houston.storage.cloud

import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.network.ConnectionManager
import com.brivirel.android.houston.network.closeAsync
import com.brivirel.android.houston.network.stringAsync
import com.brivirel.android.houston.storage.HoustonResponse
import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.utils.await
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

class ConfigRequest(
    private val ldTrackId: String,
    private val config: HoustonConfig,
    private val connectionManager: ConnectionManager
) {

    suspend fun execute(diskStorage: DiskHoustonStorage): HoustonResponse {
        if (!connectionManager.isNetworkAvailable()) {
            // A plain Exception is thrown here, not the ConnectException that the distribution
            // request uses.
            throw Exception("No connection")
        }

        val url = config.configUrl.toHttpUrlOrNull() ?: throw Exception("Can't create request")
        val request = Request.Builder().url(url).build()

        val call = connectionManager.client.newCall(request)
        val response = call.await()

        // No network response (served from cache) is treated like 304
        val networkResponse = response.networkResponse
        // A null networkResponse means OkHttp answered wholly from its cache; the response is
        // closed before throwing so its connection is released.
        if (networkResponse == null || networkResponse.code == 304) {
            response.closeAsync()
            throw Exception("Not modified")
        }

        return HoustonResponse.parseGeneralConfig(
            ldTrackId,
            response.body?.stringAsync() ?: error("Empty response body"),
            diskStorage
        )
    }
}
