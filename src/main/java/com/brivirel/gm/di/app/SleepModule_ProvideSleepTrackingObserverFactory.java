/*
 * Supplies a SleepTrackingObserver built from GeneralPrefs. get resolves the preferences provider
 * on every call and passes the value to SleepModule.createSleepTrackingObserver, and the static
 * proxy rejects a null result.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.common.GeneralPrefs;
import com.brivirel.gm.sleep.adapter.SleepTrackingObserver;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SleepModule_ProvideSleepTrackingObserverFactory implements Provider<SleepTrackingObserver> {
  private final Provider<GeneralPrefs> generalPrefs;

  public SleepModule_ProvideSleepTrackingObserverFactory(Provider<GeneralPrefs> generalPrefs) {
    this.generalPrefs = generalPrefs;
  }

  @Override
  public SleepTrackingObserver get() {
    return proxyProvideSleepTrackingObserver(generalPrefs.get());
  }

  public static SleepModule_ProvideSleepTrackingObserverFactory create(
      Provider<GeneralPrefs> generalPrefs) {
    return new SleepModule_ProvideSleepTrackingObserverFactory(generalPrefs);
  }

  public static SleepTrackingObserver proxyProvideSleepTrackingObserver(GeneralPrefs generalPrefs) {
    // checkNotNull throws NullPointerException with this message if createSleepTrackingObserver
    // returns null, instead of handing null to the injection site.
    return Preconditions.checkNotNull(SleepModule.createSleepTrackingObserver(generalPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
