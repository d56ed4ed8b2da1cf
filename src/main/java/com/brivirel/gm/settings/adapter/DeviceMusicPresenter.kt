/*
 * Lets the user pick music files from device storage and adds them through AddTracksUseCase. On
 * view creation it reads the already chosen tracks and two flags from the arguments. It then
 * either shows a permission dialog or loads tracks; a granted permission result also triggers the
 * load. Loading runs a MediaStore query on playlistScheduler, drops tracks whose path is already
 * chosen, and stores the list in tracks on mainScheduler. onAddButtonClick then indexes that list
 * by the selected keys. Add, cancel and the external OK button all pop the back stack.
 */
package com.brivirel.gm.settings.adapter

import android.app.Application
import android.os.Bundle
import android.provider.MediaStore

import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelable
import com.brivirel.gm.sleeptimer.domain.AddTracksUseCase
import com.brivirel.gm.util.PermissionUtil

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.util.LinkedList

class DeviceMusicPresenter(
    private val context: Application,
    private val permissionUtil: PermissionUtil,
    private val navigator: Navigator,
    private val mainScheduler: Scheduler,
    private val playlistScheduler: Scheduler,
    private val addTracksUseCase: AddTracksUseCase
) : DeviceMusicContract.Presenter() {

    private var tracks: List<MusicTrack>? = null
    private var selectedTracks: List<MusicTrack>? = null // Tracks that already added
    private var shouldPopOnResume: Boolean = false
    override var isNeedShowBottomMenu: Boolean = true // Show/Hide bottom menu
        private set
    private var temporaryFiles = false // Marks added tracks as temporary files
    private var loadDisposable: Disposable? = null

    /**
     * fromCallable is cold, so every loadTracks subscription runs a fresh query.
     */
    private val loadTracksSingle = Single.fromCallable { queryDeviceTracks() }

    override fun onViewCreated(view: DeviceMusicContract.View?, navigation: Any?, args: Bundle?) {
        super.onViewCreated(view, navigation, args)
        selectedTracks =
                args?.getParcelableArrayList<MusicTrackParcelable>(DeviceMusicContract.EXTRA_SELECTED_TRACKS)
        // Bundle.getBoolean without a default returns false for a missing key. So the menu
        // defaults to shown only when args itself is null.
        isNeedShowBottomMenu = args?.getBoolean(DeviceMusicContract.EXTRA_NEED_SHOW_BOTTOM_MENU) ?: true
        temporaryFiles = args?.getBoolean(DeviceMusicContract.EXTRA_IS_TEMPORARY_FILES, false) ?: false

        // Without access, loading is skipped. The dialog shown depends on whether a rationale can
        // still be shown, and tracks load later through onRequestPermissionsResult.
        if (!permissionUtil.canAccessAudioFiles()) {
            if (this.view.shouldShowStorageRationale()) {
                this.view.showPermissionDialog()
            } else {
                this.view.showNoAccessPermissionDialog()
            }
            return
        }

        loadTracks()
    }

    override fun onResume() {
        super.onResume()
        // Set when permission is denied while a rationale is still possible. The screen then
        // leaves on the next resume rather than at once. The flag is never cleared.
        if (shouldPopOnResume) {
            navigator.popBackStack()
        }
    }

    /**
     * Each key must be a valid index into the last loaded list. If tracks have not loaded yet,
     * nothing is added, but the screen still pops. The add call is not awaited before leaving.
     */
    override fun onAddButtonClick(selectedKeys: List<Int>) {
        val tracks = tracks
        if (tracks != null) {
            val setNewTracks = LinkedList<MusicTrack>()
            for (selectedKey in selectedKeys) {
                val musicTrack = tracks[selectedKey]
                // This marks the loaded track objects themselves.
                musicTrack.isTemporaryFile = temporaryFiles
                setNewTracks.add(musicTrack)
            }
            if (!setNewTracks.isEmpty()) {
                addTracksUseCase.execute(setNewTracks).observeOn(playlistScheduler).subscribe()
            }
        }
        navigator.popBackStack()
    }

    override fun onCancelSaveButtonClick() {
        navigator.popBackStack()
    }

    public override fun onDestroyView() {
        // Disposing first stops a query that is still running from delivering to a view that is
        // being torn down.
        loadDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onExternalButtonOkClick() {
        navigator.popBackStack()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (permissionUtil.isGranted(grantResults)) {
            loadTracks()
        } else if (view.shouldShowStorageRationale()) {
            shouldPopOnResume = true
        } else {
            view.showNoAccessPermissionDialog()
        }
    }

    /**
     * Checks whether a track with the given path is among the already added tracks
     */
    private fun containsPath(trackPath: String?, tracks: List<MusicTrack>?): Boolean {
        if (tracks != null) {
            for (musicTrack in tracks) {
                // The cast holds for selectedTracks, which is read from the arguments as a
                // MusicTrackParcelable list.
                val path = (musicTrack as MusicTrackParcelable).path
                if (path == trackPath) {
                    return true
                }
            }
        }
        return false
    }

    private fun queryDeviceTracks(): ArrayList<MusicTrack> {
        val result = ArrayList<MusicTrack>()

        // Only rows flagged as music are returned, sorted by title. A null cursor yields an empty
        // list.
        val musicCursor = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projection, MediaStore.Audio.Media.IS_MUSIC + "=1", null,
            MediaStore.Audio.Media.TITLE + " ASC"
        ) ?: return result

        while (musicCursor.moveToNext()) {
            val track = MusicTrackParcelable()
            track.path = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.DATA))
            // Already chosen paths are skipped before any other column is read.
            if (containsPath(track.path, selectedTracks)) continue
            track.trackName =
                    musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
            track.artist = musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST))
            track.id = musicCursor.getLong(musicCursor.getColumnIndex(MediaStore.Audio.Media._ID))
            // Builds the album-art content URI from the track's album id.
            track.imagePath =
                    "content://media/external/audio/albumart/" + musicCursor.getLong(musicCursor.getColumnIndex(
                        MediaStore.Audio.Media.ALBUM_ID))
            result.add(track)
        }
        musicCursor.close()

        return result
    }

    private fun loadTracks() {
        // Disposing the previous load lets only the latest query reach the view. The query runs on
        // playlistScheduler and the result arrives on mainScheduler. The empty error handler
        // consumes failures, so a failed query leaves the earlier list and the view untouched.
        loadDisposable?.dispose()
        loadDisposable =
                loadTracksSingle
                    .subscribeOn(playlistScheduler)
                    .observeOn(mainScheduler)
                    .doOnSuccess {
                        tracks = it
                        view?.showTracks(tracks)
                    }
                    .subscribe({ }, { })
    }

    companion object {

        /**
         * Lists exactly the columns queryDeviceTracks reads.
         */
        private val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.ALBUM_ID
        )
    }
}
