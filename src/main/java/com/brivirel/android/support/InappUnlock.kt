package com.brivirel.android.support

import com.brivirel.bigfoot.BigFoot
import timber.log.Timber

object InappUnlock {

    /**
     * Report to user action of getting premium in-app.
     * @param mode Unlock mode
     */
    fun setMode(mode: InappUnlockMode) {
        Timber.d("User inapp unlock mode defined: $mode")
        // The mode is stored as the "inapp_unlock" property using its value, not its name.
        BigFoot.setProperty("inapp_unlock", mode.value)
    }
}
