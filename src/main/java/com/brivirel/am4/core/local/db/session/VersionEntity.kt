/*
 * Maps one app version to a row of the version table, keyed by its number string and carrying a
 * date.
 */
package com.brivirel.am4.core.local.db.session

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Keep
@Entity(tableName = VersionEntity.TABLE)
class VersionEntity(
    @PrimaryKey @ColumnInfo(name = KEY_NUMBER) val number: String,
    @ColumnInfo(name = KEY_DATE) val date: Date
) {
    companion object {
        const val TABLE = "version"

        const val KEY_DATE = "date"
        /**
         * Session rows reference this column and are deleted along with their version.
         */
        const val KEY_NUMBER = "number"
    }
}
