/*
 * Builds a NoiseSource for injection from a BuiltInSounds and a Settings, each taken from one of
 * the two providers stored by the constructor.
 */
package com.brivirel.gm.sleeptimer.adapter.source;

import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.settings.impl.Settings;

import javax.inject.Provider;

public final class NoiseSource_Factory implements Provider {
    private final Provider builtInSoundsProvider;
    private final Provider settingsProvider;

    public NoiseSource_Factory(Provider provider, Provider provider2) {
        this.builtInSoundsProvider = provider;
        this.settingsProvider = provider2;
    }

    public static NoiseSource_Factory create(Provider provider, Provider provider2) {
        return new NoiseSource_Factory(provider, provider2);
    }

    @Override // javax.inject.Provider
    public NoiseSource get() {
        // Each call asks both providers again and returns a new NoiseSource; nothing is cached in
        // this class.
        return new NoiseSource((BuiltInSounds) this.builtInSoundsProvider.get(), (Settings) this.settingsProvider.get());
    }
}
