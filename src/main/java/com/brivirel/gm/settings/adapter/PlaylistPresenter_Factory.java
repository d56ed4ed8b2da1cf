/*
 * Makes PlaylistPresenter objects from seven providers: use cases for loading, deleting and
 * reordering playlist tracks, two schedulers, a parcelable mapper for music tracks and a
 * navigator. The static create and the constructor only store the providers. get() is the one
 * place that resolves them, once each per call, before building the presenter.
 */
package com.brivirel.gm.settings.adapter;

import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelableMapper;
import com.brivirel.gm.sleeptimer.domain.DeleteMusicTrackUseCase;
import com.brivirel.gm.sleeptimer.domain.GetPlaylistUseCase;
import com.brivirel.gm.sleeptimer.domain.ReorderPlaylistUseCase;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Each get() call returns a new PlaylistPresenter.
 */
public final class PlaylistPresenter_Factory implements Provider<PlaylistPresenter> {
    private final Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider;

    private final Provider<DeleteMusicTrackUseCase> deleteMusicTrackUseCaseProvider;

    /**
     * This field and playlistSchedulerProvider share the type Provider<Scheduler>, so the compiler
     * cannot catch a swap between them. They take the third and fourth slots in the constructor,
     * in create and in get().
     */
    private final Provider<Scheduler> mainSchedulerProvider;

    private final Provider<Scheduler> playlistSchedulerProvider;

    private final Provider<MusicTrackParcelableMapper> musicTrackParcelableMapperProvider;

    private final Provider<ReorderPlaylistUseCase> reorderPlaylistUseCaseProvider;

    private final Provider<Navigator> navigatorProvider;

    public PlaylistPresenter_Factory(
            Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider,
            Provider<DeleteMusicTrackUseCase> deleteMusicTrackUseCaseProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<Scheduler> playlistSchedulerProvider,
            Provider<MusicTrackParcelableMapper> musicTrackParcelableMapperProvider,
            Provider<ReorderPlaylistUseCase> reorderPlaylistUseCaseProvider,
            Provider<Navigator> navigatorProvider) {
        // These assignments mirror the parameter list. Pairing mainSchedulerProvider with the
        // playlistSchedulerProvider parameter here would compile and swap the two schedulers in
        // every presenter built later.
        this.getPlaylistUseCaseProvider = getPlaylistUseCaseProvider;
        this.deleteMusicTrackUseCaseProvider = deleteMusicTrackUseCaseProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.playlistSchedulerProvider = playlistSchedulerProvider;
        this.musicTrackParcelableMapperProvider = musicTrackParcelableMapperProvider;
        this.reorderPlaylistUseCaseProvider = reorderPlaylistUseCaseProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Each presenter costs seven provider calls, so calling get() twice asks each provider twice.
     * Any scoping of the returned objects comes from the providers, not from this factory.
     */
    @Override
    public PlaylistPresenter get() {
        // Every argument keeps the constructor's order.
        return new PlaylistPresenter(
                getPlaylistUseCaseProvider.get(), deleteMusicTrackUseCaseProvider.get(), mainSchedulerProvider.get(), playlistSchedulerProvider.get(), musicTrackParcelableMapperProvider.get(), reorderPlaylistUseCaseProvider.get(), navigatorProvider.get());
    }

    public static PlaylistPresenter_Factory create(
            Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider,
            Provider<DeleteMusicTrackUseCase> deleteMusicTrackUseCaseProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<Scheduler> playlistSchedulerProvider,
            Provider<MusicTrackParcelableMapper> musicTrackParcelableMapperProvider,
            Provider<ReorderPlaylistUseCase> reorderPlaylistUseCaseProvider,
            Provider<Navigator> navigatorProvider) {
        // Parameter order matches the constructor and the presenter's own arguments.
        return new PlaylistPresenter_Factory(getPlaylistUseCaseProvider, deleteMusicTrackUseCaseProvider, mainSchedulerProvider, playlistSchedulerProvider, musicTrackParcelableMapperProvider, reorderPlaylistUseCaseProvider, navigatorProvider);
    }
}
