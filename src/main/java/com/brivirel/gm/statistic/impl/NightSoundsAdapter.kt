/*
 * Shows a list of recorded night sounds, each row with start time, duration, amplitude bars, a
 * play/pause toggle and a delete button. At most one row is tracked as playing in playbackState.
 * Row clicks go through the companion functions, which update that state and call the Callback.
 * The player then reports back through onPlayerProgressUpdate and onPlayerStopped. Playback
 * changes use partial rebinds with a Payload, while list, edit-mode and premium changes rebind
 * every row.
 */
package com.brivirel.gm.statistic.impl

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.common.view.CheckableImageButton
import com.brivirel.gm.data.domain.entity.Snore
import com.brivirel.gm.statistic.impl.soundwave.SoundWaveView
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.goodmornings.R
import com.brivirel.sos.Sos

class NightSoundsAdapter(
    private val timeFormatter: TimeFormatter,
    private val context: Context,
    isPremium: Boolean,
    private val listener: Callback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null means no row is playing; otherwise it holds that row's adapter position and last known
     * progress.
     */
    private var playbackState: PlaybackState? = null
    /**
     * Replacing the list leaves playbackState as it is, so a stored position is read against the
     * new list.
     */
    var snores: List<Snore>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Entering edit mode while a row plays asks the listener to stop. Any change of mode also
     * clears the playback state locally and redraws all rows without a play indicator.
     */
    var isEditMode = false
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            if (value && playbackState != null) {
                listener?.onStopClick()
            }
            playbackState = null
            notifyDataSetChanged()
        }
    private var premium: Boolean = isPremium

    @SuppressLint("NotifyDataSetChanged")
    fun setPremium(premium: Boolean) {
        this.premium = premium
        notifyDataSetChanged()
    }

    /**
     * Progress is stored even while the playing row is off screen, so a later bind can restore it.
     * It is only drawn while playing is true, which keeps a recycled wave view from showing
     * another row's progress.
     */
    fun onPlayerProgressUpdate(progress: Float) {
        playbackState?.let {
            it.progress = progress
            if (it.playing) {
                it.view?.updateProgress(progress)
            }
        }
    }

    /**
     * The position is read before the state is cleared so that this row alone gets a
     * PLAYER_STOPPED partial rebind.
     */
    fun onPlayerStopped() {
        val position = playbackState?.position
        playbackState = null
        if (position != null) {
            notifyItemChanged(position, Payload(PayloadType.PLAYER_STOPPED))
        }
    }

    override fun getItemCount() = snores?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NightSoundHolder) {
            // Non-premium users see the vBlock overlay, and a click on it opens
            // showSleepRecordings.
            if (premium) {
                holder.vBlock.hide()
            } else {
                holder.vBlock.show()
            }

            snores?.let { snores ->
                val snore = snores[position]
                holder.tvSoundStartTime.text = timeFormatter.formatToHoursAndMinutes(snore.startTime)
                holder.tvSoundDuration.text =
                    timeFormatter.formatDurationMinutesSeconds(snore.endTime - snore.startTime)
                holder.soundWaveView.setBars(snore.amplitudes)

                // Wave views are recycled, so the playing row's view is reattached on each bind.
                // For example, if row 3 plays and its view is reused for row 10, then view ===
                // holder view and 3 != 10, so playing becomes false; rebinding row 3 reattaches
                // the view and sets playing back to true.
                playbackState.also {
                    if (it == null) {
                        holder.soundWaveView.updateProgress(0f)
                    } else {
                        if (it.position == position) {
                            holder.soundWaveView.updateProgress(it.progress)
                            it.view = holder.soundWaveView
                        } else {
                            holder.soundWaveView.updateProgress(0f)
                        }
                        if (it.view === holder.soundWaveView) {
                            it.playing = it.position == position
                        }
                    }
                }

                if (isEditMode) {
                    holder.imbPlayPause.hide(true)
                    holder.imbPlayPause.isChecked = false
                    holder.imbDelete.show()
                } else {
                    holder.imbDelete.hide()
                    holder.imbPlayPause.show()
                    // The checked state is set only when some row is playing; it marks just that
                    // row.
                    playbackState?.let {
                        holder.imbPlayPause.isChecked = position == it.position
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read, and it is cast to Payload. An empty payload list falls
        // through to the full bind.
        if (payloads.isNotEmpty() && holder is NightSoundHolder) {
            val payload = payloads[0] as Payload
            when (payload.payloadType) {
                // The started row takes over as the view that receives progress, drawn from zero.
                PayloadType.PLAYER_STARTED -> {
                    playbackState?.let { it.view = holder.soundWaveView }
                    playbackState?.playing = true
                    holder.imbPlayPause.isChecked = true
                    holder.soundWaveView.updateProgress(0f)
                }
                PayloadType.PLAYER_STOPPED -> {
                    holder.imbPlayPause.isChecked = false
                    holder.soundWaveView.updateProgress(0f)
                }
            }

        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        NightSoundHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_night_sound, parent, false)
        )


    inner class NightSoundHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvSoundStartTime: TextView = view.findViewById(R.id.tvSoundStartTime)!!
        var tvSoundDuration: TextView = view.findViewById(R.id.tvSoundDuration)!!
        var imbPlayPause: CheckableImageButton = view.findViewById(R.id.imbPlayPause)!!
        var imbDelete: ImageButton = view.findViewById(R.id.btnDelete)!!
        var soundWaveView: SoundWaveView = view.findViewById(R.id.soundWaveView)!!
        var vBlock: View = view.findViewById(R.id.vBlock)!!

        init {
            // Click handlers read the holder's current adapter position when clicked, not the
            // position it was bound at.
            imbDelete.setOnClickListener { view1 -> removeSnore(this@NightSoundsAdapter, this, view1) }
            vBlock.setOnClickListener { showSleepRecordings(it) }
            imbPlayPause.setOnClickListener { view1 -> togglePlayback(this@NightSoundsAdapter, this, view1) }
        }
    }

    // Tracks the item currently being played and the wave view showing its progress
    private class PlaybackState(
        val position: Int,
        var progress: Float,
        var playing: Boolean = true,
        var view: SoundWaveView? = null
    )

    /**
     * onPlayClick gets the recording's file Uri; onRemoveSoundClick gets the snore's id. The
     * adapter does not remove the row itself.
     */
    interface Callback {
        fun onPlayClick(uri: Uri)
        fun onStopClick()
        fun onRemoveSoundClick(snoreId: Long)
    }

    private data class Payload(val payloadType: PayloadType, val value: Any? = null)

    private enum class PayloadType {
        PLAYER_STOPPED,
        PLAYER_STARTED
    }

    companion object {
        @JvmStatic
        fun removeSnore(
            adapter: NightSoundsAdapter,
            holder: NightSoundHolder,
            view: View
        ) {
            // NO_POSITION means the holder no longer maps to an item, for example during removal,
            // so the click is ignored.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return
            adapter.snores?.let { adapter.listener?.onRemoveSoundClick(it[holder.adapterPosition].snoreId) }
        }

        @JvmStatic
        fun togglePlayback(
            adapter: NightSoundsAdapter,
            holder: NightSoundHolder,
            view: View
        ) {
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return
            adapter.snores?.get(holder.adapterPosition)?.let { snore ->
                if ((view as CheckableImageButton).isChecked) {
                    adapter.listener?.onStopClick()
                    adapter.notifyItemChanged(
                        holder.adapterPosition,
                        Payload(PayloadType.PLAYER_STOPPED)
                    )
                    adapter.playbackState = null
                } else {
                    // Switching rows first stops the old one and resets its row. The new state is
                    // then set before the PLAYER_STARTED rebind so that bind can attach the wave
                    // view.
                    adapter.playbackState?.let {
                        val oldPosition = it.position
                        adapter.listener?.onStopClick()
                        adapter.notifyItemChanged(
                            oldPosition,
                            Payload(PayloadType.PLAYER_STOPPED)
                        )
                    }
                    adapter.playbackState =
                        PlaybackState(holder.adapterPosition, 0f)
                    adapter.listener?.onPlayClick(Snore.getSnoreFileUri(adapter.context, snore))
                    adapter.notifyItemChanged(
                        holder.adapterPosition,
                        Payload(PayloadType.PLAYER_STARTED)
                    )
                }
            }
        }

        @JvmStatic
        fun showSleepRecordings(view: View) {
            // Shown when the overlay blocks non-premium users.
            Sos.show("SleepRecordings")
        }

    }
}
