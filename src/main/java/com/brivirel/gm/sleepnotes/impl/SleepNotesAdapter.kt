/*
 * Shows sleep notes as swipeable rows, each with a checkbox marking whether the note belongs to
 * the current sleep and a delete button revealed by swiping. Data comes in through updateData,
 * addSleepNoteToList and removeSleepNoteConfirmed. User actions go out only through Callback, so
 * the adapter stores nothing itself. Each row's list index is kept in the checkbox tag and the
 * swipe layout so that listeners shared by all rows can find the note. openedPosition records the
 * single row swiped open; the swipe layout's onOpen/onClose update it, and every bind reapplies
 * it.
 */
package com.brivirel.gm.sleepnotes.impl

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.common.view.SwipeRevealLayout
import com.brivirel.gm.data.domain.entity.Sleep
import com.brivirel.gm.data.domain.entity.SleepNote
import com.brivirel.goodmornings.R

class SleepNotesAdapter(
    private val context: Context,
    private val callback: Callback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), SwipeRevealLayout.Callback {

    /**
     * Stays null until updateData runs, and while it is null every checkbox binds unchecked.
     */
    private var currentSleep: Sleep? = null
    private var sleepNotes = mutableListOf<SleepNote>()

    /**
     * Holds the index of the one row whose delete button is showing, or NO_POSITION when no row is
     * open.
     */
    private var openedPosition: Int = RecyclerView.NO_POSITION

    /**
     * Finds the note from the index stored in the checkbox tag, so that tag must be rebound
     * whenever rows shift or the wrong note is reported; the checked state is only forwarded,
     * never kept here.
     */
    private fun handleCheckedChange(
        compoundButton: CompoundButton,
        isChecked: Boolean,
    ) {
        val sleepNote = sleepNotes[compoundButton.tag as Int]
        if (isChecked) {
            callback.onSleepNoteChecked(sleepNote)
        } else {
            callback.onSleepNoteUnchecked(sleepNote)
        }
    }

    /**
     * A single listener instance serves every row's checkbox, which is why the row index has to
     * travel in the tag.
     */
    private val checkedListener = CompoundButton.OnCheckedChangeListener(::handleCheckedChange)

    /**
     * Runs only after deletion is confirmed; an unknown id changes nothing. Removing index 2 of 5
     * notes rebinds range (2, 2), the two rows that moved up.
     */
    fun removeSleepNoteConfirmed(sleepNoteId: Long) {
        val itemToRemove = sleepNotes.firstOrNull { it.sleepNoteId == sleepNoteId }
        itemToRemove?.let {
            val position = sleepNotes.indexOf(itemToRemove)
            sleepNotes.removeAt(position)
            notifyItemRemoved(position)
            // The rows below move up one, so they are bound again for their new position tags.
            notifyItemRangeChanged(position, sleepNotes.size - position)
        }
    }

    /**
     * The new note goes to the top, then every note's sortIndex is rewritten to its list index, so
     * the former first note moves from 0 to 1, and the whole list is sent for saving.
     */
    fun addSleepNoteToList(sleepNote: SleepNote) {
        sleepNotes.add(0, sleepNote)

        notifyDataSetChanged()

        for (i in sleepNotes.indices) {
            val tmpSleepNote = sleepNotes[i]
            tmpSleepNote.sortIndex = i
        }

        callback.onSleepNotesReordered(sleepNotes)
    }

    /**
     * Keeps its own mutable copy, so later adds and removals do not change the caller's list.
     */
    fun updateData(sleep: Sleep, sleepNotes: List<SleepNote>) {
        currentSleep = sleep
        this.sleepNotes = sleepNotes.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return sleepNotes.size
    }

    /**
     * Clears the open index before notifying, so the payload bind finds no open row and closes
     * that row with animation.
     */
    fun hideDeleteButtons() {
        val position = openedPosition
        openedPosition = RecyclerView.NO_POSITION
        notifyItemChanged(position, BUTTONS_VISIBILITY_PAYLOAD)
    }

    /**
     * Full bind: the label comes from a string resource name, else the custom name, else an empty
     * string.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val sleepNoteHolder = viewHolder as SleepNoteHolder
        sleepNoteHolder.swipe.setAdapterPosition(position)
        val sleepNote = sleepNotes[position]

        if (sleepNote.resourceIdName != null) {
            // With type and package passed as null, the stored name has to be a fully qualified
            // resource name for the lookup to resolve.
            val resId = context.resources.getIdentifier(sleepNote.resourceIdName, null, null)
            sleepNoteHolder.tvSleepNote.text = context.getString(resId)

        } else if (sleepNote.customName != null) {
            sleepNoteHolder.tvSleepNote.text = sleepNote.customName

        } else {
            sleepNoteHolder.tvSleepNote.text = ""
        }

        sleepNoteHolder.cbSelected.tag = position
        // Membership is decided by matching sleepNoteId, not by object identity.
        val checked = currentSleep?.sleepNotes
            ?.any { it.sleepNoteId == sleepNotes[position].sleepNoteId } ?: false
        // The listener is detached while isChecked is set, so restoring a recycled row's state
        // does not call the callback.
        sleepNoteHolder.cbSelected.setOnCheckedChangeListener(null)
        sleepNoteHolder.cbSelected.isChecked = checked
        sleepNoteHolder.cbSelected.setOnCheckedChangeListener(checkedListener)

        // Without animation, so recycled rows do not visibly slide as they appear.
        if (position == openedPosition && position != RecyclerView.NO_POSITION) {
            sleepNoteHolder.swipe.open(false)
        } else {
            sleepNoteHolder.swipe.close(false)
        }
    }

    /**
     * The base implementation runs the full bind first; then, for the visibility payload, the
     * swipe state is applied again with animation. Only the first payload is checked.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isNotEmpty() && payloads.first() is Int && payloads.first() == BUTTONS_VISIBILITY_PAYLOAD) {
            val sleepNoteHolder = holder as SleepNoteHolder

            if (position == openedPosition && position != RecyclerView.NO_POSITION) {
                sleepNoteHolder.swipe.open(true)
            } else {
                sleepNoteHolder.swipe.close(true)
            }
        }
    }

    /**
     * Clears the open index only when the closing row is the one recorded, so a late close from
     * another row cannot erase the open state.
     */
    override fun onClose(position: Int) {
        if (position == openedPosition) {
            openedPosition = RecyclerView.NO_POSITION
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_sleep_note, viewGroup, false)
        val viewHolder = SleepNoteHolder(itemView)
        // The adapter receives each row's swipe onOpen/onClose to keep openedPosition current.
        viewHolder.swipe.setListener(this)
        return viewHolder
    }

    override fun onOpen(position: Int) {
        openedPosition = position
    }

    /**
     * Declared inner so the click handler can read sleepNotes, openedPosition and callback.
     */
    inner class SleepNoteHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSleepNote: TextView = itemView.findViewById(R.id.tvSleepNote)!!
        val cbSelected: CheckBox = itemView.findViewById(R.id.cbSelected)!!
        val swipe: SwipeRevealLayout = itemView.findViewById(R.id.swipe)!!
        val btnDelete: ImageView = itemView.findViewById(R.id.btnDelete)!!

        init {
            cbSelected.setOnCheckedChangeListener(checkedListener)
            btnDelete.setOnClickListener(::onDeleteClicked)
        }

        /**
         * adapterPosition is NO_POSITION while the row is being removed, and the click is then
         * ignored. The note is not removed here; removal waits for removeSleepNoteConfirmed.
         */
        private fun onDeleteClicked(v: View) {
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                openedPosition = RecyclerView.NO_POSITION
                swipe.close(true)
                callback.onSleepNoteDeleteClicked(sleepNotes[position])
            }
        }
    }

    interface Callback {
        fun onSleepNoteChecked(sleepNote: SleepNote)
        fun onSleepNoteUnchecked(sleepNote: SleepNote)

        fun onSleepNoteDeleteClicked(sleepNote: SleepNote)
        fun onSleepNotesReordered(sleepNotes: List<SleepNote>)

    }

    companion object {
        /**
         * The marker payload that hideDeleteButtons sends and the payload bind checks for.
         */
        private const val BUTTONS_VISIBILITY_PAYLOAD = 403
    }
}
