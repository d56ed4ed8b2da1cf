/*
 * Supplies the edit-alarm screen presenter from eleven stored providers, one per input of
 * EditAlarmScreenModule.createPresenter. Construction stores the providers untouched; only get()
 * resolves them, casts each value from the raw Provider type, and hands them to the static module
 * method. The static proxy path takes already-resolved objects instead. Both reject a null
 * presenter with a NullPointerException, and nothing is cached, so every get() builds a new
 * presenter from whatever each provider returns at that moment.
 */
package com.brivirel.gm.di.alarms;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.alarm.impl.AlarmServiceLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarmscreen.adapter.EditAlarmContract;
import com.brivirel.gm.alarmscreen.domain.CreateAlarmUseCase;
import com.brivirel.gm.alarmscreen.domain.DeleteAlarmUseCase;
import com.brivirel.gm.alarmscreen.domain.GetAlarmUseCase;
import com.brivirel.gm.alarmscreen.domain.UpdateAlarmUseCase;
import com.brivirel.gm.alarmscreen.impl.AlarmToastHelper;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.util.ScreenResultManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditAlarmScreenModule_ProvidePresenterFactory implements Provider {
  /**
   * All eleven fields are raw Providers, so agreement with createPresenter's parameter types is
   * checked only by the casts in get().
   */
  private final Provider getAlarmUseCaseProvider;

  private final Provider createAlarmUseCaseProvider;

  private final Provider updateAlarmUseCaseProvider;

  private final Provider deleteAlarmUseCaseProvider;

  private final Provider screenResultManagerProvider;

  private final Provider timeProviderProvider;

  private final Provider builtInSoundsProvider;

  private final Provider settingsProvider;

  private final Provider alarmServiceLauncherProvider;

  private final Provider adManagerProvider;

  private final Provider alarmToastHelperProvider;

  /**
   * Only stores the providers, so a provider that cannot yet supply a value may be passed in, as
   * long as it can by the time get() runs.
   */
  public EditAlarmScreenModule_ProvidePresenterFactory(Provider getAlarmUseCaseProvider,
      Provider createAlarmUseCaseProvider, Provider updateAlarmUseCaseProvider,
      Provider deleteAlarmUseCaseProvider, Provider screenResultManagerProvider,
      Provider timeProviderProvider, Provider builtInSoundsProvider, Provider settingsProvider,
      Provider alarmServiceLauncherProvider, Provider adManagerProvider,
      Provider alarmToastHelperProvider) {
    this.getAlarmUseCaseProvider = getAlarmUseCaseProvider;
    this.createAlarmUseCaseProvider = createAlarmUseCaseProvider;
    this.updateAlarmUseCaseProvider = updateAlarmUseCaseProvider;
    this.deleteAlarmUseCaseProvider = deleteAlarmUseCaseProvider;
    this.screenResultManagerProvider = screenResultManagerProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.builtInSoundsProvider = builtInSoundsProvider;
    this.settingsProvider = settingsProvider;
    this.alarmServiceLauncherProvider = alarmServiceLauncherProvider;
    this.adManagerProvider = adManagerProvider;
    this.alarmToastHelperProvider = alarmToastHelperProvider;
  }

  /**
   * Same as the constructor. The argument order, getAlarmUseCaseProvider through
   * alarmToastHelperProvider, must line up with get()'s casts, since swapping two providers still
   * compiles.
   */
  public static EditAlarmScreenModule_ProvidePresenterFactory create(Provider getAlarmUseCaseProvider,
      Provider createAlarmUseCaseProvider, Provider updateAlarmUseCaseProvider,
      Provider deleteAlarmUseCaseProvider, Provider screenResultManagerProvider,
      Provider timeProviderProvider, Provider builtInSoundsProvider,
      Provider settingsProvider, Provider alarmServiceLauncherProvider,
      Provider adManagerProvider, Provider alarmToastHelperProvider) {
    return
        new EditAlarmScreenModule_ProvidePresenterFactory(getAlarmUseCaseProvider, createAlarmUseCaseProvider, updateAlarmUseCaseProvider, deleteAlarmUseCaseProvider, screenResultManagerProvider, timeProviderProvider, builtInSoundsProvider, settingsProvider, alarmServiceLauncherProvider, adManagerProvider, alarmToastHelperProvider);
  }

  /**
   * Skips provider lookups for callers that already hold the eleven objects; the same null check
   * applies to the result.
   */
  public static EditAlarmContract.Presenter proxyProvidePresenter(GetAlarmUseCase getAlarmUseCase,
      CreateAlarmUseCase createAlarmUseCase, UpdateAlarmUseCase updateAlarmUseCase,
      DeleteAlarmUseCase deleteAlarmUseCase, ScreenResultManager screenResultManager,
      TimeProvider timeProvider, BuiltInSounds builtInSounds, Settings settings,
      AlarmServiceLauncher alarmServiceLauncher, AdManager adManager,
      AlarmToastHelper alarmToastHelper) {
    return Preconditions.checkNotNull(EditAlarmScreenModule.createPresenter(getAlarmUseCase, createAlarmUseCase, updateAlarmUseCase, deleteAlarmUseCase, screenResultManager, timeProvider, builtInSounds, settings, alarmServiceLauncher, adManager, alarmToastHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EditAlarmContract.Presenter get() {
    // Providers are asked left to right, getAlarmUseCaseProvider first and
    // alarmToastHelperProvider last. If, say, settingsProvider throws, the seven providers before
    // it have already run and the three after it are never called.
    return Preconditions.checkNotNull(EditAlarmScreenModule.createPresenter((GetAlarmUseCase) getAlarmUseCaseProvider.get(), (CreateAlarmUseCase) createAlarmUseCaseProvider.get(), (UpdateAlarmUseCase) updateAlarmUseCaseProvider.get(), (DeleteAlarmUseCase) deleteAlarmUseCaseProvider.get(), (ScreenResultManager) screenResultManagerProvider.get(), (TimeProvider) timeProviderProvider.get(), (BuiltInSounds) builtInSoundsProvider.get(), (Settings) settingsProvider.get(), (AlarmServiceLauncher) alarmServiceLauncherProvider.get(), (AdManager) adManagerProvider.get(), (AlarmToastHelper) alarmToastHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
