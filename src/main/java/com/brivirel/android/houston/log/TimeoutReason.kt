package com.brivirel.android.houston.log

/**
 * Request timed out
 */
class TimeoutReason : Reason() {
    /**
     * Stored as the trace reason and sent as the report description.
     */
    override val name = "request_timeout"
}
