/*
 * Presents the stored playlist as a stream: onStart subscribes and onStop disposes. Each emission
 * is cached in tracks and shown unless a drag is in progress. The view sets the drag state through
 * setMoving, and onReorderingFinished clears it and then saves the new order. Deletion and
 * reordering are write-only calls whose results the presenter does not push to the view itself.
 * The cached tracks are also what openDeviceMusic hands to the device-music screen.
 */
package com.brivirel.gm.settings.adapter

import android.os.Bundle
import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelableMapper
import com.brivirel.gm.settings.impl.fragment.DeviceMusicFragment
import com.brivirel.gm.sleeptimer.domain.DeleteMusicTrackUseCase
import com.brivirel.gm.sleeptimer.domain.GetPlaylistUseCase
import com.brivirel.gm.sleeptimer.domain.ReorderPlaylistUseCase
import com.brivirel.gm.util.log.L
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PlaylistPresenter(
    private val getPlaylistUseCase: GetPlaylistUseCase,
    private val deleteMusicTrackUseCase: DeleteMusicTrackUseCase,
    private val mainScheduler: Scheduler,
    private val playlistScheduler: Scheduler,
    private val musicTrackParcelableMapper: MusicTrackParcelableMapper,
    private val reorderPlaylistUseCase: ReorderPlaylistUseCase,
    private val navigator: Navigator
) : PlaylistContract.Presenter() {

    /**
     * Non-null only while subscribed; it is the guard that stops loadPlaylist from subscribing
     * twice.
     */
    private var subscription: Disposable? = null
    private var tracks: List<MusicTrack> = emptyList()
    private var needShowBottomMenu = true

    private var isMoving: Boolean = false

    override fun onViewCreated(view: PlaylistContract.View?, extra: Any?, bundle: Bundle?) {
        super.onViewCreated(view, extra, bundle)
        // The flag is true only when no bundle is passed; a bundle without the key yields false
        // from getBoolean.
        needShowBottomMenu = bundle?.getBoolean(PlaylistContract.NEED_SHOW_BOTTOM_MENU) ?: true
    }

    override fun onStart() {
        super.onStart()
        loadPlaylist()
    }

    private fun loadPlaylist() {
        // Repeated onStart calls without an onStop in between keep the existing subscription.
        if (subscription != null)
            return

        subscription = getPlaylistUseCase.execute()
            .subscribeOn(Schedulers.io()).observeOn(mainScheduler).subscribe(
                { musicTrackList ->
                    if (isMoving()) {
                        // While the user drags, the list is cached but not pushed, so the view's
                        // in-progress order is not redrawn.
                        tracks = musicTrackList
                        return@subscribe
                    }
                    tracks = musicTrackList
                    if (musicTrackList.isNotEmpty()) {
                        view.showTracks(musicTrackList)
                    } else {
                        view.showEmptyView()
                    }
                },
                { e ->
                    L.e(e, e.message)
                    // An error is logged and shown as an empty list. The subscription field stays
                    // set, so no reload happens until onStop clears it.
                    view.showEmptyView()
                }
            )
    }

    override fun onStop() {
        super.onStop()
        disposeSubscription()
    }

    private fun disposeSubscription() {
        subscription?.dispose()
        // Nulling the field lets the next onStart subscribe again.
        subscription = null
    }

    override fun onReorderingFinished(tracks: List<MusicTrack>) {
        // Clearing the flag first lets the next playlist emission reach the view again.
        setMoving(false)
        reorderPlaylistUseCase.execute(tracks)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun openDeviceMusic() {
        // Passes the last cached tracks, which stay empty until the first emission arrives.
        navigator.replaceFragment(DeviceMusicFragment.newInstance(musicTrackParcelableMapper.mapToParcelable(tracks), true, false))
    }

    override fun deleteClick(track: MusicTrack) {
        // Runs on the injected playlistScheduler rather than io, and the subscription is not kept.
        deleteMusicTrackUseCase.execute(track.id)
            .subscribeOn(playlistScheduler)
            .subscribe()
    }

    override fun setMoving(isMoving: Boolean) {
        this.isMoving = isMoving
    }

    override fun isMoving(): Boolean {
        return isMoving
    }

    override fun isNeedShowBottomMenu(): Boolean {
        return needShowBottomMenu
    }
}
