/*
 * Adds worker factories to the Dagger map read by DaggerAwareWorkerFactory, each keyed by its
 * worker class through WorkerKey.
 */
package com.brivirel.gm.di.worker

import androidx.work.ListenableWorker
import com.brivirel.gm.settings.domain.RemoveSnoreFilesWorker
import com.brivirel.gm.weather.impl.WeatherWorker
import com.brivirel.gm.worker.IWorkerFactory
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface WorkerModule {

    /**
     * A worker class without a binding like these gets null from that factory.
     */
    @Binds
    @IntoMap
    @WorkerKey(WeatherWorker::class)
    fun bindWeatherWorker(factory: WeatherWorker.Factory): IWorkerFactory<out ListenableWorker>

    @Binds
    @IntoMap
    @WorkerKey(RemoveSnoreFilesWorker::class)
    fun bindRemoveSnoreFilesWorker(factory: RemoveSnoreFilesWorker.Factory): IWorkerFactory<out ListenableWorker>
}
