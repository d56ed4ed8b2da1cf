/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer for error values. It passes the
 * stored function and each received value to BillingManager.consumeErrorWith.
 */
package com.brivirel.billing.client.billing;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class BillingErrorConsumer implements Consumer {

    public final Function1 function;

    public BillingErrorConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object o) {
        BillingManager.consumeErrorWith(function, o);
    }
}
