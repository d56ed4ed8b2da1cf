/*
 * Defines the one untyped entry point for network wrappers: exec takes a command name from these
 * constants, followed by that command's arguments.
 */
package com.brivirel.ads

internal interface OptimizerNetworkWrapper {
    companion object {
        const val CALL_INIT = "init"
        const val CALL_UPDATE_CONSENT = "updateConsent"
        const val CALL_SET_REPORT_LOCATION = "setReportLocation"
        const val CALL_ENABLE_TEST_ADS = "enableTestAds"
        const val CALL_ACTIVITY_PAUSED = "activityPaused"
        const val CALL_ACTIVITY_RESUMED = "activityResumed"
    }
    fun exec(vararg args: Any)
}
