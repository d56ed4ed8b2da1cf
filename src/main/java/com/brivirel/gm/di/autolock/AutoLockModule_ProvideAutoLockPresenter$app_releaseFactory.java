/*
 * Supplies the auto-lock screen's presenter on demand. get() pulls one Settings, one TimeFormatter
 * and one Application from the stored providers, in that order, and hands them to the module's
 * provideAutoLockPresenter$app_release through the static proxy. The proxy rejects a null result,
 * so a caller of get() either receives a presenter or sees a NullPointerException.
 */
package com.brivirel.gm.di.autolock;

import android.app.Application;

import com.brivirel.gm.settings.adapter.AutoLockContract;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.util.TimeFormatter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutoLockModule_ProvideAutoLockPresenter$app_releaseFactory implements Provider<AutoLockContract.Presenter> {
  private final AutoLockModule module;

  private final Provider<Settings> settingsProvider;

  private final Provider<TimeFormatter> formatterProvider;

  /**
   * Providers are held rather than resolved values, so nothing is fetched until get() runs, and
   * every get() asks each provider again.
   */
  private final Provider<Application> applicationProvider;

  public AutoLockModule_ProvideAutoLockPresenter$app_releaseFactory(AutoLockModule module,
      Provider<Settings> settingsProvider, Provider<TimeFormatter> formatterProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.formatterProvider = formatterProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AutoLockContract.Presenter get() {
    return proxyProvideAutoLockPresenter$app_release(module, settingsProvider.get(), formatterProvider.get(), applicationProvider.get());
  }

  public static AutoLockModule_ProvideAutoLockPresenter$app_releaseFactory create(
      AutoLockModule module, Provider<Settings> settingsProvider,
      Provider<TimeFormatter> formatterProvider, Provider<Application> applicationProvider) {
    return new AutoLockModule_ProvideAutoLockPresenter$app_releaseFactory(module, settingsProvider, formatterProvider, applicationProvider);
  }

  public static AutoLockContract.Presenter proxyProvideAutoLockPresenter$app_release(
      AutoLockModule instance, Settings settings, TimeFormatter formatter,
      Application application) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // method returns null; a non-null presenter passes through unchanged.
    return Preconditions.checkNotNull(instance.provideAutoLockPresenter$app_release(settings, formatter, application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
