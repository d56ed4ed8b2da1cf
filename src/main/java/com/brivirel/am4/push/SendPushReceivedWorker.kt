/*
 * Background job that reports a received push to a server. It reads the campaign, variant, date
 * and report URL from its input data, then posts them with DeviceInfo.idfv and the current
 * notification permission state as a one-element JSON array. A missing date or campaign fails the
 * work at once. An HTTP error or any exception asks for a retry until the ninth run, after which
 * the work fails. The HTTP client is built lazily, once for each worker instance.
 */
package com.brivirel.am4.push

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.brivirel.am4.core.remote.ResponseException
import com.brivirel.am4.core.remote.addInterceptors
import com.brivirel.am4.core.remote.provideLoggingInterceptor
import com.brivirel.am4.core.remote.provideOkHttpClient
import com.brivirel.am4.util.Am4Log
import com.brivirel.android.AppContext
import com.brivirel.android.network.BrivirelHeaderInterceptor
import com.brivirel.android.network.OkHttpUtil
import com.brivirel.device.info.DeviceInfo
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

internal class SendPushReceivedWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * These keys are both input-data keys and JSON property names, so renaming one also changes
     * the request payload.
     */
    companion object {
        val KEY_CAMPAIGN = "campaign_id"
        val KEY_DATE = "date"
        val KEY_VARIANT = "variant"
        val KEY_REPORT_URL = "report_url"
        val KEY_PERMISSION_NOTIFICATION = "permission_notifications"
        val KEY_PERMISSION_NOTIFICATION_GRANTED = "granted"
        val KEY_PERMISSION_NOTIFICATION_DENIED = "denied"
    }

    /**
     * lazy calls OkHttpClientProvider the first time the client is needed, so a run that fails
     * early never builds a client.
     */
    private val httpClient by lazy(OkHttpClientProvider)

    /**
     * Read at send time, so it gives the permission state when the report goes out, which may
     * differ from the state when the push arrived.
     */
    private fun getPermissionState(): String {
        val state =
            if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
                KEY_PERMISSION_NOTIFICATION_GRANTED
            } else {
                KEY_PERMISSION_NOTIFICATION_DENIED
            }
        return state
    }

    override suspend fun doWork(): Result {
        Am4Log.d("Sending push received report. Attempt = $runAttemptCount")

        val date = inputData.getString(KEY_DATE)
        val campaign = inputData.getString(KEY_CAMPAIGN)
        val variant = inputData.getString(KEY_VARIANT)
        val reportUrl = inputData.getString(KEY_REPORT_URL)
        // Date and campaign are required; variant and report URL are optional.
        if (date != null && campaign != null) {
            val requestJson = JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("idfv", DeviceInfo.idfv)
                    addProperty(KEY_CAMPAIGN, inputData.getString(KEY_CAMPAIGN))
                    // A missing variant is left out of the JSON instead of being sent as null.
                    if (variant != null) {
                        addProperty(KEY_VARIANT, variant)
                    }
                    addProperty(KEY_DATE, inputData.getString(KEY_DATE))
                    addProperty(KEY_PERMISSION_NOTIFICATION, getPermissionState())
                })
            }
            val jsonString: String = requestJson.toString()
            val body = jsonString.toRequestBody(
                contentType = "application/json; charset=utf-8".toMediaTypeOrNull()
            )
            // A report URL from the push data wins; otherwise the brivirel.server.reports system
            // property is used, and failing that the built-in default.
            val request = Request.Builder()
                .url(reportUrl ?: System.getProperty("brivirel.server.reports", "https://reports.example/api/push/delivered"))
                .post(body)
                .build()

            return try {

                // use closes the response. checkAndReadBody throws on a non-2xx status, which
                // reaches the catch below and counts as a failed attempt; the body it returns is
                // not used.
                httpClient.newCall(request).execute().use { response ->
                    response.checkAndReadBody()
                }

                Am4Log.d("Push received report has been sent: date - $date, campaign - $campaign")
                Result.success()
            } catch (e: Exception) {
                // runAttemptCount is 0 on the first run, so runs with counts 0 to 7 retry and the
                // ninth run, with count 8, gives up; together with the ten-minute exponential
                // backoff, the waits between tries grow.
                val needRetry = runAttemptCount < 8
                Am4Log.d("Failed to send push received. Need retry - $needRetry. Error: ${e.message}")
                return if (needRetry) Result.retry() else Result.failure()
            }
        } else {
            Am4Log.d("Failed to send push received. No required info provided.")
            return Result.failure()
        }
    }

    /**
     * Turns a non-2xx response into a ResponseException carrying the status code and message; a
     * successful response has its whole body read as a string.
     */
    private fun Response.checkAndReadBody(): String {
        if (!isSuccessful) {
            throw ResponseException(code, message)
        }
        return body!!.string()
    }

    /**
     * Implements Function0 so it can be passed straight to lazy, and builds the client through
     * provideOkHttpClient using the Builder setup below.
     */
    private object OkHttpClientProvider : Function0<OkHttpClient> {
        override fun invoke(): OkHttpClient {
            return provideOkHttpClient(Builder)
        }

        /**
         * Adds the logging and Brivirel header interceptors, sets the connection specs from
         * OkHttpUtil, and sets a 10-second connect timeout and an 11-second read timeout.
         */
        private object Builder: Function1<OkHttpClient.Builder, Unit> {
            override fun invoke(builder: OkHttpClient.Builder) {
                builder.addInterceptors(
                    provideLoggingInterceptor(),
                    BrivirelHeaderInterceptor(AppContext.app),
                )
                builder.connectionSpecs(OkHttpUtil.addSupportForNewPlatformsHosting())
                builder.connectTimeout(10000, TimeUnit.MILLISECONDS)
                builder.readTimeout(11000, TimeUnit.MILLISECONDS)
            }
        }
    }
}
