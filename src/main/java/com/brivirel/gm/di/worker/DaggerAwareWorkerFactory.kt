/*
 * Builds WorkManager workers from a Dagger map: the requested class name selects a provider whose
 * IWorkerFactory creates the worker.
 */
package com.brivirel.gm.di.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.brivirel.gm.worker.IWorkerFactory
import javax.inject.Provider

/**
 * A worker factory that delegates to a Dagger-provided worker factory.
 */
class DaggerAwareWorkerFactory(
    private val workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<out Any?>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Takes the first entry whose key is the named class or a subclass of it; Class.forName
        // throws if the name cannot load.
        val foundEntry =
            workerFactories.entries.find { Class.forName(workerClassName).isAssignableFrom(it.key) }
        // No matching entry yields null.
        val factoryProvider = foundEntry?.value ?: return null
        // The provided value must implement IWorkerFactory, or the cast throws.
        return (factoryProvider.get() as IWorkerFactory<*>).create(workerParameters)
    }
}
