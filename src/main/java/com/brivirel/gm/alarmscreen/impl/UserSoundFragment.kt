/*
 * Lists the device's music, alarm and ringtone audio from MediaStore as a selectable page inside
 * WakeUpSoundPagerFragment and turns the chosen row into an AlarmSound. When the activity is
 * created it loads at once if audio access is allowed; otherwise it shows a dialog whose button
 * requests the permission, and the permission result then loads the list or shows a no-permission
 * note. Loading runs queryTracks on an IO thread, stores the rows in tracks and installs a fresh
 * adapter on the main thread. The adapter, playTrack and saveSelection all index that same list by
 * position. The parent pager supplies the preview player and the sound to preselect, and this page
 * tells it about selections and scrolls.
 */
package com.brivirel.gm.alarmscreen.impl

import android.Manifest.permission
import android.content.ContentResolver
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.common.fragment.BaseSelectionFragment
import com.brivirel.gm.common.fragment.MessageDialogFragment
import com.brivirel.gm.common.view.SelectableHolder
import com.brivirel.gm.data.domain.entity.AlarmSound
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.gm.data.impl.parcelable.MusicTrackParcelable
import com.brivirel.gm.util.PermissionUtil
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentUserMusicPageBinding
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class UserSoundFragment : BaseSelectionFragment(), MessageDialogFragment.Callback {

    @Inject
    lateinit var permissionUtil: PermissionUtil
    private var adapter: TrackAdapter?  = null
    private var tracks: List<MusicTrack>? = null
    private var loadDisposable: Disposable? = null
    /**
     * Set after the first successful load and saved with the instance state, so the parent's
     * initial sound is preselected on that first load and not on later ones, even after the state
     * is restored.
     */
    private var initialized = false

    private var binding: FragmentUserMusicPageBinding? = null
    /**
     * Non-null accessor for the binding; the !! throws if it is used before onCreateView or after
     * onDestroyView has cleared binding.
     */
    private val mBinding get() = binding!!

    override fun getLayoutResId(): Int = R.layout.fragment_user_music_page

    override fun inject(inject: Any?) {
        getActivityDiComponent().inject(this)
    }

    override fun hasToolbar() = false

    /**
     * Either loads straight away or shows the rationale dialog; a click on that dialog continues
     * in onMessageDialogButtonClick.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        permissionUtil.let {
            if (it.canAccessAudioFiles()) {
                loadTracks()
            } else {
                showPermissionDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring the flag makes a recreated fragment skip the initial repositioning in
        // loadTracks.
        if (savedInstanceState != null) {
            initialized = savedInstanceState.getBoolean(INITIALIZED)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUserMusicPageBinding.inflate(inflater, container, false)
        val view = mBinding.root
        setRecyclerView(mBinding.list)
        attachScrollListener()
        return view
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
        // Disposing the pending load stops its success handler, which uses mBinding, from running
        // once the view is gone.
        loadDisposable?.dispose()
    }

    override fun onItemClick(position: Int) {
        playTrack(position)
    }

    /**
     * Lets the parent clear the selection on the other page, so a choice on one page drops the
     * choice on the other.
     */
    override fun onItemSelected(position: Int) {
        (parentFragment as? WakeUpSoundPagerFragment)?.onSelectionInFragment(this)
    }

    /**
     * Only the rationale dialog's request code is handled; its button starts the system permission
     * request.
     */
    override fun onMessageDialogButtonClick(requestCode: Int, dialog: DialogInterface, which: Int) {
        if (requestCode == REQ_PERMISSION_DIALOG) {
            requestStoragePermission()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On a denial nothing is loaded and only the no-permission text is shown.
        permissionUtil.let {
            if (it.isGranted(grantResults)) {
                loadTracks()
            } else {
                mBinding.tvNoPermission.show()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(INITIALIZED, initialized)
    }

    private fun requestStoragePermission() {
        // From Android 13 audio files need READ_MEDIA_AUDIO, the permission canAccessAudioFiles checks.
        val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) permission.READ_MEDIA_AUDIO else permission.WRITE_EXTERNAL_STORAGE
        requestPermissions(arrayOf(storagePermission), REQ_PERMISSION)
    }

    private fun showPermissionDialog() {
        MessageDialogFragment.Builder()
            .setMessage(R.string.storage_permission_text)
            .setPositiveBtn(R.string.ok)
            .handleClick(true)
            .setCancelable(false)
            .build(REQ_PERMISSION_DIALOG)
            .show(childFragmentManager)
    }

    /**
     * Any scroll state other than idle, such as a drag or a fling, stops the preview so a track
     * does not keep playing while the user scrolls.
     */
    private fun attachScrollListener() {
        getRecyclerView()?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    (parentFragment as? WakeUpSoundPagerFragment)?.stopPlayer()
                }
            }
        })
    }

    /**
     * Reads from the same tracks list the adapter binds from, so click positions match rows; a
     * track without a path stops the current preview instead of playing.
     */
    private fun playTrack(position: Int) {
        val player = (parentFragment as? WakeUpSoundPagerFragment)?.player
        val track = tracks?.get(position)
        if (track != null) {
            val path = track.path
            if (path == null) {
                player?.stop()
            } else {
                player?.play(path)
            }
        }
    }

    private fun updateEmptyState() {
        mBinding.apply {
            // A missing adapter means no load has succeeded yet, for example after a failed query,
            // so the empty group is shown; both branches hide the no-permission text.
            if (adapter == null || adapter!!.itemCount == 0) {
                listContainer.hide()
                groupEmpty.show()
                tvNoPermission.hide()
            } else {
                listContainer.show()
                groupEmpty.hide()
                tvNoPermission.hide()
            }
        }
    }

    private fun loadTracks() {
        val contentResolver = requireActivity().applicationContext.contentResolver
        val pagerFragment = parentFragment as? WakeUpSoundPagerFragment
        val initialSoundPath = pagerFragment?.initialSoundPath
        // Preselect only on the first load, and only when the parent was opened with a
        // non-built-in sound path. For example, a restored fragment with initialized true gets
        // position -1 back and setSelection is not called.
        val reposition = !initialized
            && initialSoundPath != null
            && pagerFragment?.initialIsBuiltIn == false
        // The query runs inside fromCallable, so the subscribeOn(io) below moves the MediaStore
        // read off the main thread.
        val source = Single
            .fromCallable { queryTracks(contentResolver, reposition, initialSoundPath) }
        loadDisposable = source
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { pair ->
                val tracks = pair.first
                val position = pair.second
                // POSITION_ERROR means no cursor came back: the previous list and adapter stay,
                // and only the empty state is refreshed.
                if (position != POSITION_ERROR) {
                    this@UserSoundFragment.tracks = tracks
                    adapter = TrackAdapter()
                    setSelectableAdapter(adapter!!, true)
                    // A position of -1 means no match or no repositioning, so nothing is
                    // preselected; 0 and above is an index into tracks.
                    if (position >= 0) {
                        setSelection(position)
                    }
                    initialized = true
                }
                updateEmptyState()
            }
            .subscribe()
    }

    private inner class TrackAdapter : RecyclerView.Adapter<SoundHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SoundHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.li_sound, parent, false)
            )

        /**
         * Zero until a load succeeds, since tracks stays null until then.
         */
        override fun getItemCount() = tracks?.size ?: 0

        override fun onBindViewHolder(holder: SoundHolder, position: Int) {
            bindTrack(holder, position)
        }

        private fun bindTrack(holder: SoundHolder, position: Int) {
            val track = tracks?.get(position)
            if (track != null) {
                holder.run {
                    this.track.text = track.trackName
                    artist.text = track.artist
                }
            }
        }
    }

    /**
     * Row holder: selection is shown only as the checked state of the CompoundButton, and the
     * holder itself is the row's click listener.
     */
    inner class SoundHolder(itemView: View) : SelectableHolder(itemView) {

        var track: TextView = itemView.findViewById(R.id.txtTrack)!!
        var artist: TextView = itemView.findViewById(R.id.txtArtist)!!
        var button: CompoundButton = itemView.findViewById(R.id.button)!!

        override fun setSelected(selected: Boolean) {
            button.isChecked = selected
        }

        init {
            itemView.setOnClickListener(this)
        }
    }

    /**
     * Converts the adapter's selected row into an AlarmSound for the parent's saveScreenResult;
     * returns null when there is no adapter or the selected position lies outside 0 until
     * itemCount.
     */
    fun saveSelection(): AlarmSound? {
        adapter?.run {
            val position = getSelectedPosition()
            if (position >= 0 && position < itemCount) {
                val track = tracks?.get(position)
                return AlarmSound().apply {
                    if (track != null) {
                        // Title rule: artist "A" with name "T" gives "A - T", a name alone gives
                        // "T", and with no name the artist is used, which may itself be null.
                        val title = when {
                            track.trackName != null -> {
                                when {
                                    track.artist != null -> "${track.artist} - ${track.trackName}"
                                    else -> track.trackName
                                }
                            }
                            else -> track.artist
                        }
                        isBuiltIn = false
                        id = track.id
                        this.title = title
                        this.path = track.path
                    }
                }
            }
        }
        return null
    }

    companion object {
        private const val INITIALIZED = "initialized"

        private const val REQ_PERMISSION_DIALOG = 1
        private const val REQ_PERMISSION = 7005

        // Marks a failed query: the content resolver returned no cursor
        private const val POSITION_ERROR = -100

        private val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DATA
        )

        /**
         * Keeps rows flagged as music, alarm or ringtone; any one of the three flags is enough.
         */
        private val selection = "${MediaStore.Audio.Media.IS_MUSIC}=1 OR " +
            "${MediaStore.Audio.Media.IS_ALARM}=1 OR " +
            "${MediaStore.Audio.Media.IS_RINGTONE}=1"

        /**
         * Reads every matching row in title order and returns the rows that have a non-empty path
         * plus the index of the initial sound among them. The index is -1 when there is no match
         * or no repositioning was asked for. When no cursor comes back, it returns an empty list
         * with POSITION_ERROR.
         */
        private fun queryTracks(
            contentResolver: ContentResolver,
            shouldReposition: Boolean,
            initialSoundPath: String?
        ): Pair<List<MusicTrack>, Int> {
            val cursor = contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection,
                null, "${MediaStore.Audio.Media.TITLE} ASC"
            )
            if (cursor != null) {
                var musicTrack: MusicTrack
                var id: Int
                var position = -1
                val tracks = arrayListOf<MusicTrack>()
                while (cursor.moveToNext()) {
                    // A new object for each row, since every row is kept in the list.
                    musicTrack = MusicTrackParcelable()
                    id = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)
                    musicTrack.trackName = cursor.getString(id)
                    musicTrack.artist = cursor.getString(
                        cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)
                    )
                    musicTrack.id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
                    musicTrack.path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                    // Rows without a file path are dropped, so the index refers to the filtered
                    // list: with paths "", "/a", "/b" and initial "/b", the result is ["/a", "/b"]
                    // with position 1. If several rows share the path, the last one wins.
                    if (!TextUtils.isEmpty(musicTrack.path)) {
                        tracks.add(musicTrack)
                        if (shouldReposition && initialSoundPath == musicTrack.path) {
                            position = tracks.size - 1
                        }
                    }
                }
                cursor.close()
                return Pair(tracks, position)
            }
            return Pair(emptyList(), POSITION_ERROR)
        }
    }
}
