package com.brivirel.billing.client.billing;

import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.l_2;

/**
 * Adapts a function to Predicate; each test is answered by BillingManager.filterWith with it.
 */
public final class BillingPredicate implements Predicate {

    public final l_2 function;

    public BillingPredicate(l_2 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object o) {
        return BillingManager.filterWith(function, o);
    }
}
