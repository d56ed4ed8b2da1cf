/*
 * Hosts the sleep notes list and links the adapter, three dialogs and the presenter. Adapter and
 * dialog callbacks are forwarded to the presenter, and presenter results return through the
 * SleepNotesContract.View methods, which apply them to the adapter. The sleep id travels in the
 * arguments under "sleepId" and reaches the presenter in attachViewToPresenter. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package com.brivirel.gm.sleepnotes.impl

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.common.fragment.mvp.MvpFragment
import com.brivirel.gm.data.domain.entity.Sleep
import com.brivirel.gm.data.domain.entity.SleepNote
import com.brivirel.gm.di.sleepnotes.SleepNotesComponent
import com.brivirel.gm.di.sleepnotes.SleepNotesModule
import com.brivirel.gm.sleepnotes.adapter.SleepNotesContract
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentSleepNotesBinding

/**
 * Fragment for managing sleep notes
 */

class SleepNotesFragment : MvpFragment<SleepNotesContract.Presenter>(),
	SleepNotesContract.View,
	SleepNotesAdapter.Callback,
	AddSleepNoteDialogFragment.Callback,
	RemoveSleepNoteDialog.Callback,
	AddSleepNoteErrorDialogFragment.Callback {

	/**
	 * Set by inject through SleepNotesComponent, and read by attachViewToPresenter and every
	 * forwarding callback.
	 */
	lateinit var presenter: SleepNotesContract.Presenter
	private var binding: FragmentSleepNotesBinding? = null
	/**
	 * Throws if used before onCreateView or after onDestroyView.
	 */
	private val vb: FragmentSleepNotesBinding get() = binding!!
	/**
	 * Stays null until onViewCreated, so presenter results that arrive earlier are dropped by the
	 * safe calls.
	 */
	private var adapter: SleepNotesAdapter? = null

	override fun attachViewToPresenter(savedInstanceState: Any?): SleepNotesContract.Presenter {
		return presenter.apply {
			// Passes the fragment arguments, which hold the sleep id from newInstance, along with
			// the saved state.
			onViewCreated(this@SleepNotesFragment, savedInstanceState, arguments)
		}
	}

	override fun buildDiComponent(): Any = activityDiComponent.plusSleepNotesComponent(SleepNotesModule())

	override fun getBottomMenuMode() = false

	override fun getTitleRes() = R.string.sleep_notes

	override fun getToolbarBackMode() = 1

	override fun hasToolbar() = true

	override fun inject(diComponent: Any?) =
		(diComponent as SleepNotesComponent).inject(this)

	/**
	 * Reopens the add dialog after an error dialog closes, so the user can enter a name again.
	 */
	override fun onAddSleepNoteErrorDialogClosed() {
		AddSleepNoteDialogFragment().show(childFragmentManager, AddSleepNoteDialogFragment::class.java.simpleName)
	}

	/**
	 * A duplicate name and an empty name open the same error dialog with different arguments, 2
	 * and 1.
	 */
	override fun onAddedSleepNoteAlreadyExists() {
		AddSleepNoteErrorDialogFragment.newInstance(2).show(
			childFragmentManager,
			AddSleepNoteErrorDialogFragment::class.java.simpleName
		)
	}

	override fun onAddedSleepNoteIsEmpty() {
		AddSleepNoteErrorDialogFragment.newInstance(1).show(
			childFragmentManager,
			AddSleepNoteErrorDialogFragment::class.java.simpleName
		)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentSleepNotesBinding.inflate(inflater, container, false)
		return vb.root
	}

	override fun onDataLoaded(sleep: Sleep, sleepNotes: List<SleepNote>) {
		adapter?.updateData(sleep, sleepNotes)
	}

	override fun onDestroyView() {
		// The binding is dropped so the fragment holds no views once they are destroyed.
		binding = null
		super.onDestroyView()
	}

	/**
	 * The presenter confirmed the new note, so it is now inserted at the top of the list.
	 */
	override fun onNewSleepNoteAdded(sleepNote: SleepNote) {
		adapter?.addSleepNoteToList(sleepNote)
	}

	/**
	 * The dialog's raw text goes to the presenter, which decides whether it is empty, a duplicate
	 * or a new note.
	 */
	override fun onSleepNoteAdded(sleepNoteName: String) {
		presenter.addNewSleepNote(sleepNoteName)
	}

	override fun onSleepNoteChecked(sleepNote: SleepNote) {
		presenter.addSleepNoteToSleep(sleepNote)
	}

	/**
	 * Deleting needs confirmation first: the dialog gets the note and returns it through
	 * onSleepNoteDeleted.
	 */
	override fun onSleepNoteDeleteClicked(sleepNote: SleepNote) {
		RemoveSleepNoteDialog.newInstance(sleepNote)
			.show(childFragmentManager, RemoveSleepNoteDialog::class.java.simpleName)
	}

	/**
	 * The row leaves the list first, then the presenter removes the note from storage.
	 */
	override fun onSleepNoteDeleted(sleepNote: SleepNote) {
		adapter?.removeSleepNoteConfirmed(sleepNote.sleepNoteId)
		presenter.removeSleepNote(sleepNote)
	}

	override fun onSleepNoteUnchecked(sleepNote: SleepNote) {
		presenter.removeSleepNoteFromSleep(sleepNote)
	}

	override fun onSleepNotesReordered(sleepNotes: List<SleepNote>) {
		presenter.updateSleepNotesOrdering(sleepNotes)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// With no context the fragment is detached, and setup is skipped entirely.
		val context = context ?: return

		val layoutMgr = LinearLayoutManager(context)
		vb.rvSleepNotes.layoutManager = layoutMgr

		adapter = SleepNotesAdapter(context, this)
		vb.rvSleepNotes.adapter = adapter

		val dividerItemDecoration = DividerItemDecoration(context, layoutMgr.orientation)
		val divider = ContextCompat.getDrawable(context, R.drawable.divider_with_inset)
		// The divider decoration is added only if the drawable resolves.
		divider?.let {
			dividerItemDecoration.setDrawable(it)
			vb.rvSleepNotes.addItemDecoration(dividerItemDecoration)
		}

		// Any change in scroll state closes an open delete button.
		vb.rvSleepNotes.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				super.onScrollStateChanged(recyclerView, newState)
				adapter?.hideDeleteButtons()
			}
		})

		// A four-step vertical gradient drawn behind the content, from the lightest surface shade
		// down to the solid one.
		val gd = GradientDrawable(
			GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
				ContextCompat.getColor(context, R.color.surface_dark_00),
				ContextCompat.getColor(context, R.color.surface_dark_80),
				ContextCompat.getColor(context, R.color.surface_dark_90),
				ContextCompat.getColor(context, R.color.surface_dark)
			)
		)
		vb.vGradientBackground.background = gd

		vb.fabAddSleepNote.setOnClickListener(::onAddNoteClicked)
	}

	private fun onAddNoteClicked(v: View) {
		AddSleepNoteDialogFragment()
			.show(childFragmentManager, AddSleepNoteDialogFragment::class.java.simpleName)
	}

	companion object {
		/**
		 * The sleep id is stored under "sleepId", and attachViewToPresenter passes it on.
		 */
		fun newInstance(currentSleepId: Long): SleepNotesFragment {
			val fragment = SleepNotesFragment()
			
			val args = Bundle()
			args.putLong("sleepId", currentSleepId)
			fragment.arguments = args
			return fragment
		}
	}
}
