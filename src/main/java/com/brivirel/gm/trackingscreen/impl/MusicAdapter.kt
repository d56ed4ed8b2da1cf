/*
 * Fills a RecyclerView with two fixed header rows followed by one row per track. Position 0 holds
 * the sleep-timer duration controls, position 1 holds the playlist mode and add-music buttons, and
 * positions 2 and up are tracks. Adapter positions are offset by 2 from playlist indices, and the
 * click handler and setState convert between the two. The selected row and the player state are
 * kept together, and applyState redraws the old and new selected rows. Row clicks go to
 * MusicClickListener and also move the selection at once, while the owner reports later player
 * states through setState.
 */
package com.brivirel.gm.trackingscreen.impl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.sleeptimer.impl.MusicPlayer
import com.brivirel.goodmornings.R

class MusicAdapter(
    val listener: MusicClickListener,
    context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Marks that no track row is highlighted, and can't clash with a real adapter position
         * because those start at 0.
         */
        const val NO_SELECTED = -1
    }

    interface MusicClickListener {
        fun onMusicHolderPlayClicked(position: Int)
        fun onMusicHolderStopClicked()
        fun playListModeClick()
        fun addMusicClick()
        fun sleepTimerDurationPlusClick()
        fun sleepTimerDurationMinusClick()
    }

    /**
     * Holds an adapter position, not a playlist index: playlist index 0 is stored as 2.
     */
    private var selectedPosition = NO_SELECTED
    /**
     * Text shown in the timer header row, replaced through setSelectedTimerDuration.
     */
    private var selectedTimerDuration = ""

    private var playlistMode = Settings.PlaylistMode.REPEAT_ALL

    private val selectedTextColor = ContextCompat.getColor(context, R.color.white)
    private val normalTextColor = ContextCompat.getColor(context, R.color.gothic)

    private val stopDrawable = ContextCompat.getDrawable(context, R.drawable.ic_stop)
    private val playDrawable = ContextCompat.getDrawable(context, R.drawable.ic_play)

    /**
     * Read only when drawing the selected track row, and by the click handler to choose between
     * play and stop on a repeated click.
     */
    private var playerState: MusicPlayer.State = MusicPlayer.State.Initial

    private var playlist = listOf<MusicTrack>()

    /**
     * A null position keeps the current selection and only changes the state. Both the previous
     * and the new row are notified so the old row loses its highlight; if they are the same
     * position, that row is simply notified twice.
     */
    private fun applyState(position: Int?, state: MusicPlayer.State) {
        val newPosition = position ?: selectedPosition
        playerState = state
        // The previous selection is saved before it is overwritten so that row can be redrawn in
        // normal style.
        val tmpPos = selectedPosition
        selectedPosition = newPosition
        if (tmpPos != NO_SELECTED) notifyItemChanged(tmpPos)
        notifyItemChanged(newPosition)
    }

    /**
     * The two header rows always exist, so an empty playlist still reports 2 items.
     */
    override fun getItemCount(): Int = 2 + playlist.size

    /**
     * These view types must match the cases in onCreateViewHolder, which chooses the holder class
     * by them.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0   // sleep timer stop after duration
            1 -> 1   // playlist mode
            else -> 2 // music file
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        if (holder is StopAfterHolder) {
            // stop after duration
            holder.tvDuration.text = selectedTimerDuration
        } else if (holder is PlaylistModeHolder) {
            // playlist mode
            when (playlistMode) {
                Settings.PlaylistMode.SHUFFLE -> {
                    holder.imbPlayMode.setImageResource(R.drawable.ic_shuffle)
                    holder.tvPlayMode.setText(R.string.playlist_shuffle)
                }
                Settings.PlaylistMode.REPEAT_ONE -> {
                    holder.imbPlayMode.setImageResource(R.drawable.ic_repeat_one)
                    holder.tvPlayMode.setText(R.string.playlist_repeat_one)
                }
                Settings.PlaylistMode.REPEAT_ALL -> {
                    holder.imbPlayMode.setImageResource(R.drawable.ic_repeat)
                    holder.tvPlayMode.setText(R.string.playlist_repeat_all)
                }
                else -> {
                }
            }
        } else if (holder is MusicHolder) {
            // music file
            val index = pos - 2
            // Converts to a 1-based track number: position 2 gives index 0 and number 1, shown as
            // "01", and position 11 gives number 10, shown as "10".
            val number = pos + 1 - 2

            val musicTrack = playlist[index]
            // Only single-digit numbers get the leading zero.
            holder.tvTrackNumber.text = if (number < 10) "0$number" else number.toString()
            holder.tvTrackName.text = "${musicTrack.artist} - ${musicTrack.trackName}"

            // Adapter positions are compared directly because selectedPosition is stored in
            // adapter terms. Every branch sets colour and visibility explicitly because
            // RecyclerView reuses holders, and a reused view would otherwise keep the look of
            // another row.
            if (pos == selectedPosition) {
                // apply only for selected track
                holder.tvTrackName.setTextColor(selectedTextColor)

                when (playerState) {
                    // Before any playback the selected row looks like the others apart from its
                    // colour: the number is shown and the icon is hidden.
                    MusicPlayer.State.Initial -> {
                        holder.imvPlayPause.hide(true)
                        holder.tvTrackNumber.show()
                    }
                    // While playing, the row shows the stop icon, which matches the click handler
                    // sending a stop when this row is tapped again.
                    MusicPlayer.State.Playing -> {
                        holder.imvPlayPause.setImageDrawable(stopDrawable)
                        holder.imvPlayPause.show()
                        holder.tvTrackNumber.hide(true)
                    }
                    // Stopped and Paused both show the play icon, and a tap on the row sends a
                    // play request.
                    MusicPlayer.State.Stopped -> {
                        holder.imvPlayPause.setImageDrawable(playDrawable)
                        holder.imvPlayPause.show()
                        holder.tvTrackNumber.hide(true)
                    }
                    MusicPlayer.State.Paused -> {
                        holder.imvPlayPause.setImageDrawable(playDrawable)
                        holder.imvPlayPause.show()
                        holder.tvTrackNumber.hide(true)
                    }
                    else -> {
                    }
                }
            } else {
                // for all other tracks
                holder.tvTrackName.setTextColor(normalTextColor)
                holder.tvTrackNumber.show()
                holder.imvPlayPause.hide(true)
            }
        }
    }

    /**
     * The holder class is chosen by the view type from getItemViewType, so headers and tracks each
     * get their own layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> StopAfterHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_stop_after, parent, false)
            )
            1 -> PlaylistModeHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_playlist_mode, parent, false)
            )
            else -> MusicHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_music, parent, false)
            )
        }
    }

    inner class StopAfterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imbDurationMinus: ImageButton = itemView.findViewById(R.id.imbDurationMinus)!!
        val tvDuration: TextView = itemView.findViewById(R.id.tvDuration)!!
        val imbDurationPlus: ImageButton = itemView.findViewById(R.id.imbDurationPlus)!!

        /**
         * Listeners are attached once when the holder is created and pass no position, because
         * each header appears only once.
         */
        init {
            imbDurationMinus.setOnClickListener { listener.sleepTimerDurationMinusClick() }
            imbDurationPlus.setOnClickListener { listener.sleepTimerDurationPlusClick() }
        }
    }

    inner class PlaylistModeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imbPlayMode: ImageButton = itemView.findViewById(R.id.imbPlayMode)!!
        val tvPlayMode: TextView = itemView.findViewById(R.id.tvPlayMode)!!
        val imbAddMusic: ImageButton = itemView.findViewById(R.id.imbAddMusic)!!

        init {
            imbPlayMode.setOnClickListener { listener.playListModeClick() }
            tvPlayMode.setOnClickListener { listener.playListModeClick() }
            imbAddMusic.setOnClickListener { listener.addMusicClick() }
        }
    }

    inner class MusicHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTrackNumber: TextView = itemView.findViewById(R.id.tvTrackNumber)!!
        val tvTrackName: TextView = itemView.findViewById(R.id.tvTrackName)!!
        val imvPlayPause: ImageView = itemView.findViewById(R.id.imvPlayPause)!!

        init {
            // Tapping another row, or any row when nothing is selected, plays that playlist index
            // (adapterPosition - 2). Tapping the selected row stops it if it is playing and plays
            // it otherwise. For example, tapping position 4 while position 2 is playing requests
            // index 2, and the selection moves to 4 still showing Playing until setState reports
            // the new state.
            itemView.setOnClickListener {
                // The holder may be detached or mid-update, and then there is no valid position to
                // act on.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (selectedPosition == NO_SELECTED) {
                    listener.onMusicHolderPlayClicked(adapterPosition - 2)
                } else if (selectedPosition != adapterPosition) {
                    listener.onMusicHolderPlayClicked(adapterPosition - 2)
                } else if (selectedPosition == adapterPosition) {
                    if (playerState != MusicPlayer.State.Playing) {
                        listener.onMusicHolderPlayClicked(adapterPosition - 2)
                    } else {
                        listener.onMusicHolderStopClicked()
                    }
                }
                // The current playerState is reused here, so the selected icon reflects the new
                // state only after the owner calls setState.
                applyState(adapterPosition, playerState)
            }
        }
    }

    // PUBLIC API
    fun setPlaylist(playlist: List<MusicTrack>, playlistMode: Settings.PlaylistMode) {
        // The header rows depend on this state too, so the whole list is redrawn instead of a
        // range.
        this.playlist = playlist
        this.playlistMode = playlistMode
        notifyDataSetChanged()
    }

    /**
     * Only the mode header uses this value, but every row is redrawn.
     */
    fun setPlaylistMode(playlistMode: Settings.PlaylistMode) {
        this.playlistMode = playlistMode
        notifyDataSetChanged()
    }

    fun setSelectedTimerDuration(selectedTimerDuration: String) {
        this.selectedTimerDuration = selectedTimerDuration
        notifyDataSetChanged()
    }

    fun setState(index: Int? = null, state: MusicPlayer.State) {
        // if index is null - then apply state for selected item
        val adapterIndex = if (index != null) index + 2 else null//+2 -> timer & playlist items
        // For example, setState(0, Playing) selects adapter position 2, while setState(state =
        // Stopped) updates the state of the current selection.
        applyState(adapterIndex, state)
    }
}
