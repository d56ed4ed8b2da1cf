/*
 * Exposes the stored alarm status as a parameterless use case that delegates entirely to
 * AlarmStatusStorage.
 */
package com.brivirel.gm.trackingscreen.domain;

import com.brivirel.gm.common.usecase.UseCase;
import com.brivirel.gm.data.adapter.AlarmStatusStorage;
import com.brivirel.gm.data.domain.entity.AlarmStatus;

import io.reactivex.Observable;

public class GetAlarmStatusUseCase extends UseCase<AlarmStatus, Void> {
    private AlarmStatusStorage alarmStatusStorage;

    public GetAlarmStatusUseCase(AlarmStatusStorage alarmStatusStorage) {
        this.alarmStatusStorage = alarmStatusStorage;
    }

    /**
     * The Void parameter is ignored, and the storage's Observable is returned unchanged, so
     * emissions are whatever the storage produces.
     */
    @Override
    protected Observable<AlarmStatus> buildObservable(Void param) {
        return alarmStatusStorage.get();
    }

}
