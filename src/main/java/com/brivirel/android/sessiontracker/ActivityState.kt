package com.brivirel.android.sessiontracker

/**
 * Marks an Int that holds one of the activity states SessionTracker emits (100 created, 101
 * started, 102 resumed, 200 paused, 201 stopped, 202 destroyed).
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ActivityState
