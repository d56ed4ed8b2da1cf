/*
 * Declares adding sleep cycles singly or as a list, reading them for one sleep id, and removing
 * them.
 */
package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.domain.entity.SleepCycle;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface SleepCycleDao {
    Completable add(SleepCycle phase);
    Completable add(List<SleepCycle> phases);
    Observable<List<SleepCycle>> query(long sleepId);
    Completable remove(long sleepId);
}
