/*
 * Posts a signed request to api/v1/distribute and turns the reply into a HoustonResponse.
 * PostRequestBuilder supplies the URL, the auth headers and the device body, and a derived client
 * with short timeouts sends it. The GEOIP2-ISO-REGION header is written to disk storage before
 * parseConfig runs on the body.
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

class DistributionRequest(
    private val config: HoustonConfig,
    private val connectionManager: ConnectionManager
) {

    @Throws(ConnectException::class)
    suspend fun execute(diskStorage: DiskHoustonStorage): HoustonResponse {
        if (!connectionManager.isNetworkAvailable()) {
            throw ConnectException("No connection")
        }

        val builder = PostRequestBuilder().apply { path = "api/v1/distribute" }
        val distributeRequest = builder.build(config) ?: throw Exception("Can't create request")

        // newBuilder shares the original client's connection pool and dispatcher and overrides
        // only the timeouts: 6 s to connect and 3 s per read.
        val call = connectionManager.client.newBuilder()
            .connectTimeout(6000L, TimeUnit.MILLISECONDS)
            .readTimeout(3000L, TimeUnit.MILLISECONDS)
            .build()
            .newCall(distributeRequest)

        val response = call.await()

        if (!response.isSuccessful || response.body == null) {
            response.closeAsync()
            throw Exception("Request error")
        }

        // The region is stored before parsing, so it is kept even if parsing fails; an absent
        // header passes null.
        diskStorage.setRegion(response.headers["GEOIP2-ISO-REGION"])

        return HoustonResponse.parseConfig(
            response.body?.stringAsync() ?: error("Empty response body"), diskStorage
        )
    }

    companion object
}
