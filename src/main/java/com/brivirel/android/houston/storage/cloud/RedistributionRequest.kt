/*
 * Asks the server to redistribute this install by POSTing every stored track id, and turns a
 * successful reply into a parsed config. `execute` first checks connectivity. It then gathers the
 * main and sub track ids from `DiskHoustonStorage`, merges them with the caller's params and
 * builds the request through `PostRequestBuilder`. The call runs on a copy of the shared client
 * with shorter timeouts, and the region header is saved before the body goes to
 * `HoustonResponse.parseConfig`. A failed or offline request throws rather than returning null.
 */
package com.brivirel.android.houston.storage.cloud

import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.network.ConnectionManager
import com.brivirel.android.houston.network.closeAsync
import com.brivirel.android.houston.network.stringAsync
import com.brivirel.android.houston.storage.HoustonResponse
import com.brivirel.android.houston.storage.disk.DiskHoustonStorage
import com.brivirel.android.houston.utils.await
import java.net.ConnectException
import java.util.concurrent.TimeUnit
import org.json.JSONArray

internal class RedistributionRequest(
    private val config: HoustonConfig,
    private val connectionManager: ConnectionManager,
) {
    companion object

    @Throws(ConnectException::class)
    suspend fun execute(
        diskStorage: DiskHoustonStorage,
        params: Map<String, String>
    ): HoustonResponse? {
        // Being offline is reported as `ConnectException`, the declared thrown type, before any
        // storage read happens.
        if (!connectionManager.isNetworkAvailable()) {
            throw ConnectException("No connection")
        }

        // The main id goes first, then the sub ids. For example, main "a" with subs {"b"} gives
        // ["a","b"], and with neither stored an empty array is still sent.
        val trackIds = JSONArray()
        val ldTrackId = diskStorage.getLdTrackId()
        if (ldTrackId != null) {
            trackIds.put(ldTrackId)
        }
        diskStorage.getSubLdTrackIds()?.forEach {
            trackIds.put(it)
        }

        val bodyParams = mutableMapOf<String, Any>()
        bodyParams.putAll(params)
        // This is set after `putAll`, so a caller param named `track_ids` is overwritten.
        bodyParams["track_ids"] = trackIds

        val request = PostRequestBuilder()
            .apply {
                path = "api/v1/redistribute"
                this.bodyParams = bodyParams
            }
            .build(config) ?: throw Exception("Can't create request")

        // `newBuilder` keeps the base client's setup, but the 6 s connect and 3 s read timeouts
        // apply only to this call.
        val call = connectionManager.client.newBuilder()
            .connectTimeout(6000, TimeUnit.MILLISECONDS)
            .readTimeout(3000, TimeUnit.MILLISECONDS)
            .build()
            .newCall(request)
        val response = call.await()
        if (response.isSuccessful && response.body != null) {
            // The region is stored before the body is parsed, so it persists even if parsing later
            // fails.
            val region = response.headers["GEOIP2-ISO-REGION"]
            if (region != null) {
                diskStorage.setRegion(region)
            }
            val json = response.body?.stringAsync() ?: error("Empty response body")
            return HoustonResponse.parseConfig(json, diskStorage)
        } else {
            // The unread body is closed here; on success `stringAsync` consumes it instead.
            response.closeAsync()
            throw Exception("Request error")
        }
    }
}
