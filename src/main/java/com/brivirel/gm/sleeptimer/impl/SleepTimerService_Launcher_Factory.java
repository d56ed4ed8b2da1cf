/*
 * Provides SleepTimerService.Launcher instances, giving each one a Context both through its
 * constructor and through field injection.
 */
package com.brivirel.gm.sleeptimer.impl;

import android.content.Context;

import javax.inject.Provider;

public final class SleepTimerService_Launcher_Factory implements Provider {
    private final Provider contextProvider;

    public SleepTimerService_Launcher_Factory(Provider provider) {
        this.contextProvider = provider;
    }

    public static SleepTimerService_Launcher_Factory create(Provider provider) {
        return new SleepTimerService_Launcher_Factory(provider);
    }

    /**
     * Builds a launcher from a given Context, without the field injection step that get performs.
     */
    public static SleepTimerService.Launcher newLauncher(Context context) {
        return new SleepTimerService.Launcher(context);
    }

    @Override // javax.inject.Provider
    public SleepTimerService.Launcher get() {
        SleepTimerService.Launcher launcher = new SleepTimerService.Launcher((Context) this.contextProvider.get());
        // The provider is queried a second time, and the result replaces the constructor's value
        // in the injected context field.
        SleepTimerService_Launcher_MembersInjector.injectContext(launcher, (Context) this.contextProvider.get());
        return launcher;
    }
}
