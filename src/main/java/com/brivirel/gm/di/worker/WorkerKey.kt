package com.brivirel.gm.di.worker

import androidx.work.ListenableWorker
import dagger.MapKey
import kotlin.reflect.KClass

/**
 * A dagger map key annotation for [androidx.work.ListenableWorker] classes.
 * Use this annotation to bind your worker factory implementation to worker class.
 */
@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class WorkerKey(val value: KClass<out ListenableWorker>)
