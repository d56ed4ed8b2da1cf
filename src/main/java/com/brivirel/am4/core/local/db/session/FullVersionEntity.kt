/*
 * A version row with its sessions, matched where version_number equals number. Each session is
 * expanded with its events, which gives a three-level tree: version, sessions, events.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

@Keep
data class FullVersionEntity(
    @Embedded val version: VersionEntity,
    @Relation(
        entity = UserSessionEntity::class,
        parentColumn = "number",
        entityColumn = "version_number"
    )
    val sessions: List<FullSessionEntity>
)
