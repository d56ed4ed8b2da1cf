/*
 * Runs one missed-distribution report as background work: it reads the reason from input data,
 * takes config and ConnectionManager from Houston, and hands them to MissedDistributionRequest,
 * turning each outcome into a WorkManager result.
 */
package com.brivirel.android.houston.log.missed

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.brivirel.android.houston.Houston

import timber.log.Timber

/**
 * A worker to perform `missed distribution` request in background.
 */
internal class SendMissedDistributionWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    companion object {
        /**
         * This key names the input-data entry and, through MissedDistributionRequest, the body
         * parameter.
         */
        const val REASON = "reason"
    }

    /**
     * Creates and performs the request
     * */
    override suspend fun doWork(): Result {
        // A missing reason can't be fixed by running again, so the work fails for good.
        val reason = inputData.getString(REASON) ?: run {
            Timber.tag("Houston").d("Can't send missed distribution report. Provide reason")
            return Result.failure()
        }

        // Houston may be initialized later, so this case retries.
        val houston = Houston.get() ?: run {
            Timber.tag("Houston").d("Can't send missed distribution report now. Houston hasn't been initialized yet")
            return Result.retry()
        }
        return try {
            val request = MissedDistributionRequest(houston.config, houston.connectionManager, reason)
            request.execute()
            Timber.tag("Houston").d("Missed distribution report has been sent")
            Result.success()
        } catch (e: Exception) {
            Timber.tag("Houston").d("Failed to send missed distribution report")
            // runAttemptCount starts at 0, so failures on attempts 0, 1 and 2 retry and the fourth
            // failure gives up.
            if (runAttemptCount < 3) Result.retry() else Result.failure()
        }
    }
}
