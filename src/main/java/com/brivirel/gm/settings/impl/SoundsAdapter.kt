/*
 * Shows a sleep-sound picker in a RecyclerView, where adapter position 0 is a sleep-timer row and
 * positions 1..n are the sounds. Sound rows map to array index position - 1 of a LongSparseArray
 * keyed by sound id, so they appear in ascending id order. `selectedPosition` holds the adapter
 * position of the checked row. Clicking a sound unchecks the old row through a payload update,
 * reports the sound, then checks the new row. The setters store new state and rebind everything.
 */
package com.brivirel.gm.settings.impl

import android.content.Context
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.goodmornings.R

/**
 * View types: the timer row, the first sound row with a top-rounded layout, and every other sound
 * row.
 */
private const val TYPE_STOP_AFTER = 0

private const val TYPE_TOP_ROUNDED = 1

private const val TYPE_DEFAULT = 2

class SoundsAdapter(
    private val listener: SoundsClickListener,
    private var isPremium: Boolean,
    private val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var sounds: LongSparseArray<MusicTrack> = LongSparseArray()
    /**
     * A value of -1 means that no row has been selected yet.
     */
    private var selectedPosition = -1
    private var timerDuration: String = ""

    /**
     * indexOfKey returns a negative value when the id is missing, so the result is 0 or less and
     * no sound row shows as checked. An id at array index 2 maps to position 3.
     */
    private fun positionOfSoundId(soundId: Long): Int {
        return sounds.indexOfKey(soundId) + 1
    }

    private fun soundAt(position: Int): MusicTrack {
        return sounds.valueAt(soundIndexAt(position))
    }

    private fun soundIndexAt(position: Int): Int {
        return position - 1
    }

    /**
     * One extra row is counted for the timer row at position 0.
     */
    override fun getItemCount(): Int {
        return sounds.size() + 1
    }

    /**
     * Cases 2 and else both give the default layout, so only position 1 differs among the sound
     * rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_STOP_AFTER
            1 -> TYPE_TOP_ROUNDED
            2 -> TYPE_DEFAULT
            else -> {
                TYPE_DEFAULT
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StopAfterHolder -> {
                holder.tvDuration.text = timerDuration
            }
            is SoundsHolder -> {
                // The offset of 1 skips the timer row. For example, position 1 shows the sound at
                // array index 0.
                val sound = sounds.valueAt(position - 1)
                holder.title.text = MusicTrack.getLocalizedName(sound, context)
                if (position == selectedPosition) {
                    holder.setSelected(true)
                } else {
                    holder.setSelected(false)
                }
                // The premium badge shows only for premium tracks when the user does not have
                // premium.
                if (sound.isPremiumTrack && !isPremium) {
                    holder.imvIsPremiumSound.show()
                } else {
                    holder.imvIsPremiumSound.hide()
                }
            }
        }
    }

    /**
     * The only payload this adapter sends comes from the row click handler, to uncheck the
     * previously selected row. That row is unchecked without rebinding its title or badge.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is SoundsHolder) {
            if (payloads.isNotEmpty()) {
                holder.setSelected(false)
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_STOP_AFTER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_stop_after, parent, false)
                StopAfterHolder(view)
            }
            TYPE_TOP_ROUNDED -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_built_in_sounds_top_rounded, parent, false)
                SoundsHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_built_in_sounds, parent, false)
                SoundsHolder(view)
            }
        }
    }

    fun setPremium(premium: Boolean) {
        isPremium = premium
        notifyDataSetChanged()
    }

    fun setSelectedSoundId(soundId: Long) {
        selectedPosition = positionOfSoundId(soundId)
        notifyDataSetChanged()
    }

    fun setSelectedTimerDuration(selectedTimerDuration: String) {
        timerDuration = selectedTimerDuration
        notifyDataSetChanged()
    }

    /**
     * The array reference is stored as given, and the selected position is then recalculated
     * against the new array.
     */
    fun setSounds(sounds: LongSparseArray<MusicTrack>, soundId: Long, isPremium: Boolean) {
        this.sounds = sounds
        this.isPremium = isPremium
        selectedPosition = positionOfSoundId(soundId)
        notifyDataSetChanged()
    }

    inner class SoundsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val title: TextView = itemView.findViewById(R.id.txtTitle)!!
        val button: CompoundButton = itemView.findViewById(R.id.button)!!
        val imvIsPremiumSound: ImageView = itemView.findViewById(R.id.imvIsPremiumSound)!!

        init {
            // selectedPosition must be read before it is overwritten, so the old row can be
            // unchecked through a payload update before the new one is checked.
            itemView.setOnClickListener {
                //Update UI
                if (selectedPosition >= 0 && adapterPosition != selectedPosition) {
                    notifyItemChanged(selectedPosition, selectedPosition)
                }
                //notify listener
                listener.onSoundHolderClicked(soundAt(adapterPosition), soundIndexAt(adapterPosition))
                //Update member
                selectedPosition = adapterPosition
                setSelected(true)
            }
        }

        fun setSelected(selected: Boolean) {
            button.isChecked = selected
        }
    }

    /**
     * The timer row only forwards the minus and plus clicks. The duration it shows comes from
     * setSelectedTimerDuration.
     */
    inner class StopAfterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imbDurationMinus: ImageButton = itemView.findViewById(R.id.imbDurationMinus)!!
        val tvDuration: TextView = itemView.findViewById(R.id.tvDuration)!!
        val imbDurationPlus: ImageButton = itemView.findViewById(R.id.imbDurationPlus)!!

        init {
            imbDurationMinus.setOnClickListener {
                listener.sleepTimerDurationMinusClick()
            }

            imbDurationPlus.setOnClickListener {
                listener.sleepTimerDurationPlusClick()
            }

        }
    }

    interface SoundsClickListener {
        fun onSoundHolderClicked(sound: MusicTrack, position: Int)
        fun sleepTimerDurationMinusClick()
        fun sleepTimerDurationPlusClick()
    }

    private companion object {
    }
}
