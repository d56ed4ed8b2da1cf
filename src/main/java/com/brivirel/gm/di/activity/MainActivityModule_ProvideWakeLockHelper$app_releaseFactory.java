/*
 * Supplies a WakeLockHelper by passing an Android Context to
 * MainActivityModule.provideWakeLockHelper$app_release. get() takes the Context from the held raw
 * provider at call time and casts it, while the static proxy takes a Context directly; create only
 * wraps the constructor. A null helper raises NullPointerException with the shown message.
 */
package com.brivirel.gm.di.activity;

import android.content.Context;

import com.brivirel.gm.sleep.impl.service.WakeLockHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideWakeLockHelper$app_releaseFactory
        implements Provider {

    private final MainActivityModule module;

    /**
     * Queried on each get(), so the helper is built from whatever Context this provider returns at
     * that moment. The value must be a Context, or the cast fails with ClassCastException.
     */
    private final Provider contextProvider;

    public MainActivityModule_ProvideWakeLockHelper$app_releaseFactory(
            MainActivityModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public WakeLockHelper get() {
        return Preconditions.checkNotNull(
                module.provideWakeLockHelper$app_release((Context) contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MainActivityModule_ProvideWakeLockHelper$app_releaseFactory
    create(MainActivityModule module, Provider contextProvider) {
        return new MainActivityModule_ProvideWakeLockHelper$app_releaseFactory(module, contextProvider);
    }

    public static WakeLockHelper proxyProvideWakeLockHelper$app_release(
            MainActivityModule instance, Context context) {
        return Preconditions.checkNotNull(
                instance.provideWakeLockHelper$app_release(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
