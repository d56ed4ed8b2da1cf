/*
 * Exposes the DAO's allSortedSnoozedAlarms stream as a use case, returning it unchanged and
 * ignoring the empty parameter.
 */
package com.brivirel.gm.alarmscreen.domain

import com.brivirel.gm.common.usecase.UseCase
import com.brivirel.gm.data.adapter.dao.AlarmDao
import com.brivirel.gm.data.domain.entity.Alarm
import io.reactivex.Observable

class GetSnoozedAlarmsUseCase(private val alarmDao: AlarmDao) : UseCase<List<Alarm>, Void?>() {

    override fun buildObservable(params: Void?): Observable<List<Alarm>> {
        return alarmDao.allSortedSnoozedAlarms
    }
}
