package com.brivirel.android.sessiontracker

import android.app.Activity
import io.reactivex.BackpressureStrategy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow as asFlowFromObservable

/**
 * LATEST backpressure keeps only the newest pending event, so a slow collector can miss
 * intermediate activity states.
 */
inline fun <reified T : Activity> SessionTracker.asActivityFlow(): Flow<Pair<Int, T>> = asActivityObservable()
        .toFlowable(BackpressureStrategy.LATEST)
        .asFlow()
        .filter { it.second is T }
        .map { it.first to it.second }
        .filterIsInstance()

/**
 * Apply [predicate] to activity state and instance and return flow of passed values only
 */
inline fun <reified T : Activity> SessionTracker.asActivityFlow(crossinline predicate: suspend (value: Pair<Int, T>) -> Boolean): Flow<Pair<Int, T>> =
        asActivityFlow<T>().filter(predicate)

/**
 * Returns both values passed with start a stop in terms of transformed predicate
 *
 * @param statePredicate applied before activityPredicate
 * @param activityPredicate must be true for both start & up values of activity instance to watch for state changes
 */
inline fun <reified T : Activity> SessionTracker.asActivityFlow(
        noinline statePredicate: suspend (state: Int) -> Boolean,
        noinline activityPredicate: suspend (instance: T) -> Boolean
): Flow<Pair<Int, T>> = asActivityFlow<T>()
        .filter { (statePredicate(it.first) && activityPredicate(it.second)) }

/**
 * Allow only [states] of activity on flow
 */
inline fun <reified T : Activity> SessionTracker.asActivityFlow(
        @ActivityState vararg states: Int
): Flow<Pair<Int, T>> = asActivityFlow<T>()
        .filter { it.first in states }

/**
 * Each tracker event triggers a fresh currentSession() query, so one Session is emitted per event.
 * Results come in the order the queries complete.
 */
fun SessionTracker.asCurrentSessionFlow() = asObservable()
        .flatMapSingle { stats().currentSession() }
        .asFlowFromObservable()

fun SessionTracker.asCurrentSessionFlow(predicate: suspend (Int) -> Boolean): Flow<Int> = asCurrentSessionFlow()
        .filter(predicate)

/**
 * LATEST backpressure drops older pending events when the collector lags, so only the most recent
 * one is delivered.
 */
fun SessionTracker.asFlow() = asObservable()
        .toFlowable(BackpressureStrategy.LATEST)
        .asFlow()

fun SessionTracker.asFlow(predicate: suspend (value: Int) -> Boolean): Flow<Int> = asFlow()
        .filter(predicate)

/**
 * If no events are given, nothing passes.
 */
fun SessionTracker.asFlow(vararg events: Int): Flow<Int> = asFlow()
        .filter { it in events }
