package com.brivirel.android.houston.log

/**
 * When user has no internet
 */
class NoInternetReason : Reason() {
    /**
     * Stored as the trace reason and sent as the report description.
     */
    override val name = "no_internet"
}
