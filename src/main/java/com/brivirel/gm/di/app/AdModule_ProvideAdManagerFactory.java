/*
 * Supplies AdManager instances through the javax.inject Provider interface. The four dependency
 * providers are stored at construction, and each get() pulls one value from every provider and
 * hands them to AdModule.provideAdManager. The static proxy method adds a null check, so a null
 * result from the module surfaces here as a NullPointerException with a fixed message.
 */
package com.brivirel.gm.di.app;

import android.app.Application;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.ad.InterManager;
import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.inapp.InAppPrefs;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdModule_ProvideAdManagerFactory implements Provider<AdManager> {
  private final Provider<Application> contextProvider;

  private final Provider<InterManager> interManagerProvider;

  private final Provider<InAppPrefs> inAppPrefsProvider;

  private final Provider<GeneralPrefs> generalPrefsProvider;

  public AdModule_ProvideAdManagerFactory(
      Provider<Application> contextProvider,
      Provider<InterManager> interManagerProvider,
      Provider<InAppPrefs> inAppPrefsProvider,
      Provider<GeneralPrefs> generalPrefsProvider) {
    this.contextProvider = contextProvider;
    this.interManagerProvider = interManagerProvider;
    this.inAppPrefsProvider = inAppPrefsProvider;
    this.generalPrefsProvider = generalPrefsProvider;
  }

  @Override
  public AdManager get() {
    // Dependencies are fetched again on every call, in the order context, interManager,
    // inAppPrefs, generalPrefs; whether each is a shared or a new instance depends on the
    // providers passed in.
    return proxyProvideAdManager(
        contextProvider.get(),
        interManagerProvider.get(),
        inAppPrefsProvider.get(),
        generalPrefsProvider.get());
  }

  /**
   * Creates a new factory on each call; no instance is cached here.
   */
  public static AdModule_ProvideAdManagerFactory create(
      Provider<Application> contextProvider,
      Provider<InterManager> interManagerProvider,
      Provider<InAppPrefs> inAppPrefsProvider,
      Provider<GeneralPrefs> generalPrefsProvider) {
    return new AdModule_ProvideAdManagerFactory(
        contextProvider, interManagerProvider, inAppPrefsProvider, generalPrefsProvider);
  }

  public static AdManager proxyProvideAdManager(
      Application context,
      InterManager interManager,
      InAppPrefs inAppPrefs,
      GeneralPrefs generalPrefs) {
    return Preconditions.checkNotNull(
        AdModule.provideAdManager(context, interManager, inAppPrefs, generalPrefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
