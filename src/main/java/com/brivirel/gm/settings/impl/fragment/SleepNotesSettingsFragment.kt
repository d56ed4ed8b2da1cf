/*
 * Settings screen that connects an MVP presenter to the reorderable sleep note list and to the
 * add, remove and error dialogs. The presenter is injected from the DI component and receives this
 * view in attachViewToPresenter. It pushes results back through onDataLoaded, onNewSleepNoteAdded
 * and the two error callbacks. A name entered in the add dialog goes to presenter.addNewSleepNote.
 * A confirmed delete removes the row here and then tells the presenter. Finished drags go to
 * presenter.updateSleepNotesOrdering. All adapter calls are null-safe, so results that arrive
 * before the adapter exists are dropped.
 */
package com.brivirel.gm.settings.impl.fragment

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.common.fragment.mvp.MvpFragment
import com.brivirel.gm.data.domain.entity.SleepNote
import com.brivirel.gm.di.sleepnotes.SleepNotesSettingsComponent
import com.brivirel.gm.di.sleepnotes.SleepNotesSettingsModule
import com.brivirel.gm.settings.adapter.SleepNotesSettingsContract
import com.brivirel.gm.sleepnotes.impl.AddSleepNoteDialogFragment
import com.brivirel.gm.sleepnotes.impl.AddSleepNoteErrorDialogFragment
import com.brivirel.gm.sleepnotes.impl.RemoveSleepNoteDialog
import com.brivirel.goodmornings.R
import javax.inject.Inject

class SleepNotesSettingsFragment : MvpFragment<SleepNotesSettingsContract.Presenter>(),
    SleepNotesSettingsContract.View,
    SleepNotesSettingsAdapter.Callback,
    AddSleepNoteDialogFragment.Callback,
    RemoveSleepNoteDialog.Callback,
    AddSleepNoteErrorDialogFragment.Callback {

    @Inject
    lateinit var presenter: SleepNotesSettingsContract.Presenter

    /**
     * Stays null unless onViewCreated runs with a context.
     */
    private var adapter: SleepNotesSettingsAdapter? = null

    override fun getTitleRes(): Int = R.string.sleep_notes

    override fun hasToolbar(): Boolean = true

    override fun getToolbarBackMode(): Int = 1

    override fun attachViewToPresenter(savedState: Any?) =
        presenter.apply { onViewCreated(this@SleepNotesSettingsFragment, savedState, arguments) }

    override fun buildDiComponent(): Any =
        activityDiComponent.plusSleepNotesSettingsComponent(SleepNotesSettingsModule())

    override fun inject(component: Any?) {
        (component as SleepNotesSettingsComponent).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu is never called and the add item does not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_sleep_notes_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no context, neither list nor gradient is set up and later adapter calls do nothing.
        context?.let { context ->
            val rvSleepNotes = view.findViewById<RecyclerView>(R.id.rvSleepNotes)!!.apply {
                layoutManager = LinearLayoutManager(context)

                // Inside apply, a bare adapter means RecyclerView.adapter, so the fragment's own
                // field is reached through the qualified this.
                adapter = SleepNotesSettingsAdapter(context, this@SleepNotesSettingsFragment).also {
                    this@SleepNotesSettingsFragment.adapter = it
                }
            }
            // Dragging by the handle only works once the touch helper is attached to this
            // RecyclerView.
            adapter?.attachTouchHelperToRecyclerView(rvSleepNotes)

            // The four colours are spread evenly from top to bottom of the background view.
            val backgroundGradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.surface_dark_00),
                    ContextCompat.getColor(context, R.color.surface_dark_80),
                    ContextCompat.getColor(context, R.color.surface_dark_90),
                    ContextCompat.getColor(context, R.color.surface_dark)
                )
            )
            view.findViewById<View>(R.id.vGradientBackground)!!.background = backgroundGradientDrawable
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_sleep_notes_settings, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menuAddSleepNote) {
            AddSleepNoteDialogFragment()
                .show(childFragmentManager, AddSleepNoteDialogFragment::class.java.simpleName)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSleepNoteAdded(sleepNoteName: String) {
        presenter.addNewSleepNote(sleepNoteName)
    }

    override fun onSleepNoteDeleteClicked(sleepNote: SleepNote) {
        RemoveSleepNoteDialog.newInstance(sleepNote)
            .show(childFragmentManager, RemoveSleepNoteDialog::class.java.simpleName)
    }

    /**
     * The row is removed from the adapter first, then the presenter is asked to remove the note
     * itself.
     */
    override fun onSleepNoteDeleted(sleepNote: SleepNote) {
        adapter?.removeSleepNoteConfirmed(sleepNote.sleepNoteId)
        presenter.removeSleepNote(sleepNote)
    }

    override fun onAddedSleepNoteAlreadyExists() {
        // The two error cases open the same dialog and differ only in the number passed to
        // newInstance.
        AddSleepNoteErrorDialogFragment.newInstance(2)
            .show(childFragmentManager, AddSleepNoteErrorDialogFragment::class.java.simpleName)
    }

    override fun onAddedSleepNoteIsEmpty() {
        AddSleepNoteErrorDialogFragment.newInstance(1)
            .show(childFragmentManager, AddSleepNoteErrorDialogFragment::class.java.simpleName)
    }

    override fun onDataLoaded(sleepNotes: List<SleepNote>) {
        // Copies into a new mutable list so the adapter's reordering and inserts do not alter the
        // presenter's list.
        adapter?.sleepNotes = sleepNotes.toMutableList()
    }

    override fun onNewSleepNoteAdded(sleepNote: SleepNote) {
        adapter?.addSleepNoteToList(sleepNote)
    }

    /**
     * Closing the error dialog reopens the add dialog so the user can enter another name.
     */
    override fun onAddSleepNoteErrorDialogClosed() {
        AddSleepNoteDialogFragment()
            .show(childFragmentManager, AddSleepNoteDialogFragment::class.java.simpleName)
    }

    /**
     * The adapter has already written sortIndex values before handing the list over.
     */
    override fun onSleepNotesReordered(sleepNotes: List<SleepNote>) {
        presenter.updateSleepNotesOrdering(sleepNotes)
    }
}
