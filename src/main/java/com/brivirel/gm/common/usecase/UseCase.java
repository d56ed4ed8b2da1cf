package com.brivirel.gm.common.usecase;

import io.reactivex.Observable;

/**
 * One operation of the domain layer. The caller chooses the schedulers.
 *
 * @param <T> the emitted result
 * @param <P> the parameter, null for use cases that take none
 */
public abstract class UseCase<T, P> {

    protected abstract Observable<T> buildObservable(P params);

    public Observable<T> execute(P params) {
        return buildObservable(params);
    }

    public Observable<T> execute() {
        return buildObservable(null);
    }
}
