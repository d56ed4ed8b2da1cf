/*
 * Creates NoiseSourceFactory objects from a BuiltInSounds and a Settings, both read from providers
 * that the constructor stores.
 */
package com.brivirel.gm.sleeptimer.impl.provider;

import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.settings.impl.Settings;

import javax.inject.Provider;

public final class NoiseSourceFactory_Factory implements Provider {
    private final Provider builtInSoundsProvider;
    private final Provider settingsProvider;

    public NoiseSourceFactory_Factory(Provider provider, Provider provider2) {
        this.builtInSoundsProvider = provider;
        this.settingsProvider = provider2;
    }

    public static NoiseSourceFactory_Factory create(Provider provider, Provider provider2) {
        return new NoiseSourceFactory_Factory(provider, provider2);
    }

    @Override // javax.inject.Provider
    public NoiseSourceFactory get() {
        // The providers are queried in constructor order on each call, and a fresh
        // NoiseSourceFactory is returned every time, with no caching in this class.
        return new NoiseSourceFactory((BuiltInSounds) this.builtInSoundsProvider.get(), (Settings) this.settingsProvider.get());
    }
}
