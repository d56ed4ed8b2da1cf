/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer. It hands the stored function and
 * each emitted item to BillingManager.consumeWith.
 */
package com.brivirel.billing.client.billing;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class BillingConsumer implements Consumer {

    public final Function1 function;

    public BillingConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object o) {
        BillingManager.consumeWith(function, o);
    }
}
