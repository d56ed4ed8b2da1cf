/*
 * Builds a SleepTimerSettingsContract.Presenter for Dagger's Provider interface. The constructor
 * or create stores the module and ten dependency providers. get then pulls one value from each
 * provider, casts it to the matching parameter type, and hands them all to the static proxy. The
 * proxy calls the module's provider method and rejects a null result. The factory caches nothing,
 * so every get runs the module method again.
 */
package com.brivirel.gm.di.sleeptimersettings;

import android.content.Context;

import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.common.player.BuiltInSounds;
import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelableMapper;
import com.brivirel.gm.inapp.InAppPrefs;
import com.brivirel.gm.settings.adapter.SleepTimerSettingsContract;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleeptimer.domain.DeleteMusicTrackUseCase;
import com.brivirel.gm.sleeptimer.domain.GetPlaylistUseCase;
import com.brivirel.gm.sleeptimer.domain.ReorderPlaylistUseCase;
import com.brivirel.gm.util.TimeFormatter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so the dependency providers are untyped and each value is cast
 * in get. A provider that yields the wrong type fails there with ClassCastException, not at
 * compile time.
 */
public final class SleepTimerSettingsModule_ProvideSleepTimerSettingsPresenter$app_releaseFactory implements Provider {
  private final SleepTimerSettingsModule module;

  private final Provider prefsProvider;

  private final Provider settingsProvider;

  private final Provider soundsProvider;

  private final Provider formatterProvider;

  private final Provider navigatorProvider;

  private final Provider mapperProvider;

  private final Provider getPlaylistUseCaseProvider;

  private final Provider reorderPlaylistUseCaseProvider;

  private final Provider deleteMusicTrackUseCaseProvider;

  private final Provider contextProvider;

  /**
   * Stores the providers without calling them, so no dependency is created before get. Argument
   * order must match the field meanings: all providers share the raw type, so a swapped pair still
   * compiles.
   */
  public SleepTimerSettingsModule_ProvideSleepTimerSettingsPresenter$app_releaseFactory(SleepTimerSettingsModule module, Provider prefsProvider, Provider settingsProvider, Provider soundsProvider, Provider formatterProvider, Provider navigatorProvider, Provider mapperProvider, Provider getPlaylistUseCaseProvider, Provider reorderPlaylistUseCaseProvider, Provider deleteMusicTrackUseCaseProvider, Provider contextProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.settingsProvider = settingsProvider;
    this.soundsProvider = soundsProvider;
    this.formatterProvider = formatterProvider;
    this.navigatorProvider = navigatorProvider;
    this.mapperProvider = mapperProvider;
    this.getPlaylistUseCaseProvider = getPlaylistUseCaseProvider;
    this.reorderPlaylistUseCaseProvider = reorderPlaylistUseCaseProvider;
    this.deleteMusicTrackUseCaseProvider = deleteMusicTrackUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves all ten dependencies on every call; each provider decides whether it returns a new or
   * a shared value.
   */
  @Override
  public SleepTimerSettingsContract.Presenter get() {
    // Java evaluates these arguments left to right, so prefsProvider is asked first and
    // contextProvider last. If any provider throws, the later ones are not asked and no presenter
    // is built.
    return proxyProvideSleepTimerSettingsPresenter$app_release(module, (InAppPrefs) prefsProvider.get(), (Settings) settingsProvider.get(), (BuiltInSounds) soundsProvider.get(), (TimeFormatter) formatterProvider.get(), (Navigator) navigatorProvider.get(), (MusicTrackParcelableMapper) mapperProvider.get(), (GetPlaylistUseCase) getPlaylistUseCaseProvider.get(), (ReorderPlaylistUseCase) reorderPlaylistUseCaseProvider.get(), (DeleteMusicTrackUseCase) deleteMusicTrackUseCaseProvider.get(), (Context) contextProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static SleepTimerSettingsModule_ProvideSleepTimerSettingsPresenter$app_releaseFactory create(SleepTimerSettingsModule module, Provider prefsProvider, Provider settingsProvider, Provider soundsProvider, Provider formatterProvider, Provider navigatorProvider, Provider mapperProvider, Provider getPlaylistUseCaseProvider, Provider reorderPlaylistUseCaseProvider, Provider deleteMusicTrackUseCaseProvider, Provider contextProvider) {
    return new SleepTimerSettingsModule_ProvideSleepTimerSettingsPresenter$app_releaseFactory(module, prefsProvider, settingsProvider, soundsProvider, formatterProvider, navigatorProvider, mapperProvider, getPlaylistUseCaseProvider, reorderPlaylistUseCaseProvider, deleteMusicTrackUseCaseProvider, contextProvider);
  }

  /**
   * Callers that already hold the values can use this instead of a provider. It forwards them in
   * the same order to the module method. Preconditions.checkNotNull then throws
   * NullPointerException with the shown message if the module returns null.
   */
  public static SleepTimerSettingsContract.Presenter proxyProvideSleepTimerSettingsPresenter$app_release(SleepTimerSettingsModule instance, InAppPrefs prefs, Settings settings, BuiltInSounds sounds, TimeFormatter formatter, Navigator navigator, MusicTrackParcelableMapper mapper, GetPlaylistUseCase getPlaylistUseCase, ReorderPlaylistUseCase reorderPlaylistUseCase, DeleteMusicTrackUseCase deleteMusicTrackUseCase, Context context) {
    return Preconditions.checkNotNull(instance.provideSleepTimerSettingsPresenter$app_release(prefs, settings, sounds, formatter, navigator, mapper, getPlaylistUseCase, reorderPlaylistUseCase, deleteMusicTrackUseCase, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
