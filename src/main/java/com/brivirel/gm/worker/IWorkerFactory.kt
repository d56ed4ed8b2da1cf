/*
 * Builds one specific worker type from WorkManager's per-run parameters.
 */
package com.brivirel.gm.worker

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface IWorkerFactory<T : ListenableWorker> {

    fun create(params: WorkerParameters): T
}
