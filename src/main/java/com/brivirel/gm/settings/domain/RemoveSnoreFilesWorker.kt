/*
 * Daily background job that deletes snore recordings older than the retention period chosen in
 * settings. enqueue registers it once as unique periodic work, and WorkManager builds instances
 * through Factory. doWork computes a cutoff time and runs the shared removal chain from
 * RemoveSnoreFilesUseCase to completion on the worker's thread.
 */
package com.brivirel.gm.settings.domain

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.data.adapter.dao.SnoreDao
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.worker.IWorkerFactory
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Provider

class RemoveSnoreFilesWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val snoreDao: SnoreDao,
    private val settings: Settings,
    private val timeProvider: TimeProvider
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        Timber.d("RemoveSnoreFilesWorker: doWork")
        // Recordings older than the kept number of days are removed; FOREVER keeps them all.
        if (settings.keepSleepRecordings == Settings.KeepRecordings.FOREVER) return Result.success()
        // The kept count is in days at 86,400,000 ms each, so a value of 7 moves the cutoff
        // 604,800,000 ms back from now.
        val threshold =
            timeProvider.currentTimeMillis() - settings.keepSleepRecordings.value * 86400000L
        // blockingAwait waits until the files and database rows are removed before success is
        // returned; an error from the chain is rethrown here.
        RemoveSnoreFilesUseCase.removeSnores(applicationContext, snoreDao, threshold).ignoreElements().blockingAwait()

        return Result.success()
    }

    companion object {
        /**
         * Runs the cleanup once a day; KEEP leaves a run that is already scheduled in place.
         */
        @JvmStatic
        fun enqueue(context: Context) {
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "Sleepzy.RemoveSnoreFilesWorker",
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(RemoveSnoreFilesWorker::class.java, 1, TimeUnit.DAYS).build()
            )
        }
    }

    class Factory(
        private val context: Provider<Context>,
        private val snoreDao: Provider<SnoreDao>,
        private val settings: Provider<Settings>,
        private val timeProvider: Provider<TimeProvider>
    ) : IWorkerFactory<RemoveSnoreFilesWorker> {
        /**
         * Each get() resolves its dependency when WorkManager asks for a worker, not when the
         * factory is built.
         */
        override fun create(params: WorkerParameters): RemoveSnoreFilesWorker {
            return RemoveSnoreFilesWorker(
                context.get(),
                params,
                snoreDao.get(),
                settings.get(),
                timeProvider.get()
            )
        }
    }
}
