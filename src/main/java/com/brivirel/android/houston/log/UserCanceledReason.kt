package com.brivirel.android.houston.log

/**
 * When user canceled
 */
class UserCanceledReason : Reason() {
    /**
     * Stored as the trace reason and sent as the report description.
     */
    override val name = "user_canceled"
}
