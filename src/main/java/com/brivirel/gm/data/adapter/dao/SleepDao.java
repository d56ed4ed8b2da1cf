package com.brivirel.gm.data.adapter.dao;

import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.data.domain.entity.SleepState;

import io.reactivex.b_2;
import io.reactivex.o_2;
import io.reactivex.u;

/**
 * Every lookup, state change and deletion of a single sleep is keyed by a long sleepId.
 */
public interface SleepDao {
    u add(Sleep sleep);

    b_2 update(Sleep sleep);

    b_2 setState(long sleepId, SleepState sleepState);

    b_2 setRealEndTime(long sleepId, long realEndTime);

    o_2 queryCompleted();

    o_2 getLast();

    o_2 getList(final long[] hasCycles);

    o_2 get(final long sleepId);

    b_2 delete(final long sleepId);
}
