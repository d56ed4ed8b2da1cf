/*
 * Shows the recordings of one night in a list, under a header with the night's date, the recording
 * count and their summed duration, and lets the user play, stop and delete them. The injected
 * presenter receives this view and the arguments from newInstance. It pushes loaded recordings and
 * player progress back through the View methods, which forward them to the adapter. Adapter clicks
 * and delete-dialog confirmations go the other way, into the presenter. A local editMode flag,
 * toggled from the menu and cleared by back, drives the delete-all button, the menu icon, the
 * toolbar title and the adapter's edit state.
 */
package com.brivirel.gm.statistic.impl.fragment

import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivirel.gm.app.App
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.common.fragment.mvp.MvpFragment
import com.brivirel.gm.common.view.SpaceItemDecoration
import com.brivirel.gm.data.domain.entity.Snore
import com.brivirel.gm.di.statistic.NightSoundsComponent
import com.brivirel.gm.di.statistic.NightSoundsModule
import com.brivirel.gm.statistic.adapter.NightSoundsContract
import com.brivirel.gm.statistic.impl.NightSoundsAdapter
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentNightSoundsBinding
import com.brivirel.sos.Sos
import javax.inject.Inject

class NightSoundsFragment : MvpFragment<NightSoundsContract.Presenter>(), NightSoundsContract.View,
        NightSoundsAdapter.Callback, DeleteSnoreDialogFragment.Callback, DeleteAllSnoresDialogFragment.Callback {

    /**
     * Kept so presenter and dialog callbacks can reach the list's adapter; it is null until
     * onViewCreated, so every use goes through a safe call.
     */
    private var adapter: NightSoundsAdapter? = null

    @Inject
    lateinit var presenter: NightSoundsContract.Presenter

    @Inject
    lateinit var timeFormatter: TimeFormatter

    /**
     * Non-null only between onCreateView and onDestroyView; reading bind outside that window
     * throws IllegalStateException from checkNotNull.
     */
    private var binding: FragmentNightSoundsBinding? = null
    private val bind get() = checkNotNull(binding)

    /**
     * Saved in onCreateOptionsMenu so updateEditState can swap the edit icon later; it stays null
     * when the menu is skipped for non-premium users.
     */
    private var menu: Menu? = null
    private var editMode: Boolean = false

    /**
     * Called by the MVP base with its saved state; the presenter also receives the sleep id and
     * end time put into arguments by newInstance.
     */
    override fun attachViewToPresenter(savedState: Any?): NightSoundsContract.Presenter {
        presenter.onViewCreated(this, savedState, arguments)
        return presenter
    }

    override fun buildDiComponent(): Any? {
        return activityDiComponent.plusNightSoundsComponent(NightSoundsModule())
    }

    override fun inject(diComponent: Any) {
        (diComponent as NightSoundsComponent).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNightSoundsBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Non-premium users get no edit item, so the edit toggle cannot be reached from the
        // toolbar and menu stays null.
        if (!presenter.isPremium()) return
        inflater.inflate(R.menu.menu_night_sounds, menu)
        val icon = menu.findItem(R.id.menuEdit)?.icon
        icon?.let {
            // The icon is wrapped so DrawableCompat can tint it with the accent colour, as
            // updateEditState does for each swapped icon.
            val newIcon = DrawableCompat.wrap(icon)
            DrawableCompat.setTint(newIcon, ContextCompat.getColor(App.get(), R.color.colorAccent))
            menu.findItem(R.id.menuEdit)?.icon = newIcon
        }
        this.menu = menu
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menuEdit) {
            editMode = !editMode
            updateEditState()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(bind.rvSounds) {
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            addItemDecoration(SpaceItemDecoration(activity, R.dimen.stats_item_space))
            // Premium status is read once here; later changes reach the adapter only through
            // onAdStatusChanged.
            adapter = NightSoundsAdapter(timeFormatter, requireContext(), presenter.isPremium(), this@NightSoundsFragment)
                    .also { this@NightSoundsFragment.adapter = it }
        }

        bind.btnDeleteAll.run {
            // The dialog goes on the child fragment manager; this fragment implements its
            // Callback, and a confirmation arrives in onDeletionAllSnoresConfirmed.
            setOnClickListener { DeleteAllSnoresDialogFragment.showDialog(childFragmentManager) }
        }

        with(bind.bannerGroup) {
            // The subscription banner is hidden for premium users and shown to everyone else.
            if (presenter.isPremium()) {
                hide()
            } else {
                show()
            }
        }

        bind.btnSubscribe.setOnClickListener { Sos.show("SleepRecordings") }
    }

    override fun getTitleRes(): Int {
        return if (editMode) R.string.title_night_sounds_edit else R.string.title_night_sounds
    }

    override fun hasToolbar() = true

    override fun getToolbarBackMode(): Int {
        // Returns 3 while editing and 1 otherwise, matching the edit title chosen in getTitleRes.
        return if (editMode) 3 else 1
    }

    override fun onBackPressed(): Boolean {
        // While editing, back only leaves edit mode and consumes the event; otherwise the base
        // class decides.
        return if (editMode) {
            editMode = !editMode
            updateEditState()
            true
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Applies editMode to everything that depends on it: the delete-all button, the menu icon
     * (ic_menu_ok while editing, ic_edit otherwise, both tinted), the toolbar through
     * refreshToolbar, and the adapter.
     */
    private fun updateEditState() {
        val icon = if (editMode) {
            bind.btnDeleteAll.show()
            ContextCompat.getDrawable(App.get(), R.drawable.ic_menu_ok)
        } else {
            bind.btnDeleteAll.hide()
            ContextCompat.getDrawable(App.get(), R.drawable.ic_edit)
        }
        icon?.let { drawable ->
            val newIcon = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(newIcon, ContextCompat.getColor(App.get(), R.color.colorAccent))
            menu?.findItem(R.id.menuEdit)?.icon = newIcon
        }
        refreshToolbar()
        adapter?.isEditMode = editMode
    }

    /**
     * A shown ad is treated as non-premium. The banner appears, the adapter gets premium false,
     * and invalidating the menu reruns onCreateOptionsMenu, which checks presenter.isPremium
     * again.
     */
    override fun onAdStatusChanged(isShown: Boolean) {
        super.onAdStatusChanged(isShown)
        with(bind.bannerGroup) {
            if (isShown) {
                show()
            } else {
                hide()
            }
        }
        adapter?.setPremium(!isShown)
        activity?.invalidateOptionsMenu()
    }

    override fun onDestroyView() {
        // The binding is cleared before super so later presenter callbacks cannot touch the
        // destroyed views.
        binding = null
        super.onDestroyView()
    }

    // View

    override fun onSnoresLoaded(snores: List<Snore>, dateMillis: Long) {
        // Sums endTime minus startTime of each recording in milliseconds. For example, recordings
        // of 60000 and 90000 ms give 150000 ms for formatDurationWithSeconds.
        var totalTime = 0L

        // A date of zero or less leaves the date text as it was.
        if (dateMillis > 0L) {
            bind.tvNightDate.text = DateUtils.formatDateTime(context, dateMillis, DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH)
        }

        // The count is passed both to select the plural form and as the format argument.
        val records = resources.getQuantityString(R.plurals.recordings, snores.size, snores.size)
        snores.forEach {
            totalTime += it.endTime - it.startTime
        }

        bind.tvNightInfo.text = getString(R.string.total_recordings, records, timeFormatter.formatDurationWithSeconds(totalTime))
        adapter?.snores = snores
    }

    override fun onPlayerStopped() {
        adapter?.onPlayerStopped()
    }

    override fun onPlayerProgressUpdated(progress: Float) {
        adapter?.onPlayerProgressUpdate(progress)
    }

    // Callback

    override fun onPlayClick(uriFile: Uri) {
        presenter.playClicked(uriFile)
    }

    override fun onStopClick() {
        presenter.stopClicked()
    }

    override fun onRemoveSoundClick(snoreId: Long) {
        DeleteSnoreDialogFragment.showDialog(childFragmentManager, snoreId)
    }

    override fun onDeletionSnoreConfirmed(snoreId: Long) {
        presenter.removeNightSound(snoreId)
    }

    override fun onDeletionAllSnoresConfirmed() {
        presenter.removeAllNightSounds()
    }

    companion object {
        /**
         * Stores the sleep id and end time under "sleep_id" and "sleep_end_time";
         * attachViewToPresenter hands these arguments to the presenter.
         */
        fun newInstance(sleepId: Long, sleepEndTime: Long) = NightSoundsFragment().apply {
            arguments = Bundle().apply {
                putLong("sleep_id", sleepId)
                putLong("sleep_end_time", sleepEndTime)
            }
        }
    }
}
