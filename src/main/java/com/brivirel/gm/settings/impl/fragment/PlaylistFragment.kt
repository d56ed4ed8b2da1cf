/*
 * Shows a list of music tracks that can be reordered and deleted. Edits and the add-music button
 * go to the injected presenter, while tapping a track plays a preview locally. The presenter
 * answers through showTracks or showEmptyView, which switch between the list and the empty view.
 * The preview player and the view binding exist only between onViewCreated/onCreateView and
 * onDestroyView, and the preview is stopped whenever the list starts scrolling.
 */
package com.brivirel.gm.settings.impl.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.common.fragment.mvp.MvpFragment
import com.brivirel.gm.common.player.SoundPreviewPlayer
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.gm.di.playlist.PlaylistComponent
import com.brivirel.gm.di.playlist.PlaylistModule
import com.brivirel.gm.settings.adapter.PlaylistContract
import com.brivirel.gm.settings.impl.PlaylistAdapter
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentPlaylistBinding
import javax.inject.Inject

class PlaylistFragment : MvpFragment<PlaylistContract.Presenter>(), PlaylistContract.View,
        PlaylistAdapter.PlaylistListener {

    @Inject
    lateinit var presenter: PlaylistContract.Presenter

    private var _binding: FragmentPlaylistBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so presenter callbacks such as
     * showTracks must arrive while the view exists.
     */
    private val binding get() = _binding!!

    private var adapter: PlaylistAdapter? = null
    /**
     * Created anew for each view, so the safe calls below do nothing before onViewCreated or after
     * onDestroyView.
     */
    private var previewPlayer: SoundPreviewPlayer? = null

    override fun getTitleRes(): Int {
        return R.string.settings_night_music_playlist
    }

    override fun buildDiComponent(): Any? {
        return activityDiComponent.plusPlaylistComponent(PlaylistModule())
    }

    override fun inject(diComponent: Any?) {
        (diComponent as PlaylistComponent).inject(this)
    }

    override fun attachViewToPresenter(savedState: Any?): PlaylistContract.Presenter {
        // The fragment arguments, which carry the flag written by newInstance, are handed to the
        // presenter together with any saved state.
        presenter.onViewCreated(this, savedState, arguments)
        return presenter
    }

    override fun getToolbarBackMode(): Int {
        return 1
    }

    override fun getBottomMenuMode(): Boolean {
        // Asks the presenter instead of reading the argument directly, so the presenter must
        // already be injected when this is called.
        return presenter.isNeedShowBottomMenu()
    }

    override fun showTracks(tracks: List<MusicTrack>) {
        // toMutableList gives the adapter its own list to reorder, separate from the caller's
        // list.
        adapter?.setTracks(tracks.toMutableList())
        binding.list.show()
        binding.empty.hide()
    }

    override fun showEmptyView() {
        binding.list.hide()
        binding.empty.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPlaylistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.list.layoutManager = layoutManager
        binding.list.setHasFixedSize(true)
        adapter = PlaylistAdapter(this)
        previewPlayer = SoundPreviewPlayer(view.context)
        binding.list.adapter = adapter
        adapter?.attachTouchHelperToRecyclerView(binding.list)

        context?.let {
            val dividerItemDecoration = DividerItemDecoration(it, layoutManager.orientation)
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(it, R.drawable.settings_divider)?.let {
                dividerItemDecoration.setDrawable(it)
            }
            binding.list.addItemDecoration(dividerItemDecoration)
        }

        addScrollListener()

        binding.imbAddMusic.setOnClickListener { presenter.openDeviceMusic() }
    }

    override fun onTrackClick(track: MusicTrack) {
        // Previews stay local and the presenter is not told about them.
        previewPlayer?.play(track.path)
    }

    override fun onDeleteClick(track: MusicTrack) {
        presenter.deleteClick(track)
    }

    /**
     * Hands the whole list in its final order to the presenter once a drag ends.
     */
    override fun onReorderingFinished(tracks: List<MusicTrack>) {
        presenter.onReorderingFinished(tracks)
    }

    override fun onMove(moveState: Boolean) {
        presenter.setMoving(moveState)
    }

    override fun onDestroyView() {
        // The player is destroyed and cleared together with the binding, so a late tap or scroll
        // after this only reaches null references.
        _binding = null
        previewPlayer?.destroy()
        previewPlayer = null
        super.onDestroyView()
    }

    // Stops the preview as soon as the list starts scrolling
    private fun addScrollListener() {
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any state other than idle, whether dragging or settling, stops the preview.
                // Returning to idle does not restart it.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    previewPlayer?.stop()
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(needShowBottomMenu: Boolean = true): PlaylistFragment {
            val args = Bundle().apply {
                // This key is the only link between the flag and the code that reads the
                // arguments, so both must use the same string.
                putBoolean("need_show_bottom_menu", needShowBottomMenu)
            }
            return PlaylistFragment().apply { arguments = args }
        }
    }
}
