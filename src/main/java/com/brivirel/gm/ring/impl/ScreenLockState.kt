package com.brivirel.gm.ring.impl

/**
 * Set while the ringing screen is shown, so the automatic screen lock leaves that screen alone.
 */
object ScreenLockState {
    @JvmField
    var shouldSkipScreenLock: Boolean = false
}
