/*
 * Adapts a Kotlin one-argument function into an RxJava Predicate. The test result is whatever
 * BillingManager.filterWith returns for the stored function and the tested item.
 */
package com.brivirel.billing.client.billing;

import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

public final class BillingPredicate implements Predicate {

    public final Function1 function;

    public BillingPredicate(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object o) {
        return BillingManager.filterWith(function, o);
    }
}
