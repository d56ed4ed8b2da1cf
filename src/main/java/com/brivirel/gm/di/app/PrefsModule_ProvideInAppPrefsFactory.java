/*
 * Supplies InAppPrefs by passing the Context from its provider to PrefsModule.createInAppPrefs on
 * each get(); a null result becomes a NullPointerException with the fixed message.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.inapp.InAppPrefs;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PrefsModule_ProvideInAppPrefsFactory implements Provider {
    private final Provider contextProvider;

    public PrefsModule_ProvideInAppPrefsFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static PrefsModule_ProvideInAppPrefsFactory create(Provider provider) {
        return new PrefsModule_ProvideInAppPrefsFactory(provider);
    }

    /**
     * Static path for a caller that already has a Context; no provider is touched, but the same
     * non-null check applies.
     */
    public static InAppPrefs proxyProvideInAppPrefs(Context context) {
        return (InAppPrefs) Preconditions.checkNotNull(
                PrefsModule.createInAppPrefs(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public InAppPrefs get() {
        return (InAppPrefs) Preconditions.checkNotNull(
                PrefsModule.createInAppPrefs((Context) this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
