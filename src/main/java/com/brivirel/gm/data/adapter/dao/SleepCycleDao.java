package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.domain.entity.SleepCycle;

import io.reactivex.b_2;
import io.reactivex.o_2;

import java.util.List;

public interface SleepCycleDao {
    b_2 add(SleepCycle phase);
    b_2 add(List<SleepCycle> phases);
    /**
     * The sleepId argument is matched against the stored alarmId field.
     */
    o_2 query(long sleepId);
    b_2 remove(long sleepId);
}
