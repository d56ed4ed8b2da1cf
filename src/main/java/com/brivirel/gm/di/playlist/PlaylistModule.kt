/*
 * Builds the playlist screen's presenter from playlist, delete and reorder use cases, two
 * schedulers, a parcelable mapper and a navigator, and hands it out only as the
 * PlaylistContract.Presenter interface.
 */
package com.brivirel.gm.di.playlist

import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelableMapper
import com.brivirel.gm.di.NamedScheduler
import com.brivirel.gm.di.scope.PerScreen
import com.brivirel.gm.settings.adapter.PlaylistContract
import com.brivirel.gm.settings.adapter.PlaylistPresenter
import com.brivirel.gm.sleeptimer.domain.DeleteMusicTrackUseCase
import com.brivirel.gm.sleeptimer.domain.GetPlaylistUseCase
import com.brivirel.gm.sleeptimer.domain.ReorderPlaylistUseCase
import io.reactivex.Scheduler

class PlaylistModule {
    /**
     * Arguments are passed by position, so their order must match PlaylistPresenter's constructor;
     * the main and playlist arguments are both Scheduler and differ only by their NamedScheduler
     * qualifiers, so swapping them would still compile but give each scheduler to the other's
     * parameter.
     */
    @PerScreen
    internal fun providePlaylistPresenter(
        getPlaylistUseCase: GetPlaylistUseCase,
        deleteMusicTrackUseCase: DeleteMusicTrackUseCase,
        @NamedScheduler("main") mainScheduler: Scheduler,
        @NamedScheduler("playlist") playlistScheduler: Scheduler,
        musicTrackParcelableMapper: MusicTrackParcelableMapper,
        reorderPlaylistUseCase: ReorderPlaylistUseCase,
        navigator: Navigator
    ): PlaylistContract.Presenter = PlaylistPresenter(
        getPlaylistUseCase,
        deleteMusicTrackUseCase,
        mainScheduler,
        playlistScheduler,
        musicTrackParcelableMapper,
        reorderPlaylistUseCase,
        navigator
    )
}
