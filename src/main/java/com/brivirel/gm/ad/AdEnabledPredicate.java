/*
 * An RxJava predicate that casts each item to an Integer event type and keeps it only if
 * AdManagerImpl.filterBannerConfigEvent accepts it, meaning type 100.
 */
package com.brivirel.gm.ad;

import io.reactivex.functions.Predicate;

public final class AdEnabledPredicate implements Predicate {

    @Override
    public final boolean test(Object o) {
        return AdManagerImpl.filterBannerConfigEvent((Integer) o);
    }
}
