/*
 * Reads rows of the version table by number, the earliest by date, or with related data loaded in
 * one transaction.
 */
package com.brivirel.am4.core.local.db.session

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.brivirel.am4.core.local.db.BaseDao

@Dao
abstract class VersionDao : BaseDao<VersionEntity> {

    @Query("SELECT * FROM version WHERE number=:number")
    abstract fun getVersion(number: String): VersionEntity?

    @Query("SELECT MIN(date) as date, number FROM version")
    abstract fun firstVersion(): VersionEntity?

    @Query("SELECT * FROM version WHERE number=:number")
    @Transaction
    abstract fun getFullVersion(number: String): FullVersionEntity

    /**
     * Room runs the queries that fill each result's relations inside the same transaction, so all
     * the data comes from one state.
     */
    @Query("SELECT * FROM version")
    @Transaction
    abstract fun getFullVersions(): List<FullVersionEntity>
}
