/*
 * Supplies a Navigator from MainActivityModule.provideNavigator, either through get() on an
 * instance that holds a module or through the static proxy that takes a module argument. Both
 * paths call the module on every request and throw NullPointerException with the shown message if
 * it returns null.
 */
package com.brivirel.gm.di.activity;

import com.brivirel.gm.common.navigation.Navigator;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideNavigatorFactory implements Provider {
    
    private final MainActivityModule module;

    public MainActivityModule_ProvideNavigatorFactory(MainActivityModule module) { this.module = module; }

    public static MainActivityModule_ProvideNavigatorFactory create(MainActivityModule module) {
        return new MainActivityModule_ProvideNavigatorFactory(module);
    }

    public static Navigator proxyProvideNavigator(MainActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Navigator get() {
        return Preconditions.checkNotNull(module.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
