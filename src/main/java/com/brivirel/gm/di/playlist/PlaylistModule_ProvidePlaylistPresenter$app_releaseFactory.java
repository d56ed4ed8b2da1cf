/*
 * Builds the playlist presenter from seven dependencies: use cases to get, delete and reorder
 * playlist tracks, two RxJava Schedulers, a MusicTrackParcelableMapper and a Navigator. get()
 * resolves every provider in the order of the proxy's parameters and hands them, with the stored
 * PlaylistModule, to providePlaylistPresenter$app_release, rejecting a null result. create()
 * simply calls the constructor, and neither resolves anything, so all lookup happens when get()
 * runs. The constructor, create(), get() and the proxy share one parameter order, and keeping them
 * aligned is what routes each value to the right module argument.
 */
package com.brivirel.gm.di.playlist;

import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelableMapper;
import com.brivirel.gm.settings.adapter.PlaylistContract;
import com.brivirel.gm.sleeptimer.domain.DeleteMusicTrackUseCase;
import com.brivirel.gm.sleeptimer.domain.GetPlaylistUseCase;
import com.brivirel.gm.sleeptimer.domain.ReorderPlaylistUseCase;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PlaylistModule_ProvidePlaylistPresenter$app_releaseFactory implements Provider<PlaylistContract.Presenter> {
  private final PlaylistModule module;

  private final Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider;

  private final Provider<DeleteMusicTrackUseCase> deleteMusicTrackUseCaseProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Shares its type with schedulerProvider, so only its position after that field in the
   * constructor, create() and get() decides that it reaches the module as otherScheduler.
   */
  private final Provider<Scheduler> otherSchedulerProvider;

  private final Provider<MusicTrackParcelableMapper> musicTrackParcelableMapperProvider;

  private final Provider<ReorderPlaylistUseCase> reorderPlaylistUseCaseProvider;

  private final Provider<Navigator> navigatorProvider;

  public PlaylistModule_ProvidePlaylistPresenter$app_releaseFactory(PlaylistModule module,
      Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider,
      Provider<DeleteMusicTrackUseCase> deleteMusicTrackUseCaseProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> otherSchedulerProvider,
      Provider<MusicTrackParcelableMapper> musicTrackParcelableMapperProvider,
      Provider<ReorderPlaylistUseCase> reorderPlaylistUseCaseProvider,
      Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.getPlaylistUseCaseProvider = getPlaylistUseCaseProvider;
    this.deleteMusicTrackUseCaseProvider = deleteMusicTrackUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.otherSchedulerProvider = otherSchedulerProvider;
    this.musicTrackParcelableMapperProvider = musicTrackParcelableMapperProvider;
    this.reorderPlaylistUseCaseProvider = reorderPlaylistUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public PlaylistContract.Presenter get() {
    // Counting the module, the two scheduler providers fill the fourth and fifth of the eight
    // proxy arguments, schedulerProvider first; exchanging them would still compile.
    return proxyProvidePlaylistPresenter$app_release(module, getPlaylistUseCaseProvider.get(), deleteMusicTrackUseCaseProvider.get(), schedulerProvider.get(), otherSchedulerProvider.get(), musicTrackParcelableMapperProvider.get(), reorderPlaylistUseCaseProvider.get(), navigatorProvider.get());
  }

  public static PlaylistModule_ProvidePlaylistPresenter$app_releaseFactory create(
      PlaylistModule module, Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider,
      Provider<DeleteMusicTrackUseCase> deleteMusicTrackUseCaseProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> otherSchedulerProvider,
      Provider<MusicTrackParcelableMapper> musicTrackParcelableMapperProvider,
      Provider<ReorderPlaylistUseCase> reorderPlaylistUseCaseProvider,
      Provider<Navigator> navigatorProvider) {
    // Passes the providers straight through in constructor order.
    return new PlaylistModule_ProvidePlaylistPresenter$app_releaseFactory(module, getPlaylistUseCaseProvider, deleteMusicTrackUseCaseProvider, schedulerProvider, otherSchedulerProvider, musicTrackParcelableMapperProvider, reorderPlaylistUseCaseProvider, navigatorProvider);
  }

  public static PlaylistContract.Presenter proxyProvidePlaylistPresenter$app_release(
      PlaylistModule instance, GetPlaylistUseCase getPlaylistUseCase,
      DeleteMusicTrackUseCase deleteMusicTrackUseCase, Scheduler scheduler, Scheduler otherScheduler,
      MusicTrackParcelableMapper musicTrackParcelableMapper,
      ReorderPlaylistUseCase reorderPlaylistUseCase, Navigator navigator) {
    // A null from the module method raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.providePlaylistPresenter$app_release(getPlaylistUseCase, deleteMusicTrackUseCase, scheduler, otherScheduler, musicTrackParcelableMapper, reorderPlaylistUseCase, navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
