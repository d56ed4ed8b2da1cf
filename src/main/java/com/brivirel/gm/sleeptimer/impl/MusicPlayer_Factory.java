/*
 * Creates MusicPlayer objects for injection from an Android Context and a TimeProvider, each
 * fetched from its provider only when get runs.
 */
package com.brivirel.gm.sleeptimer.impl;

import android.content.Context;

import com.brivirel.gm.alarm.impl.TimeProvider;

import javax.inject.Provider;

public final class MusicPlayer_Factory implements Provider {
    private final Provider contextProvider;
    private final Provider timeProviderProvider;

    public MusicPlayer_Factory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.timeProviderProvider = provider2;
    }

    public static MusicPlayer_Factory create(Provider provider, Provider provider2) {
        return new MusicPlayer_Factory(provider, provider2);
    }

    @Override // javax.inject.Provider
    public MusicPlayer get() {
        // Context is passed first and TimeProvider second, matching the constructor and create
        // argument order; a new player is returned on each call.
        return new MusicPlayer((Context) this.contextProvider.get(), (TimeProvider) this.timeProviderProvider.get());
    }
}
