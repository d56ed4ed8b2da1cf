/*
 * Shows a list of music tracks, each row with a check button, and keeps track of which rows the
 * user has checked. setTracks replaces the list wholesale. The holder's click handler flips a
 * row's entry in a position-keyed SparseBooleanArray, recolors the row directly and reports the
 * click and the new checked state to the listener. onBindViewHolder reads the same array, so
 * recycled rows redraw in the right state. selectedKeys and hasSelected scan that array and count
 * only entries holding true, because unchecking stores false instead of removing the key.
 */
package com.brivirel.gm.settings.impl

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.goodmornings.R

class DeviceMusicAdapter(
        private val listener: DeviceMusicListener,
        context: Context
) : RecyclerView.Adapter<DeviceMusicAdapter.MusicHolder>() {

    private val whiteColor: Int = ContextCompat.getColor(context, R.color.white)
    private val grayColor: Int = ContextCompat.getColor(context, R.color.regentGray)
    /**
     * Maps row position to checked state. SparseBooleanArray returns false for a position never
     * stored, so untouched rows read as unchecked.
     */
    val selection = SparseBooleanArray()

    val tracks: MutableList<MusicTrack> = arrayListOf()

    override fun getItemCount(): Int = tracks.size

    /**
     * Returns the positions whose stored value is true. For example, clicking rows 0, 3 and then 0
     * again leaves {0=false, 3=true}, and this returns [3] in keyAt order, which is ascending key
     * order.
     */
    val selectedKeys: List<Int>
        get() {
            val result: MutableList<Int> = arrayListOf()
            for (i in 0 until selection.size()) {
                val key = selection.keyAt(i)
                val `val` = selection[key]
                if (`val`) {
                    result.add(key)
                }
            }
            return result
        }

    /**
     * Runs the same scan as selectedKeys but stops at the first true value. It returns false for
     * an empty array or for one that holds only false entries.
     */
    fun hasSelected(): Boolean {
        for (i in 0 until selection.size()) {
            val `val` = selection[selection.keyAt(i)]
            if (`val`) {
                return true
            }
        }
        return false
    }

    override fun onBindViewHolder(holder: MusicHolder, position: Int) {
        val track: MusicTrack = tracks[position]
        holder.track.text = track.artist + " - " + track.trackName
        // Both branches set the color and the check state, because a recycled holder keeps
        // whatever the previous row set.
        if (selection[position]) {
            holder.track.setTextColor(whiteColor)
            holder.button.isChecked = true
        } else {
            holder.track.setTextColor(grayColor)
            holder.button.isChecked = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicHolder {
        val inflater = LayoutInflater.from(parent.context)
        val convertView: View = inflater.inflate(R.layout.item_music_selection, parent, false)
        return MusicHolder(convertView)
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show up here. The selection array is left unchanged.
     */
    fun setTracks(value: List<MusicTrack>) {
        tracks.clear()
        tracks.addAll(value)
        notifyDataSetChanged()
    }

    inner class MusicHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val track: TextView = itemView.findViewById(R.id.txtTrack)!!
        val button: CompoundButton = itemView.findViewById(R.id.button)!!

        init {
            itemView.setOnClickListener { handleItemClick(this, this@DeviceMusicAdapter, it) }
        }

        /**
         * The listener gets onTrackClick first. The state is then flipped, shown and stored, and
         * only after that does onTrackChecked or onTrackUnchecked follow with the same track.
         */
        private fun handleItemClick(holder: MusicHolder, adapter: DeviceMusicAdapter, v: View) {
            val pos: Int = holder.adapterPosition
            adapter.listener.onTrackClick(adapter.tracks[pos])
            val selected: Boolean = !adapter.selection[pos]
            holder.setSelected(selected)
            adapter.selection.put(pos, selected)
            if (selected) {
                adapter.listener.onTrackChecked(adapter.tracks[pos])
            } else {
                adapter.listener.onTrackUnchecked(adapter.tracks[pos])
            }
        }

        /**
         * Updates this holder's views in place instead of rebinding, using the same colors and
         * check state that onBindViewHolder applies.
         */
        private fun setSelected(selected: Boolean) {
            button.isChecked = selected
            if (selected) {
                track.setTextColor(whiteColor)
            } else {
                track.setTextColor(grayColor)
            }
        }
    }

    interface DeviceMusicListener {
        fun onTrackClick(track: MusicTrack)
        fun onTrackChecked(track: MusicTrack)
        fun onTrackUnchecked(track: MusicTrack)
    }
}
