package com.brivirel.android.houston.log.invalid

import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.network.ConnectionManager
import com.brivirel.android.houston.network.closeAsync
import com.brivirel.android.houston.storage.cloud.PostRequestBuilder
import com.brivirel.android.houston.utils.await
import java.net.ConnectException

/**
 * Sends data of invalid config.
 *
 * @param config Houston config used to build the request
 * @param connectionManager provides network state and client
 * @param violation violation description
 * @param sourceConfig invalid config body
 */
internal class InvalidConfigRequest(
    private val config: HoustonConfig,
    private val connectionManager: ConnectionManager,
    private val violation: String,
    private val sourceConfig: String
) {

    /**
     * @throws ConnectException - if there is no connection
     * @throws Exception - if the request can't be created
     */
    @Throws(ConnectException::class)
    suspend fun execute() {
        // Fails before building anything when offline; the worker's catch handles this like any
        // other failure.
        if (!connectionManager.isNetworkAvailable()) throw ConnectException("No connection")
        // build returns null when no request can be made from config, which becomes a plain
        // Exception.
        val request = PostRequestBuilder().run {
            path = "api/v1/invalid"
            bodyParams = (
                mapOf(
                    "reason" to violation,
                    "source" to sourceConfig
                )
            )
            build(config)
        } ?: throw Exception("Can't create request")
        val response = connectionManager.client
            .newCall(request)
            .await()

        // Only completion of the call matters; the response body is never read, only closed.
        response.closeAsync()
    }
}
