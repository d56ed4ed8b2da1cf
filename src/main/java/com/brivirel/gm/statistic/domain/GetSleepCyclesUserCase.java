/*
 * Loads the sleep cycles for one id: buildObservable hands the id straight to SleepCycleDao.query
 * and returns that Observable unchanged, with no filtering or scheduling added here.
 */
package com.brivirel.gm.statistic.domain;

import com.brivirel.gm.common.usecase.UseCase;
import com.brivirel.gm.data.adapter.dao.SleepCycleDao;
import com.brivirel.gm.data.domain.entity.SleepCycle;

import io.reactivex.Observable;

import java.util.List;

public class GetSleepCyclesUserCase extends UseCase<List<SleepCycle>, Long> {

    SleepCycleDao sleepCycleDao;

    public GetSleepCyclesUserCase(SleepCycleDao sleepCycleDao){
        this.sleepCycleDao = sleepCycleDao;
    }

    @Override
    protected Observable<List<SleepCycle>> buildObservable(Long id) {
        return sleepCycleDao.query(id);
    }
}
