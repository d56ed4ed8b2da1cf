package com.brivirel.bigfoot.model.events

/**
 * The A/B track the user was distributed to, and why ("on_start", "redistribute").
 */
class LdTrackEvent(val testId: String, val ldTrackId: String) : BigFootEvent("ld_track") {

    override val type = BigFootEventType.ATTRIBUTION

    init {
        putNullableString("ld_track_id", ldTrackId)
        putNullableString("test_id", testId)
    }
}
