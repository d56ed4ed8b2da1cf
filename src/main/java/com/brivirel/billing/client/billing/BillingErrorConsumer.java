package com.brivirel.billing.client.billing;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.l_2;

/**
 * Same shape as BillingConsumer, but each value goes to BillingManager.consumeErrorWith instead.
 */
public final class BillingErrorConsumer implements Consumer {

    public final l_2 function;

    public BillingErrorConsumer(l_2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object o) {
        BillingManager.consumeErrorWith(function, o);
    }
}
