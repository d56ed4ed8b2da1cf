/*
 * Maps one user session to a row of the session table, holding its dates, two counters, a reported
 * flag and the number of the version it belongs to.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Deleting a version row deletes its sessions through the cascade, and a session whose
 * versionNumber matches no version number breaks the foreign key.
 */
@Keep
@Entity(
    tableName = UserSessionEntity.TABLE,
    foreignKeys = [
        ForeignKey(
            entity = VersionEntity::class,
            parentColumns = [VersionEntity.KEY_NUMBER],
            childColumns = [UserSessionEntity.KEY_VERSION_NUMBER],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class UserSessionEntity(
    @PrimaryKey @ColumnInfo(name = KEY_ID) val id: String,
    @ColumnInfo(name = KEY_START_DATE) val startDate: Date,
    @ColumnInfo(name = KEY_END_DATE) val endDate: Date?,
    @ColumnInfo(name = KEY_NUMBER_IN_APP)val numberInApp: Int,
    @ColumnInfo(name = KEY_NUMBER_IN_VERSION)val numberInVersion: Int,
    @ColumnInfo(name = KEY_IS_REPORTED)val isReported: Boolean,
    @ColumnInfo(name = KEY_VERSION_NUMBER) val versionNumber: String,
) {
    companion object {
        const val TABLE = "session"

        /**
         * The joined session type names the id and version_number columns as literals, so changing
         * these values breaks its relations.
         */
        const val KEY_ID = "id"
        const val KEY_START_DATE = "start_date"
        const val KEY_END_DATE = "end_date"
        const val KEY_NUMBER_IN_APP = "number_in_app"
        const val KEY_NUMBER_IN_VERSION = "number_in_version"
        const val KEY_IS_REPORTED = "is_reported"
        const val KEY_VERSION_NUMBER = "version_number"
    }
}
