/*
 * A javax.inject Provider that builds AdManagerImpl from four dependency Providers. Each get()
 * asks every Provider for a value, casts it, and constructs a new AdManagerImpl. Whether instances
 * are shared therefore depends on the caller, not on this class. The static create method takes
 * the same arguments as the constructor.
 */
package com.brivirel.gm.ad;

import android.app.Application;

import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.inapp.InAppPrefs;

import javax.inject.Provider;

public final class AdManagerImpl_Factory implements Provider {
  private final Provider applicationProvider;

  private final Provider interManagerProvider;

  private final Provider inAppPrefsProvider;

  private final Provider generalPrefsProvider;

  public AdManagerImpl_Factory(
      Provider applicationProvider,
      Provider interManagerProvider,
      Provider inAppPrefsProvider,
      Provider generalPrefsProvider) {
    this.applicationProvider = applicationProvider;
    this.interManagerProvider = interManagerProvider;
    this.inAppPrefsProvider = inAppPrefsProvider;
    this.generalPrefsProvider = generalPrefsProvider;
  }

  @Override
  public AdManagerImpl get() {
    // The Providers map by position to Application, InterManager, InAppPrefs and GeneralPrefs. A
    // Provider that yields the wrong type fails here with ClassCastException.
    return new AdManagerImpl(
        (Application) applicationProvider.get(),
        (InterManager) interManagerProvider.get(),
        (InAppPrefs) inAppPrefsProvider.get(),
        (GeneralPrefs) generalPrefsProvider.get());
  }

  public static AdManagerImpl_Factory create(
      Provider applicationProvider,
      Provider interManagerProvider,
      Provider inAppPrefsProvider,
      Provider generalPrefsProvider) {
    return new AdManagerImpl_Factory(
        applicationProvider,
        interManagerProvider,
        inAppPrefsProvider,
        generalPrefsProvider);
  }
}
