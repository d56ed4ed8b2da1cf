package com.brivirel.billing.client.billing;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.l_2;

/**
 * Adapts a function to Consumer; every value goes to BillingManager.consumeWith along with it.
 */
public final class BillingConsumer implements Consumer {

    public final l_2 function;

    public BillingConsumer(l_2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object o) {
        BillingManager.consumeWith(function, o);
    }
}
