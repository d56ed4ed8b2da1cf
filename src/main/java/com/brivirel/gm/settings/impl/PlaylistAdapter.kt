/*
 * Shows a playlist of music tracks in a RecyclerView and lets the user reorder them by dragging a
 * row's reorder handle. The adapter owns the mutable `tracks` list. An ItemTouchHelper callback
 * swaps neighbouring entries and their `order` values while a row moves, then reports the final
 * list to the listener when the drag ends. Row clicks and delete clicks look up the track at the
 * holder's current position and pass it to the listener. Dragging works only after
 * `attachTouchHelperToRecyclerView` has been called.
 */
package com.brivirel.gm.settings.impl

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.goodmornings.databinding.LiPlaylistTrackBinding
import java.util.Collections

class PlaylistAdapter(private val listener: PlaylistListener) :
    RecyclerView.Adapter<PlaylistAdapter.TrackViewHolder>() {

    private val touchHelper: ItemTouchHelper = createTouchHelper()
    val tracks: MutableList<MusicTrack> = mutableListOf()

    init {
        createTouchHelper()
    }

    private fun createTouchHelper(): ItemTouchHelper {
        return ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // clearView runs once the drag interaction ends, so the listener gets the list in
                // its final order once per drag rather than after every step.
                listener.onReorderingFinished(tracks)
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
            // Long-press dragging is off, so a drag starts only through startDrag when the reorder
            // handle is touched.
            override fun isLongPressDragEnabled(): Boolean {
                return false
            }

            override fun isItemViewSwipeEnabled(): Boolean {
                return false
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Only vertical drag directions are allowed, and the swipe flags are 0.
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // The listener is told that a move is in progress on every step of the drag,
                // before the list changes.
                listener.onMove(true)
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                // The row travels by swapping neighbours one at a time, so the rows in between
                // shift by one. For example, moving from 1 to 3 swaps (1,2) and then (2,3). The
                // track from 1 ends at 3, and the tracks from 2 and 3 end at 1 and 2.
                if (from < to) {
                    for (i in from until to) {
                        Collections.swap(tracks, i, i + 1)
                        swapTrackOrder(i, i + 1)
                    }
                } else {
                    for (i in from downTo to + 1) {
                        Collections.swap(tracks, i, i - 1)
                        swapTrackOrder(i, i - 1)
                    }
                }
                recyclerView.adapter?.notifyItemMoved(from, to)
                return true
            }
        })
    }

    private fun startDrag(holder: TrackViewHolder) {
        touchHelper.startDrag(holder)
    }

    /**
     * This is called after Collections.swap, so it swaps the `order` values of the two tracks that
     * now sit at these positions. Each position keeps its `order` number, and the `order` fields
     * therefore follow list position.
     */
    private fun swapTrackOrder(position: Int, otherPosition: Int) {
        val track = tracks[position]
        val otherTrack = tracks[otherPosition]
        val order = track.order
        track.order = otherTrack.order
        otherTrack.order = order
    }

    fun attachTouchHelperToRecyclerView(recyclerView: RecyclerView) {
        touchHelper.attachToRecyclerView(recyclerView)
    }

    override fun getItemCount(): Int {
        return tracks.size
    }

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        val track = tracks[position]
        holder.trackName.text = track.trackName
        holder.artist.text = track.artist
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val binding = LiPlaylistTrackBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TrackViewHolder(binding)
    }

    /**
     * The items are copied into the adapter's own list, so later drags reorder that list and not
     * the caller's. The MusicTrack objects are shared, so their changed `order` values are visible
     * to anyone holding them.
     */
    fun setTracks(value: List<MusicTrack>) {
        tracks.clear()
        tracks.addAll(value)
        notifyDataSetChanged()
    }

    inner class TrackViewHolder(val binding: LiPlaylistTrackBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val trackName: TextView = binding.txtTrackName
        val artist: TextView = binding.txtArtist
        val reorderView: View = binding.reorder
        val btnDelete: View = binding.btnDelete

        init {
            // Pressing the handle starts the drag at once on ACTION_DOWN. Returning false leaves
            // the touch event unconsumed.
            reorderView.setOnTouchListener { _, event ->
                when (MotionEventCompat.getActionMasked(event)) {
                    MotionEvent.ACTION_DOWN -> startDrag(this)
                }
                false
            }
            binding.root.setOnClickListener {
                // getOrNull returns null when adapterPosition is NO_POSITION (-1) or out of range,
                // so no click is reported for a row being removed or re-laid out.
                tracks.getOrNull(adapterPosition)?.let(listener::onTrackClick)
            }
            btnDelete.setOnClickListener {
                tracks.getOrNull(adapterPosition)?.let(listener::onDeleteClick)
            }
        }

    }

    interface PlaylistListener {
        fun onTrackClick(track: MusicTrack)
        fun onDeleteClick(track: MusicTrack)
        fun onReorderingFinished(tracks: List<MusicTrack>)
        fun onMove(isMoving: Boolean)
    }
}
