/*
 * Shows an editable playlist below two fixed header rows. Position 0 is the sleep-timer row and
 * position 1 is the playlist-mode row, so track i sits at adapter position i + 2. Header values
 * arrive through setSelectedTimerDuration and setPlaylistMode and are drawn on bind. Clicks go out
 * through MusicHolderListener. Tracks are dragged vertically only from their reorder handle,
 * through an ItemTouchHelper that attachTouchHelperToRecyclerView must first attach. Each move
 * swaps neighbouring tracks and their order values, and the finished list is passed to
 * onReorderingFinished. Tapping a track highlights it through selectedPosition until playerStopped
 * clears it.
 */
package com.brivirel.gm.settings.impl

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.ItemMutableMusicBinding
import com.brivirel.goodmornings.databinding.ItemPlaylistModeBinding
import com.brivirel.goodmornings.databinding.ItemStopAfterBinding
import java.util.Collections

class MutableMusicAdapter(private val listener: MusicHolderListener, context: Context)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The callbacks read listener and playlist only while a drag is happening, so it does not
     * matter that playlist is declared further down.
     */
    private val itemTouchHelper: ItemTouchHelper = createTouchHelper()
    /**
     * This is an adapter position with the header offset included, or NO_SELECTED when no row is
     * highlighted.
     */
    private var selectedPosition: Int = MutableMusicAdapter.NO_SELECTED
    private var selectedTimerDuration: String = ""
    private var playlistMode: Settings.PlaylistMode = Settings.PlaylistMode.REPEAT_ALL
    /**
     * Assigned in the init block at the end of the class.
     */
    private val selectedColor: Int
    private val defaultColor: Int
    val playlist: MutableList<MusicTrack> = ArrayList()

    private fun createTouchHelper(): ItemTouchHelper {
        return ItemTouchHelper(object : ItemTouchHelper.Callback() {
            // Long-press dragging is off, so a drag starts only through startDragging when the
            // reorder handle is touched.
            override fun isLongPressDragEnabled(): Boolean {
                return false
            }

            override fun isItemViewSwipeEnabled(): Boolean {
                return false
            }

            // Allows dragging up and down only. The swipe flags are 0, which is why onSwiped is
            // empty.
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                                target: RecyclerView.ViewHolder): Boolean {
                listener.onMove(true)
                val fromPosition: Int = viewHolder.adapterPosition
                var toPosition: Int = target.adapterPosition
                // Clamps the target so that a track dropped onto either header row lands in the
                // first track slot, adapter position 2.
                if (toPosition < 2) {
                    toPosition = 2
                }
                // Moving down walks the track forward one neighbour swap at a time. For example,
                // moving from position 3 to position 5 covers playlist indices 1 to 3 and swaps
                // (1,2) and then (2,3), so the two tracks it passes each shift up by one.
                if (fromPosition < toPosition) {
                    var i: Int = fromPosition - 2
                    val last: Int = toPosition - 2
                    while (i < last) {
                        Collections.swap(playlist, i, i + 1)
                        swapOrders(i, i + 1)
                        i++
                    }
                } else {
                    // Moving up walks the track backward. For example, moving from position 5 to
                    // position 2 covers indices 3 to 0 and swaps (3,2), (2,1) and then (1,0).
                    var i: Int = fromPosition - 2
                    val end: Int = toPosition - 2
                    while (i >= end + 1) {
                        Collections.swap(playlist, i, i - 1)
                        swapOrders(i, i - 1)
                        i--
                    }
                }
                val adapter: RecyclerView.Adapter<*>? = recyclerView.adapter
                // Takes adapter positions, so the header offset stays included here.
                adapter?.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            // Runs when the drag gesture ends, and hands over the reordered list with order values
            // already matching each track's new index.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                listener.onReorderingFinished(playlist)
            }
        })
    }

    private fun startDragging(holder: MutableMusicAdapter.MutableMusicHolder) {
        itemTouchHelper.startDrag(holder)
    }

    /**
     * Called right after Collections.swap so that order stays with the slot rather than with the
     * track. For example, A(order 1) at index 1 and B(order 2) at index 2 become B at index 1 and
     * A at index 2 after the swap, and then B gets order 1 and A gets order 2.
     */
    private fun swapOrders(i: Int, j: Int) {
        val o1: MusicTrack = playlist[i]
        val o2: MusicTrack = playlist[j]
        val order: Int = o1.order
        o1.order = o2.order
        o2.order = order
    }

    fun attachTouchHelperToRecyclerView(recyclerView: RecyclerView) {
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun getItemCount(): Int {
        // Two header rows come before the tracks.
        return playlist.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 is the stop-after row, type 1 is the playlist-mode row and type 2 is any track
        // row. onCreateViewHolder switches on the same values.
        return if (position == 0) 0 else if (position == 1) 1 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StopAfterHolder) {
            holder.tvDuration.text = selectedTimerDuration
        } else {
            if (holder is PlaylistModeHolder) {
                when (playlistMode) {
                    Settings.PlaylistMode.REPEAT_ALL -> {
                        holder.imbPlayMode.setImageResource(R.drawable.ic_repeat)
                        holder.tvPlayMode.setText(R.string.playlist_repeat_all)
                    }
                    Settings.PlaylistMode.REPEAT_ONE -> {
                        holder.imbPlayMode.setImageResource(R.drawable.ic_repeat_one)
                        holder.tvPlayMode.setText(R.string.playlist_repeat_one)
                    }
                    Settings.PlaylistMode.SHUFFLE -> {
                        holder.imbPlayMode.setImageResource(R.drawable.ic_shuffle)
                        holder.tvPlayMode.setText(R.string.playlist_shuffle)
                    }
                    else -> {}
                }
            } else if (holder is MutableMusicHolder) {
                // Removes the two-row header offset to reach the playlist index.
                val track: MusicTrack = playlist[position - 2]
                holder.tvTrackName.text = track.artist + " - " + track.trackName
                // selectedPosition is stored as an adapter position, so it is compared here
                // without any offset.
                if (position == selectedPosition) {
                    holder.tvTrackName.setTextColor(selectedColor)
                } else {
                    holder.tvTrackName.setTextColor(defaultColor)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = ItemStopAfterBinding.inflate(inflater, parent, false)
                StopAfterHolder(binding)
            }
            1 -> {
                val binding = ItemPlaylistModeBinding.inflate(inflater, parent, false)
                PlaylistModeHolder(binding)
            }
            else -> {
                val binding = ItemMutableMusicBinding.inflate(inflater, parent, false)
                MutableMusicHolder(binding)
            }
        }
    }

    /**
     * Clears the highlight and redraws every row.
     */
    fun playerStopped() {
        selectedPosition = MutableMusicAdapter.Companion.NO_SELECTED
        notifyDataSetChanged()
    }

    /**
     * Replaces the contents but leaves selectedPosition unchanged.
     */
    fun setPlaylist(value: List<MusicTrack>) {
        playlist.clear()
        playlist.addAll(value)
        notifyDataSetChanged()
    }

    fun setPlaylistMode(playlistMode: Settings.PlaylistMode) {
        this.playlistMode = playlistMode
        notifyDataSetChanged()
    }

    fun setSelectedTimerDuration(selectedTimerDuration: String) {
        this.selectedTimerDuration = selectedTimerDuration
        notifyDataSetChanged()
    }

    inner class MutableMusicHolder(val binding: ItemMutableMusicBinding)
        : RecyclerView.ViewHolder(binding.root) {
        val btnDelete: ImageButton
        val tvTrackName: TextView
        val reorder: View

        /**
         * The listener's stop callback fires on every touch event on the handle, not just the
         * first one. The drag starts only on ACTION_DOWN. Returning false leaves the event
         * unconsumed.
         */
        private fun onReorderTouch(adapter: MutableMusicAdapter, holder: MutableMusicHolder, v: View?, event: MotionEvent): Boolean {
            adapter.listener.onMusicHolderStopClicked()
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                adapter.startDragging(holder)
            }
            return false
        }

        /**
         * Rebinds the previously highlighted row and the new one, so the highlight moves from one
         * row to the other. The clicked track is then looked up at its adapter position minus 2.
         */
        private fun onItemClick(adapter: MutableMusicAdapter, holder: MutableMusicHolder, v: View?) {
            val prev: Int = adapter.selectedPosition
            adapter.selectedPosition = holder.adapterPosition
            if (prev != MutableMusicAdapter.Companion.NO_SELECTED) {
                adapter.notifyItemChanged(prev)
            }
            adapter.notifyItemChanged(adapter.selectedPosition)
            val track: MusicTrack = adapter.playlist[holder.adapterPosition - 2]
            adapter.listener.onMusicHolderClicked(track)
        }

        /**
         * Only reports the track. Removing it and pushing a new list through setPlaylist are left
         * to the listener.
         */
        private fun onDeleteButtonClick(adapter: MutableMusicAdapter, holder: MutableMusicHolder, v: View?) {
            adapter.listener.onDeleteClick(adapter.playlist[holder.adapterPosition - 2])
        }

        init {
            btnDelete = binding.btnDelete
            tvTrackName = binding.tvTrackName
            reorder = binding.reorder
            reorder.setOnTouchListener { v, event -> onReorderTouch(this@MutableMusicAdapter, this@MutableMusicHolder, v, event) }
            itemView.setOnClickListener{ it -> onItemClick(this@MutableMusicAdapter, this@MutableMusicHolder, it) }
            btnDelete.setOnClickListener{ it -> onDeleteButtonClick(this@MutableMusicAdapter, this@MutableMusicHolder, it) }
        }
    }

    inner class PlaylistModeHolder(val binding: ItemPlaylistModeBinding) : RecyclerView.ViewHolder(binding.root) {
        val imbPlayMode: ImageButton
        val tvPlayMode: TextView
        val imbAddMusic: ImageButton
        private fun onPlayModeClick(adapter: MutableMusicAdapter, v: View?) {
            adapter.listener.playListModeClick()
        }

        /**
         * The mode icon and its label both call the same listener method.
         */
        private fun onPlayModeTextClick(adapter: MutableMusicAdapter, v: View?) {
            adapter.listener.playListModeClick()
        }

        private fun onAddMusicClick(adapter: MutableMusicAdapter, v: View?) {
            adapter.listener.addMusicClick()
        }

        init {
            imbPlayMode = binding.imbPlayMode
            tvPlayMode = binding.tvPlayMode
            imbAddMusic = binding.imbAddMusic
            imbPlayMode.setOnClickListener{ it -> onPlayModeClick(this@MutableMusicAdapter, it)}
            tvPlayMode.setOnClickListener{ it -> onPlayModeTextClick(this@MutableMusicAdapter, it) }
            imbAddMusic.setOnClickListener{ it -> onAddMusicClick(this@MutableMusicAdapter, it) }
        }
    }

    inner class StopAfterHolder(val binding: ItemStopAfterBinding) : RecyclerView.ViewHolder(binding.root) {
        val imbDurationMinus: ImageButton
        val tvDuration: TextView
        val imbDurationPlus: ImageButton
        private fun onDurationMinusClick(adapter: MutableMusicAdapter, v: View?) {
            adapter.listener.sleepTimerDurationMinusClick()
        }

        private fun onDurationPlusClick(adapter: MutableMusicAdapter, v: View?) {
            adapter.listener.sleepTimerDurationPlusClick()
        }

        init {
            imbDurationMinus = binding.imbDurationMinus
            tvDuration = binding.tvDuration
            imbDurationPlus = binding.imbDurationPlus
            imbDurationMinus.setOnClickListener{ it -> onDurationMinusClick(this@MutableMusicAdapter, it) }
            imbDurationPlus.setOnClickListener{ it -> onDurationPlusClick(this@MutableMusicAdapter, it) }
        }
    }

    interface MusicHolderListener {
        fun onDeleteClick(track: MusicTrack)
        fun onMove(moving: Boolean)
        fun onReorderingFinished(tracks: List<MusicTrack>)
        fun onMusicHolderClicked(track: MusicTrack)
        fun onMusicHolderStopClicked()
        fun playListModeClick()
        fun sleepTimerDurationMinusClick()
        fun sleepTimerDurationPlusClick()
        fun addMusicClick()
    }

    companion object {
        /**
         * Uses -1, which is never a valid adapter position, to mean that no row is highlighted.
         */
        const val NO_SELECTED: Int = -1
    }

    /**
     * Runs after the property initializers above, and assigns the colors applied in
     * onBindViewHolder.
     */
    init {
        selectedColor = ContextCompat.getColor(context, R.color.white)
        defaultColor = ContextCompat.getColor(context, R.color.gothic)
    }
}
