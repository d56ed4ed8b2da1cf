/*
 * Supplies AntiKiller instances to dependency injection; each get() reads the Context provider
 * again and builds a new AntiKiller, so sharing depends on that provider's binding.
 */
package com.brivirel.gm.sleep.impl.service;

import android.content.Context;

import javax.inject.Provider;

public final class AntiKiller_Factory implements Provider<AntiKiller> {
    private final Provider<Context> contextProvider;

    public AntiKiller_Factory(Provider<Context> context) {
        this.contextProvider = context;
    }

    @Override
    public AntiKiller get() {
        return new AntiKiller(
                contextProvider.get());
    }

    public static AntiKiller_Factory create(Provider<Context> context) {
        return new AntiKiller_Factory(context);
    }
}
