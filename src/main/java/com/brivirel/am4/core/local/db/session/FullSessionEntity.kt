/*
 * A session row together with every event whose session_id equals the session's id. Room fills the
 * events with a second query, which is why the DAO methods that return this are marked
 * @Transaction.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

@Keep
data class FullSessionEntity(
    @Embedded val session: UserSessionEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "session_id"
    )
    val events: List<EventEntity>
)
