/*
 * Links one sleep record to one sleep note by their ids.
 */
package com.brivirel.gm.data.domain.entity

class SleepAndSleepNoteRelation {
        var id: Long = 0
        var sleepId: Long = 0
        var sleepNoteId: Long = 0
}
