package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep

/**
 * Ties together a single event, along with a session it belongs to.
 */
@Keep
data class EventsWithSession(
    val event: EventEntity,

    val session: UserSessionEntity
)
