package com.brivirel.android.houston.log

/**
 * Legacy ldtrackid was used
 */
class LegacyLdTrackIdReason : Reason() {
    /**
     * Matched by logMissedTrace, which skips the server report for this reason.
     */
    override val name = "legacy_ldtrackid"
}
