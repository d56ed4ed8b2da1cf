/*
 * Runs as a WorkManager coroutine job that reads a violation and a source string from its input
 * data. It sends them through InvalidConfigRequest, using the config and connection manager of the
 * current Houston instance. Missing input ends the work as failed, while an uninitialized Houston
 * or a failed request asks WorkManager to retry.
 */
package com.brivirel.android.houston.log.invalid

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.brivirel.android.houston.Houston
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

class SendInvalidConfigWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val configName = inputData.getString(VIOLATION)
        // Missing input cannot succeed on a later run, so this fails instead of retrying.
        if (configName == null) {
            Timber.tag("Houston").d("Can't send invalid config report. Provide violation")
            return Result.failure()
        }
        val exceptionMessage = inputData.getString(SOURCE)
        if (exceptionMessage == null) {
            Timber.tag("Houston").d("Can't send invalid config report. Provide source invalid config")
            return Result.failure()
        }
        val instance = Houston.get()
        // This retry ignores the attempt cap below, so the work keeps rescheduling until Houston
        // exists.
        if (instance == null) {
            Timber.tag("Houston").d("Can't send invalid config report now. Houston hasn't been initialized yet")
            return Result.retry()
        }
        try {
            // Cancellation propagates; any other exception from execute, including no connection,
            // falls through to the attempt check below.
            InvalidConfigRequest(instance.config, instance.connectionManager, configName, exceptionMessage).run {
                execute()
            }
            Timber.tag("Houston").d("Invalid config report has been sent")
            return Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag("Houston").d(e, "Invalid config report request failed")
        }
        Timber.tag("Houston").d("Failed to send invalid config report")
        // runAttemptCount starts at 0, so runs with counts 0, 1 and 2 retry, and the fourth run,
        // with count 3, fails.
        return if (runAttemptCount < 3) {
            Result.retry()
        } else {
            Result.failure()
        }
    }

    companion object {

        const val VIOLATION = "violation"
        const val SOURCE = "source"
    }
}
