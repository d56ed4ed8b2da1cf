/*
 * Provides the keep-recordings presenter. Each get() resolves a Settings, a TimeProvider and a
 * RemoveSnoreFilesUseCase, then the static proxy passes them with the stored KeepRecordingsModule
 * to provideKeepRecordingsPresenter$app_release. Construction through create() or the constructor
 * only records the providers, so resolution waits until get(). The proxy can also be called
 * directly with already-resolved values when no provider is at hand.
 */
package com.brivirel.gm.di.keeprecordings;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.settings.adapter.KeepRecordingsContract;
import com.brivirel.gm.settings.domain.RemoveSnoreFilesUseCase;
import com.brivirel.gm.settings.impl.Settings;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KeepRecordingsModule_ProvideKeepRecordingsPresenter$app_releaseFactory implements Provider<KeepRecordingsContract.Presenter> {
  private final KeepRecordingsModule module;

  private final Provider<Settings> settingsProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<RemoveSnoreFilesUseCase> removeSnoreFilesUseCaseProvider;

  public KeepRecordingsModule_ProvideKeepRecordingsPresenter$app_releaseFactory(
      KeepRecordingsModule module, Provider<Settings> settingsProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<RemoveSnoreFilesUseCase> removeSnoreFilesUseCaseProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.removeSnoreFilesUseCaseProvider = removeSnoreFilesUseCaseProvider;
  }

  @Override
  public KeepRecordingsContract.Presenter get() {
    // Every call resolves all three providers again before building, so repeated get() calls can
    // yield distinct presenters unless the providers themselves return shared instances.
    return proxyProvideKeepRecordingsPresenter$app_release(module, settingsProvider.get(), timeProviderProvider.get(), removeSnoreFilesUseCaseProvider.get());
  }

  public static KeepRecordingsModule_ProvideKeepRecordingsPresenter$app_releaseFactory create(
      KeepRecordingsModule module, Provider<Settings> settingsProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<RemoveSnoreFilesUseCase> removeSnoreFilesUseCaseProvider) {
    return new KeepRecordingsModule_ProvideKeepRecordingsPresenter$app_releaseFactory(module, settingsProvider, timeProviderProvider, removeSnoreFilesUseCaseProvider);
  }

  public static KeepRecordingsContract.Presenter proxyProvideKeepRecordingsPresenter$app_release(
      KeepRecordingsModule instance, Settings settings, TimeProvider timeProvider,
      RemoveSnoreFilesUseCase removeSnoreFilesUseCase) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message; otherwise the presenter is returned as it is.
    return Preconditions.checkNotNull(instance.provideKeepRecordingsPresenter$app_release(settings, timeProvider, removeSnoreFilesUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
