// Stand-in for the Moloco SDK's logger of the same name, which Maven Central does not serve.
// Only the member the project calls; it writes to the Android log.
package com.moloco.sdk.internal

import android.util.Log

object MolocoLogger {
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
