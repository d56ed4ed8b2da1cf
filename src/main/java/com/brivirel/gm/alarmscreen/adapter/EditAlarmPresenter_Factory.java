/*
 * Builds EditAlarmPresenter instances by holding one Provider per presenter dependency and asking
 * each for a value only when a presenter is requested. The static create wraps the eleven
 * providers in a new factory, and get then resolves all eleven and passes them positionally into
 * the presenter constructor. The factory keeps no presenter itself, so each get call builds a new
 * one. Whether the dependencies inside are shared or fresh depends entirely on the providers
 * passed in.
 */
package com.brivirel.gm.alarmscreen.adapter;

import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.alarm.impl.AlarmServiceLauncher;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.alarmscreen.domain.CreateAlarmUseCase;
import com.brivirel.gm.alarmscreen.domain.DeleteAlarmUseCase;
import com.brivirel.gm.alarmscreen.domain.GetAlarmUseCase;
import com.brivirel.gm.alarmscreen.domain.UpdateAlarmUseCase;
import com.brivirel.gm.alarmscreen.impl.AlarmToastHelper;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.util.ScreenResultManager;

import javax.inject.Provider;

public final class EditAlarmPresenter_Factory implements Provider<EditAlarmPresenter> {
  /**
   * Providers are stored instead of their values so that nothing is resolved before get runs;
   * every field is final and assigned once in the constructor.
   */
  private final Provider<GetAlarmUseCase> getAlarmUseCaseProvider;

  private final Provider<CreateAlarmUseCase> createAlarmUseCaseProvider;

  private final Provider<UpdateAlarmUseCase> updateAlarmUseCaseProvider;

  private final Provider<DeleteAlarmUseCase> deleteAlarmUseCaseProvider;

  private final Provider<ScreenResultManager> screenResultManagerProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<BuiltInSounds> builtInSoundsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<AlarmServiceLauncher> alarmServiceLauncherProvider;

  private final Provider<AdManager> adManagerProvider;

  private final Provider<AlarmToastHelper> alarmToastHelperProvider;

  /**
   * Arguments are stored without null checks, so a null provider is only noticed later, as a
   * NullPointerException when get calls it.
   */
  public EditAlarmPresenter_Factory(Provider<GetAlarmUseCase> getAlarmUseCaseProvider,
      Provider<CreateAlarmUseCase> createAlarmUseCaseProvider,
      Provider<UpdateAlarmUseCase> updateAlarmUseCaseProvider,
      Provider<DeleteAlarmUseCase> deleteAlarmUseCaseProvider,
      Provider<ScreenResultManager> screenResultManagerProvider,
      Provider<TimeProvider> timeProviderProvider, Provider<BuiltInSounds> builtInSoundsProvider,
      Provider<Settings> settingsProvider,
      Provider<AlarmServiceLauncher> alarmServiceLauncherProvider,
      Provider<AdManager> adManagerProvider,
      Provider<AlarmToastHelper> alarmToastHelperProvider) {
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

  @Override
  public EditAlarmPresenter get() {
    // Resolves the providers in the order the presenter constructor declares its parameters, and
    // this argument order must stay in step with that constructor. If any provider throws, the
    // exception propagates and no presenter is returned.
    return new EditAlarmPresenter(getAlarmUseCaseProvider.get(), createAlarmUseCaseProvider.get(), updateAlarmUseCaseProvider.get(), deleteAlarmUseCaseProvider.get(), screenResultManagerProvider.get(), timeProviderProvider.get(), builtInSoundsProvider.get(), settingsProvider.get(), alarmServiceLauncherProvider.get(), adManagerProvider.get(), alarmToastHelperProvider.get());
  }

  /**
   * Static counterpart to the constructor that returns a new factory on every call, without
   * caching or validating the providers.
   */
  public static EditAlarmPresenter_Factory create(
      Provider<GetAlarmUseCase> getAlarmUseCaseProvider,
      Provider<CreateAlarmUseCase> createAlarmUseCaseProvider,
      Provider<UpdateAlarmUseCase> updateAlarmUseCaseProvider,
      Provider<DeleteAlarmUseCase> deleteAlarmUseCaseProvider,
      Provider<ScreenResultManager> screenResultManagerProvider,
      Provider<TimeProvider> timeProviderProvider, Provider<BuiltInSounds> builtInSoundsProvider,
      Provider<Settings> settingsProvider,
      Provider<AlarmServiceLauncher> alarmServiceLauncherProvider,
      Provider<AdManager> adManagerProvider,
      Provider<AlarmToastHelper> alarmToastHelperProvider) {
    return new EditAlarmPresenter_Factory(getAlarmUseCaseProvider, createAlarmUseCaseProvider, updateAlarmUseCaseProvider, deleteAlarmUseCaseProvider, screenResultManagerProvider, timeProviderProvider, builtInSoundsProvider, settingsProvider, alarmServiceLauncherProvider, adManagerProvider, alarmToastHelperProvider);
  }
}
