/*
 * Shows sleep notes in a RecyclerView, lets the user reorder them by dragging a handle, and
 * reports delete requests through a callback. The adapter owns the mutable list. An
 * ItemTouchHelper swaps entries in that list as a dragged row passes its neighbours. When the drag
 * ends, each note's sortIndex is rewritten from its position and the list goes to
 * Callback.onSleepNotesReordered. Drags start only from the handle, and only after
 * attachTouchHelperToRecyclerView has been called. Deletion takes two steps: the button reports
 * the note, and removeSleepNoteConfirmed later takes it out of the list.
 */
package com.brivirel.gm.settings.impl.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.data.domain.entity.SleepNote
import com.brivirel.goodmornings.R
import java.util.Collections

class SleepNotesSettingsAdapter(
    private val context: Context,
    private val listener: Callback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list rebinds every row; in-place changes such as those in onMove and
     * addSleepNoteToList bypass this setter.
     */
    var sleepNotes: MutableList<SleepNote> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private val touchHelper: ItemTouchHelper = createTouchHelper()

    private fun createTouchHelper(): ItemTouchHelper {
        return ItemTouchHelper(
            object : ItemTouchHelper.Callback() {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    val fromPos = viewHolder.adapterPosition
                    val toPos = target.adapterPosition
                    // Adjacent swaps move one item and shift the rest, like remove-then-insert.
                    // For example, moving from 1 to 4 swaps (1,2), (2,3), (3,4), so the item ends
                    // at 4 and the former items 2 to 4 each move up one.
                    if (fromPos < toPos) {
                        for (i in fromPos until toPos) {
                            Collections.swap(sleepNotes, i, i + 1)
                        }
                    } else {
                        for (i in fromPos downTo toPos + 1) {
                            Collections.swap(sleepNotes, i, i - 1)
                        }
                    }
                    // A move notification keeps the dragged view in place instead of rebinding the
                    // whole list.
                    recyclerView.adapter?.notifyItemMoved(fromPos, toPos)
                    return true
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

                override fun isItemViewSwipeEnabled(): Boolean = false

                // Vertical drag only; zero swipe flags means no row can be swiped.
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int = ItemTouchHelper.Callback.makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
                )

                // With long-press off, the only way to start a drag is startReorderDrag from the
                // handle's touch listener.
                override fun isLongPressDragEnabled(): Boolean = false

                // Runs when the dragged row is released, so the order is saved once per drag
                // rather than after every swap.
                override fun clearView(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ) {
                    super.clearView(recyclerView, viewHolder)
                    saveSleepNoteOrder()
                }
            }
        )
    }

    private fun startReorderDrag(holder: SleepNoteSettingsHolder) {
        touchHelper.startDrag(holder)
    }

    /**
     * The sortIndex equals the list position, e.g. the top row gets 0; the whole list is reported,
     * not just the changed rows.
     */
    private fun saveSleepNoteOrder() {
        for (i in sleepNotes.indices) {
            sleepNotes[i].sortIndex = i
        }
        listener.onSleepNotesReordered(sleepNotes)
    }

    /**
     * Inserting at the top shifts every existing note down by one, so all indices are rewritten
     * and saved again.
     */
    fun addSleepNoteToList(sleepNote: SleepNote) {
        sleepNotes.add(0, sleepNote)
        notifyDataSetChanged()
        saveSleepNoteOrder()
    }

    fun attachTouchHelperToRecyclerView(recyclerView: RecyclerView) {
        touchHelper.attachToRecyclerView(recyclerView)
    }

    override fun getItemCount() = sleepNotes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        set(holder as SleepNoteSettingsHolder, sleepNotes[position])
    }

    private fun set(holder: SleepNoteSettingsHolder, item: SleepNote) {
        val resIdName = item.resourceIdName
        val name = item.customName

        // A resource name takes precedence over a custom name; a note with neither shows blank
        // text.
        if (resIdName != null) {
            //predefined tag, load localized name
            val nameResId = context.resources.getIdentifier(resIdName, null, null)
            holder.tvSleepNote.text = context.getString(nameResId)
        } else if (name != null) {
            holder.tvSleepNote.text = name
        } else {
            holder.tvSleepNote.text = ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sleep_note_settings, parent, false)
        return SleepNoteSettingsHolder(itemView)
    }

    /**
     * Matches by id rather than position, so removal works wherever the note sits when the
     * confirmation arrives; an unknown id changes nothing.
     */
    fun removeSleepNoteConfirmed(sleepNoteId: Long) {
        val sleepNote = sleepNotes.firstOrNull { it.sleepNoteId == sleepNoteId }
        if (sleepNote != null) {
            val pos = sleepNotes.indexOf(sleepNote)
            sleepNotes.removeAt(pos)
            notifyItemRemoved(pos)
        }
    }

    inner class SleepNoteSettingsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val reorder: ImageView = itemView.findViewById(R.id.reorder)!!
        val tvSleepNote: TextView = itemView.findViewById(R.id.tvSleepNote)!!
        val btnDelete: ImageButton = itemView.findViewById(R.id.btnDelete)!!

        init {
            reorder.setOnTouchListener { view, motionEvent ->
                handleReorderTouch(this@SleepNotesSettingsAdapter, this, view, motionEvent)
            }
            btnDelete.setOnClickListener { view ->
                handleDeleteClick(this, this@SleepNotesSettingsAdapter, view)
            }
        }
    }

    /**
     * The drag starts on the first touch of the handle; returning false leaves the event
     * unconsumed.
     */
    fun handleReorderTouch(
        adapter: SleepNotesSettingsAdapter,
        holder: SleepNoteSettingsHolder,
        view: View,
        event: MotionEvent
    ): Boolean {
        val action = MotionEventCompat.getActionMasked(event)
        if (action == MotionEvent.ACTION_DOWN) {
            adapter.apply {
                startReorderDrag(holder)
            }
        }
        return false
    }

    private fun handleDeleteClick(
        holder: SleepNoteSettingsHolder,
        adapter: SleepNotesSettingsAdapter,
        view: View
    ) {
        // NO_POSITION occurs while the holder's data is being removed or changed, and the click is
        // then ignored.
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.apply {
                listener.onSleepNoteDeleteClicked(sleepNotes[position])
            }
        }
    }

    interface Callback {
        fun onSleepNotesReordered(sleepNotes: List<SleepNote>)

        fun onSleepNoteDeleteClicked(sleepNote: SleepNote)
    }
}
