/*
 * Room access to the session_trigger_model table: it reads rows by tag, inserts with replacement
 * on a matching tag key, deletes by tag list, and selects the triggers that are due at a given
 * counter value.
 */
package com.brivirel.android.sessiontracker.trigger

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SessionTriggerDao {

    @Query("SELECT * FROM session_trigger_model")
    fun readAll(): List<SessionTriggerModel>

    @Query("SELECT * FROM session_trigger_model WHERE tag=:tag")
    fun readTriggerByTag(tag: String): SessionTriggerModel?

    @Query("SELECT * FROM session_trigger_model WHERE tag IN(:tags)")
    fun readTriggersByTag(tags: List<String>): List<SessionTriggerModel>

    /**
     * On its first firing (last_consumed_value 0), a row is due once the value passes
     * start_offset; after that, it is due once the value exceeds the last consumed value by more
     * than interval. For example, with interval 2 and last 5, it is due at 8 but not 7. FINITE
     * rows stop once consumed_count reaches repeat_count.
     */
    @Query("""
        SELECT * FROM session_trigger_model WHERE 
            :intervalValue>last_consumed_value AND start_offset<:intervalValue
         AND   
           ( (:intervalValue-last_consumed_value>interval AND last_consumed_value!=0) OR ( :intervalValue>start_offset AND last_consumed_value=0) )
         AND
             interval_unit=:intervalUnit   
         AND 
             (repeat_mode=${RepeatMode.INFINITY} OR consumed_count<repeat_count) 
             
         ORDER BY last_consumed_value
        """)
    fun readNonConsumedTriggers(intervalValue: Long,@IntervalUnit intervalUnit: Long): List<SessionTriggerModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(model: SessionTriggerModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(models: List<SessionTriggerModel>)

    @Query("DELETE FROM session_trigger_model WHERE tag IN (:triggerIds)")
    fun delete(triggerIds: List<String>): Unit

    @Query("DELETE FROM session_trigger_model WHERE tag NOT IN (:savedTriggerIds)")
    fun deleteNotIn(savedTriggerIds: List<String>): Unit
}
