/*
 * Describes BigFoot's session source: state emits start and stop steps, and getLaunchOptions may
 * return null.
 */
package com.brivirel.bigfoot.configuration

import com.brivirel.android.sessiontracker.SessionTracker
import kotlinx.coroutines.flow.Flow

/**
 * When BigFoot sessions start and stop.
 */
interface BigFootLifecycle {

    enum class State { STARTED, MAY_STOP, STOPPED }

    val state: Flow<State>

    fun getLaunchOptions(): SessionTracker.SessionLaunchOptions?
}
