/*
 * Sends one POST to api/v1/missed with the reason under the key shared with
 * SendMissedDistributionWorker. It throws when there is no network or the request can't be built,
 * so the calling worker can choose to retry or fail.
 */
package com.brivirel.android.houston.log.missed

import com.brivirel.android.houston.HoustonConfig
import com.brivirel.android.houston.log.missed.SendMissedDistributionWorker.Companion.REASON
import com.brivirel.android.houston.network.ConnectionManager
import com.brivirel.android.houston.network.closeAsync
import com.brivirel.android.houston.storage.cloud.PostRequestBuilder
import com.brivirel.android.houston.utils.await

import java.net.ConnectException

/**
 * Sends missed distribution report.
 */
internal class MissedDistributionRequest(
    private val config: HoustonConfig,
    private val connectionManager: ConnectionManager,
    private val reason: String
) {

    /**
     * Makes the http call and closes the response
     *
     * @throws Exception
     */
    @Throws(Exception::class)
    suspend fun execute() {
        // Failing with ConnectException before building anything makes the worker count this as a
        // failed attempt.
        if (!connectionManager.isNetworkAvailable()) {
            throw ConnectException("No connection")
        }
        val request = PostRequestBuilder().apply {
            path = "api/v1/missed"
            bodyParams = mapOf(REASON to reason)
        }.build(config) ?: throw Exception("Can't create request")

        val call = connectionManager.client.newCall(request)
        val response = call.await()
        // The body is never read; closing releases the connection, and closeAsync runs that
        // blocking close on Dispatchers.IO.
        response.closeAsync()
    }

}
