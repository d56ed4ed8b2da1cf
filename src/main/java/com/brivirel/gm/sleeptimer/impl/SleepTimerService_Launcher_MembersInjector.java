/*
 * Fills the injected context field of an existing SleepTimerService.Launcher with a value from a
 * Context provider.
 */
package com.brivirel.gm.sleeptimer.impl;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepTimerService_Launcher_MembersInjector implements MembersInjector {
    private final Provider contextProvider;

    public SleepTimerService_Launcher_MembersInjector(Provider provider) {
        this.contextProvider = provider;
    }

    public static MembersInjector create(Provider provider) {
        return new SleepTimerService_Launcher_MembersInjector(provider);
    }

    public static void injectContext(SleepTimerService.Launcher launcher, Context context) {
        // Static, so the launcher factory can call it directly without an injector instance.
        launcher.context = context;
    }

    public void injectMembers(SleepTimerService.Launcher launcher) {
        injectContext(launcher, (Context) this.contextProvider.get());
    }

    public void injectMembers(Object o) {
        // Untyped entry point for the MembersInjector interface; any argument that is not a
        // Launcher fails the cast with ClassCastException.
        injectMembers((SleepTimerService.Launcher) o);
    }
}
