/*
 * Supplies Settings by reading a Context and a BuiltInSounds from two providers and passing both
 * to PrefsModule.createSettings on every get(); a null result raises a NullPointerException with
 * the fixed message.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.settings.impl.Settings;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PrefsModule_ProvideSettingsFactory implements Provider {
    private final Provider contextProvider;
    private final Provider soundsProvider;

    /**
     * Order matters: the first provider must yield a Context and the second BuiltInSounds, because
     * get() casts them in that order, and a swap fails with ClassCastException only when get()
     * runs.
     */
    public PrefsModule_ProvideSettingsFactory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.soundsProvider = provider2;
    }

    public static PrefsModule_ProvideSettingsFactory create(Provider provider, Provider provider2) {
        return new PrefsModule_ProvideSettingsFactory(provider, provider2);
    }

    public static Settings proxyProvideSettings(Context context, BuiltInSounds sounds) {
        return (Settings) Preconditions.checkNotNull(
                PrefsModule.createSettings(context, sounds),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Settings get() {
        return (Settings) Preconditions.checkNotNull(
                PrefsModule.createSettings((Context) this.contextProvider.get(), (BuiltInSounds) this.soundsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
