/*
 * Supplies GeneralPrefs by handing the Context from its provider to PrefsModule.createGeneralPrefs
 * on each get(); a null result becomes a NullPointerException carrying the fixed message.
 */
package com.brivirel.gm.di.app;

import android.content.Context;

import com.brivirel.gm.common.GeneralPrefs;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PrefsModule_ProvideCommonPrefsFactory implements Provider {
    private final Provider contextProvider;

    public PrefsModule_ProvideCommonPrefsFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static PrefsModule_ProvideCommonPrefsFactory create(Provider provider) {
        return new PrefsModule_ProvideCommonPrefsFactory(provider);
    }

    /**
     * Static path for callers that already hold a Context; it bypasses the provider but keeps the
     * same non-null check on the created prefs.
     */
    public static GeneralPrefs proxyProvideCommonPrefs(Context context) {
        return (GeneralPrefs) Preconditions.checkNotNull(
                PrefsModule.createGeneralPrefs(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GeneralPrefs get() {
        return (GeneralPrefs) Preconditions.checkNotNull(
                PrefsModule.createGeneralPrefs((Context) this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
