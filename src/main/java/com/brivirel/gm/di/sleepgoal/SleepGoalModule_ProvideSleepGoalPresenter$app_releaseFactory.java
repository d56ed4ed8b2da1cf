/*
 * Supplies SleepGoalContract.Presenter from SleepGoalModule, resolving a Settings and a
 * TimeFormatter through two raw Providers only when get() runs. get() casts both values and
 * delegates to the static proxy, which throws a NullPointerException if the module method returns
 * null. create() builds a new factory, and the proxy can be called directly with values that are
 * already resolved.
 */
package com.brivirel.gm.di.sleepgoal;

import com.brivirel.gm.settings.adapter.SleepGoalContract;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.util.TimeFormatter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SleepGoalModule_ProvideSleepGoalPresenter$app_releaseFactory implements Provider {
    private final SleepGoalModule module;

    private final Provider settings;

    private final Provider timeFormatter;

    /**
     * Neither provider is called or null-checked here.
     */
    public SleepGoalModule_ProvideSleepGoalPresenter$app_releaseFactory(SleepGoalModule module, Provider settings,
                                                                        Provider timeFormatter) {
        this.module = module;
        this.settings = settings;
        this.timeFormatter = timeFormatter;
    }

    @Override
    public SleepGoalContract.Presenter get() {
        // settings is resolved before timeFormatter, so if it throws or fails its cast,
        // timeFormatter is never asked.
        return proxyProvideSleepGoalPresenter$app_release(module, (Settings) settings.get(), (TimeFormatter) timeFormatter.get());
    }

    public static SleepGoalModule_ProvideSleepGoalPresenter$app_releaseFactory create(SleepGoalModule module,
                                                                                      Provider settings,
                                                                                      Provider timeFormatter) {
        return new SleepGoalModule_ProvideSleepGoalPresenter$app_releaseFactory(module, settings, timeFormatter);
    }

    public static SleepGoalContract.Presenter proxyProvideSleepGoalPresenter$app_release(SleepGoalModule instance,
                                                                                         Settings settings,
                                                                                         TimeFormatter timeFormatter) {
        return Preconditions.checkNotNull(instance.provideSleepGoalPresenter$app_release(settings, timeFormatter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
