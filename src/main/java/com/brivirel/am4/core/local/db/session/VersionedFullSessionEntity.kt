package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

/**
 * Session row together with its events and its version.
 */
@Keep
data class VersionedFullSessionEntity(
    @Embedded val session: UserSessionEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "session_id"
    ) val events: List<EventEntity>,
    @Relation(
        parentColumn = "version_number",
        entityColumn = "number"
    ) val version: VersionEntity
)
