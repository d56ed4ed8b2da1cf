/*
 * Supplies an AntiKiller by passing the Context from its provider to SleepModule.createAntiKiller
 * on every get(); a null result is rejected with a NullPointerException carrying the fixed
 * message.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.sleep.impl.service.AntiKiller;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SleepModule_ProvideAntiKillerFactory implements Provider {
    private final Provider contextProvider;

    public SleepModule_ProvideAntiKillerFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static SleepModule_ProvideAntiKillerFactory create(Provider provider) {
        return new SleepModule_ProvideAntiKillerFactory(provider);
    }

    /**
     * Builds directly from a Context the caller passes in, bypassing the provider, with the same
     * non-null check.
     */
    public static AntiKiller proxyProvideAntiKiller(Context context) {
        return (AntiKiller) Preconditions.checkNotNull(
                SleepModule.createAntiKiller(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AntiKiller get() {
        return (AntiKiller) Preconditions.checkNotNull(
                SleepModule.createAntiKiller((Context) this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
