/*
 * OS name, release and API level, read from Build.
 */
package com.brivirel.device.info

import android.os.Build

object OSInfo {

    val osName: String = "Android"

    val osVersion: String
        get() = Build.VERSION.RELEASE

    val apiLevel: String
        get() = Build.VERSION.SDK_INT.toString()
}
