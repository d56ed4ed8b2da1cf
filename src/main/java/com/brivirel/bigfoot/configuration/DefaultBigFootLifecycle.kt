/*
 * Maps the app's SessionTracker onto BigFoot's lifecycle, reading both the state flow and the
 * launch options from the same singleton tracker.
 */
package com.brivirel.bigfoot.configuration

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.sessiontracker.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Follows the app's sessions: 101 starts, 200 may stop and 202 stops a BigFoot session.
 */
class DefaultBigFootLifecycle : BigFootLifecycle {

    override val state: Flow<BigFootLifecycle.State> = SessionTracker.getInstance().asFlow()
        .mapNotNull {
            when (it) {
                101 -> BigFootLifecycle.State.STARTED
                200 -> BigFootLifecycle.State.MAY_STOP
                202 -> BigFootLifecycle.State.STOPPED
                else -> null
            }
        }

    override fun getLaunchOptions(): SessionTracker.SessionLaunchOptions? =
        SessionTracker.getInstance().sessionLaunchOptions
}
