/*
 * Supplies a SleepTimerController by resolving seven providers and passing the values to
 * SleepTimerModule.createSleepTimerController, which constructs the controller with them in the
 * same order. The inputs are the music player, settings, two source factories, clock, service
 * launcher and a Scheduler that becomes the controller's main scheduler. Every call to get
 * resolves all seven providers again, so each call yields a new controller. Callers that want one
 * shared controller need a caching provider around this factory. create mirrors the constructor,
 * and the static proxy lets callers that already hold the values build the controller directly.
 */
package com.brivirel.gm.di.app;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.settings.impl.Settings;
import com.brivirel.gm.sleeptimer.adapter.SleepTimerController;
import com.brivirel.gm.sleeptimer.adapter.SleepTimerServiceLauncher;
import com.brivirel.gm.sleeptimer.impl.MusicPlayer;
import com.brivirel.gm.sleeptimer.impl.provider.NoiseSourceFactory;
import com.brivirel.gm.sleeptimer.impl.provider.UserMusicSourceFactory;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class SleepTimerModule_ProvideSleepTimerControllerFactory implements Provider<SleepTimerController> {
  private final Provider<MusicPlayer> musicPlayer;

  private final Provider<Settings> settings;

  private final Provider<UserMusicSourceFactory> userMusicSourceFactory;

  private final Provider<NoiseSourceFactory> noiseSourceFactory;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<SleepTimerServiceLauncher> sleepTimerServiceLauncher;

  /**
   * Passed as the last argument, which SleepTimerModule names mainScheduler. The provider given
   * here therefore has to supply the main-thread scheduler, since the type alone cannot enforce
   * that.
   */
  private final Provider<Scheduler> scheduler;

  public SleepTimerModule_ProvideSleepTimerControllerFactory(
      Provider<MusicPlayer> musicPlayer, Provider<Settings> settings,
      Provider<UserMusicSourceFactory> userMusicSourceFactory,
      Provider<NoiseSourceFactory> noiseSourceFactory, Provider<TimeProvider> timeProvider,
      Provider<SleepTimerServiceLauncher> sleepTimerServiceLauncher,
      Provider<Scheduler> scheduler) {
    this.musicPlayer = musicPlayer;
    this.settings = settings;
    this.userMusicSourceFactory = userMusicSourceFactory;
    this.noiseSourceFactory = noiseSourceFactory;
    this.timeProvider = timeProvider;
    this.sleepTimerServiceLauncher = sleepTimerServiceLauncher;
    this.scheduler = scheduler;
  }

  @Override
  public SleepTimerController get() {
    // All seven values are resolved, left to right, before the controller is built. A failure in
    // any provider, such as the source factories' own construction, means no controller is
    // returned.
    return proxyProvideSleepTimerController(musicPlayer.get(), settings.get(), userMusicSourceFactory.get(), noiseSourceFactory.get(), timeProvider.get(), sleepTimerServiceLauncher.get(), scheduler.get());
  }

  public static SleepTimerModule_ProvideSleepTimerControllerFactory create(
      Provider<MusicPlayer> musicPlayer, Provider<Settings> settings,
      Provider<UserMusicSourceFactory> userMusicSourceFactory,
      Provider<NoiseSourceFactory> noiseSourceFactory, Provider<TimeProvider> timeProvider,
      Provider<SleepTimerServiceLauncher> sleepTimerServiceLauncher,
      Provider<Scheduler> scheduler) {
    return new SleepTimerModule_ProvideSleepTimerControllerFactory(musicPlayer, settings, userMusicSourceFactory, noiseSourceFactory, timeProvider, sleepTimerServiceLauncher, scheduler);
  }

  public static SleepTimerController proxyProvideSleepTimerController(MusicPlayer musicPlayer,
      Settings settings, UserMusicSourceFactory userMusicSourceFactory,
      NoiseSourceFactory noiseSourceFactory, TimeProvider timeProvider,
      SleepTimerServiceLauncher sleepTimerServiceLauncher, Scheduler scheduler) {
    // createSleepTimerController always returns a new object, so checkNotNull only guards the
    // general contract that the delegate's result is not null.
    return Preconditions.checkNotNull(SleepTimerModule.createSleepTimerController(musicPlayer, settings, userMusicSourceFactory, noiseSourceFactory, timeProvider, sleepTimerServiceLauncher, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
