/*
 * Supplies SleepTimerController instances by holding seven providers and resolving all of them in
 * one constructor call whenever get() is invoked. The providers cover the music player, settings,
 * the user-music and noise source factories, a time source, the service launcher and a scheduler.
 * Construction and create only store the providers, so no dependency is resolved until a
 * controller is requested.
 */
package com.brivirel.gm.sleeptimer.adapter;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleeptimer.impl.MusicPlayer;
import com.brivirel.gm.sleeptimer.impl.provider.NoiseSourceFactory;
import com.brivirel.gm.sleeptimer.impl.provider.UserMusicSourceFactory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SleepTimerController_Factory implements Provider<SleepTimerController> {
  private final Provider<MusicPlayer> musicPlayerProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<UserMusicSourceFactory> userMusicSourceFactoryProvider;

  private final Provider<NoiseSourceFactory> noiseSourceFactoryProvider;

  /**
   * Provider of the TimeProvider passed to the controller as its fifth argument.
   */
  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<SleepTimerServiceLauncher> sleepTimerServiceLauncherProvider;

  /**
   * Only one Scheduler is taken here, unlike the sleep notes presenter, which receives separate
   * main and I/O schedulers.
   */
  private final Provider<Scheduler> schedulerProvider;

  public SleepTimerController_Factory(Provider<MusicPlayer> musicPlayerProvider,
      Provider<Settings> settingsProvider,
      Provider<UserMusicSourceFactory> userMusicSourceFactoryProvider,
      Provider<NoiseSourceFactory> noiseSourceFactoryProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<SleepTimerServiceLauncher> sleepTimerServiceLauncherProvider,
      Provider<Scheduler> schedulerProvider) {
    this.musicPlayerProvider = musicPlayerProvider;
    this.settingsProvider = settingsProvider;
    this.userMusicSourceFactoryProvider = userMusicSourceFactoryProvider;
    this.noiseSourceFactoryProvider = noiseSourceFactoryProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.sleepTimerServiceLauncherProvider = sleepTimerServiceLauncherProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SleepTimerController get() {
    // Argument order must match the controller constructor; each provider is asked once per call
    // and nothing is cached, so every call yields a new controller.
    return new SleepTimerController(musicPlayerProvider.get(), settingsProvider.get(), userMusicSourceFactoryProvider.get(), noiseSourceFactoryProvider.get(), timeProviderProvider.get(), sleepTimerServiceLauncherProvider.get(), schedulerProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same seven providers in the same order.
   */
  public static SleepTimerController_Factory create(Provider<MusicPlayer> musicPlayerProvider,
      Provider<Settings> settingsProvider,
      Provider<UserMusicSourceFactory> userMusicSourceFactoryProvider,
      Provider<NoiseSourceFactory> noiseSourceFactoryProvider,
      Provider<TimeProvider> timeProviderProvider,
      Provider<SleepTimerServiceLauncher> sleepTimerServiceLauncherProvider,
      Provider<Scheduler> schedulerProvider) {
    return new SleepTimerController_Factory(musicPlayerProvider, settingsProvider, userMusicSourceFactoryProvider, noiseSourceFactoryProvider, timeProviderProvider, sleepTimerServiceLauncherProvider, schedulerProvider);
  }
}
