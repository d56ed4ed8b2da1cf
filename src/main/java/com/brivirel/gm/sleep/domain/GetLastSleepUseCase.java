/*
 * Wraps the sleep DAO's latest-sleep query as a use case that takes no parameter; buildObservable
 * hands back the DAO's Observable unchanged, so it emits whatever Optional the DAO produces.
 */
package com.brivirel.gm.sleep.domain;

import com.brivirel.gm.common.usecase.UseCase;
import com.brivirel.gm.data.adapter.dao.SleepDao;
import com.brivirel.gm.data.domain.entity.Sleep;
import com.brivirel.gm.util.Optional;

import io.reactivex.Observable;

public class GetLastSleepUseCase extends UseCase<Optional<Sleep>, Void> {
    private SleepDao sleepDao;

    public GetLastSleepUseCase(SleepDao sleepDao) {
        this.sleepDao = sleepDao;
    }

    @Override
    protected Observable<Optional<Sleep>> buildObservable(Void aVoid) {
        return sleepDao.getLast();
    }
}
