package com.brivirel.gm.statistic.domain;

import com.brivirel.gm.common.usecase.UseCase;
import com.brivirel.gm.data.adapter.dao.SleepCycleDao;
import com.brivirel.gm.data.domain.entity.SleepCycle;

import io.reactivex.o_2;

import java.util.List;

public class GetSleepCyclesUserCase extends UseCase<List<SleepCycle>, Long> {

    /**
     * Package-private and non-final so that GetSleepCyclesUserCase_MembersInjector can overwrite
     * it after construction.
     */
    SleepCycleDao sleepCycleDao;

    public GetSleepCyclesUserCase(SleepCycleDao sleepCycleDao){
        this.sleepCycleDao = sleepCycleDao;
    }

    @Override
    protected o_2 buildObservable(Long id) {
        return sleepCycleDao.query(id);
    }
}
