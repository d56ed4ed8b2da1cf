/*
 * Shows detailed sleep statistics in a RecyclerView through DetailedStatsAdapter, with an injected
 * MVP presenter that loads and deletes sleeps. onCreate reads either a single sleep ID or a day
 * summary with an ID list from the arguments, and onViewCreated builds the adapter. The presenter
 * then fills the adapter through onDataLoaded and onSleepDeleted. Adapter and dialog callbacks
 * route clicks to the presenter, the permission flow or child dialogs. The int shownAfter picks
 * the toolbar back mode, the menu, whether deletion is enabled, scrolling and which ad spots fire.
 */
package com.brivirel.gm.statistic.impl.fragment

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.brivirel.gm.anal.SleepStatsCollector
import com.brivirel.gm.app.App
import com.brivirel.gm.common.fragment.MessageDialogFragment
import com.brivirel.gm.common.fragment.mvp.MvpFragment
import com.brivirel.gm.common.view.SpaceItemDecoration
import com.brivirel.gm.data.domain.entity.DaySummary
import com.brivirel.gm.data.domain.entity.Sleep
import com.brivirel.gm.data.domain.entity.SleepQuality
import com.brivirel.gm.di.statistic.DetailedStatsComponent
import com.brivirel.gm.di.statistic.DetailedStatsModule
import com.brivirel.gm.statistic.adapter.DetailedStatsContract
import com.brivirel.gm.statistic.impl.DetailedStatsAdapter
import com.brivirel.gm.util.PermissionUtil
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentDetailedStatsBinding
import com.brivirel.sos.Sos
import com.safedk.android.utils.Logger

import javax.inject.Inject

import timber.log.Timber

/**
 * Implements the adapter, delete-dialog and message-dialog callbacks so that child dialogs and
 * list rows can call back into this fragment.
 */
class DetailedStatsFragment :
    MvpFragment<DetailedStatsContract.Presenter>(),
    DetailedStatsContract.View,
    DetailedStatsAdapter.Callback,
    DeleteSleepDialogFragment.Callback,
    MessageDialogFragment.Callback {

    companion object {

        /**
         * @param sleepId     ID of sleep to show
         * @param shownAfter  Mode in which the stats screen is shown
         * @return sleep Fragment
         */
        fun newInstance(sleepId: Long, shownAfter: Int): DetailedStatsFragment {
            // This single-sleep form stores the ID under "sleepId", which onCreate prefers over
            // any list.
            return DetailedStatsFragment().apply {
                arguments = Bundle().apply {
                    putLong("sleepId", sleepId)
                    putInt("shown_after", shownAfter)
                }
            }
        }

        /**
         * @param day       DaySummary of Sleeps. Must not be Null
         * @param sleeps    List of Sleeps to be shown. Might be null.
         * @return sleep Fragment
         */
        fun newInstance(day: DaySummary, sleeps: List<Sleep>?): DetailedStatsFragment {
            return DetailedStatsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("day", day)

                    // The list key is written only for a non-null, non-empty list, so for null or
                    // empty input onCreate leaves sleepIds null. For example, sleeps with IDs 5, 8
                    // and 9 become [5, 8, 9].
                    sleeps?.run {
                        if (isNotEmpty()) {
                            putLongArray("sleepIdList", LongArray(size) { get(it).sleepId })
                        }
                    }
                }
            }
        }

        // Logs the call through SafeDK before starting the activity
        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // The log line above runs even when the intent is null.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var presenter: DetailedStatsContract.Presenter

    @Inject
    lateinit var permissionUtil: PermissionUtil

    /**
     * This field and sleepIds are filled from the arguments in onCreate and stay null when the
     * matching keys are absent.
     */
    private var daySummary: DaySummary? = null
    private var sleepIds: LongArray? = null
    @Inject
    lateinit var timeFormatter: TimeFormatter
    /**
     * The default of 1 matches the fallback used by getInt in onCreate, so 1 also applies when no
     * mode was passed.
     */
    private var shownAfter = 1
    /**
     * Non-null only between onCreateView and onDestroyView; the !! accesses below depend on that
     * window.
     */
    private var binding: FragmentDetailedStatsBinding? = null

    private var adapter: DetailedStatsAdapter? = null

    @Inject
    lateinit var sleepStatsCollector: SleepStatsCollector

    /**
     * Resets the collector only in mode 0 with at least one sleep ID, but activates the ad spot in
     * every case. It is called from the OK menu item and from back presses in mode 0.
     */
    private fun onStatsClosed() {
        sleepIds?.run {
            if (shownAfter == 0 && isNotEmpty()) {
                sleepStatsCollector.reset()
            }
        }
        adManager.activateSpot("Stats After Sleep Closed")
    }

    override fun inject(diComponent: Any) {
        (diComponent as DetailedStatsComponent).inject(this)
    }

    override fun onAdStatusChanged(premium: Boolean) {
        super.onAdStatusChanged(premium)
        adapter?.setPremium(!premium)
    }

    override fun attachViewToPresenter(savedState: Any?): DetailedStatsContract.Presenter {
        // The presenter receives the same arguments bundle, so it sees the keys written by
        // newInstance and onSleepDeleted.
        presenter.onViewCreated(this, savedState, arguments)
        return presenter
    }

    override fun buildDiComponent(): Any? {
        return activityDiComponent
            .plusDetailedStatsComponent(DetailedStatsModule())
    }

    override fun getTitleRes(): Int {
        return R.string.title_sleep_stats
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getToolbarBackMode(): Int {
        // Mode 0 gives back mode 3, and every other mode gives 1.
        return if (shownAfter == 0) {
            3
        } else {
            1
        }
    }

    override fun getBottomMenuMode(): Boolean {
        // The bottom menu is hidden only in mode 2.
        return shownAfter != 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            daySummary = getParcelable("day")
            shownAfter = getInt("shown_after", 1)

            // A getLong default of -1 marks an absent "sleepId". newInstance(42, 0) yields
            // sleepIds [42], while the day-based form has no such key and falls through to
            // "sleepIdList", which may itself be null.
            getLong("sleepId", -1)
                .takeIf { it != -1L }
                ?.apply {
                    sleepIds = longArrayOf(this)
                }
                ?: run {
                    sleepIds = getLongArray("sleepIdList")
                }
        }

        // Only mode 0 shows the OK menu item, which closes the stats screen.
        if (shownAfter == 0) {
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDetailedStatsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (shownAfter != 0) {
            return
        }

        inflater.inflate(R.menu.menu_ok, menu)
        val icon = menu.findItem(R.id.menuOk)?.icon
        if (icon != null) {
            // The icon is wrapped with DrawableCompat so that the white tint also applies on older
            // platform versions.
            val wrappedDrawable = DrawableCompat.wrap(icon)
            DrawableCompat.setTint(wrappedDrawable, App.get().resources.getColor(android.R.color.white))
            menu.findItem(R.id.menuOk)?.icon = wrappedDrawable
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (shownAfter != 0) {
            return false
        }

        // Only menuOk is handled: closing logic runs before the presenter closes the screen, and
        // the result of super is returned regardless.
        when (item.itemId) {
            R.id.menuOk -> {
                onStatsClosed()
                presenter.onClose()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSeeDetailsClick() {
        Timber.d("Not implemented yet")
    }

    override fun onGetInsightsClick() {
        Sos.show("SleepNotes")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This reacts to any request code, so any grant result enables the microphone row in the
        // adapter.
        if (permissionUtil.isGranted(grantResults)) {
            adapter?.setMicrophoneEnabled(true)
        }
    }

    override fun onAllowMicrophoneClick() {
        // show system permission dialog
        if (permissionUtil.shouldShowRecordAudioRationale(activity)) {
            // The request code 7010 is not checked when the result arrives in
            // onRequestPermissionsResult.
            requestPermissions(
                arrayOf(Manifest.permission.RECORD_AUDIO),
                7010
            )
        } else {
            // The negative "settings" button of this dialog is handled in
            // onMessageDialogButtonClick, which opens the app's system settings page.
            MessageDialogFragment.Builder()
                .setMessage(R.string.no_microphone_access_desc)
                .setPositiveBtn(R.string.ok)
                .setNegativeBtn(R.string.settings_btn)
                .handleClick(true)
                .setCancelable(false)
                .build()
                .show(childFragmentManager)
        }
    }

    override fun onMessageDialogButtonClick(requestCode: Int, dialog: DialogInterface?, which: Int) {
        // Builds a "package:" URI for this app's details screen; if the fragment has no context,
        // nothing is started.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", activity?.packageName, null)
            }.let { intent ->
                context?.let { startActivityLogged(it, intent) }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so a permission or premium change made while the screen was
        // away, for example in the settings page opened above, shows up in the adapter.
        adapter?.setMicrophoneEnabled(presenter.isMicrophoneEnabled())
        adapter?.setPremium(presenter.isPremium())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            rvDetailedStats.layoutManager = LinearLayoutManager(activity)
            rvDetailedStats.setHasFixedSize(true)
            val spaceItemDecoration = SpaceItemDecoration(activity, R.dimen.margin_x0_75)
            rvDetailedStats.addItemDecoration(spaceItemDecoration)

            // The adapter starts with the presenter's premium state and an optional day summary,
            // and deletion is offered only in mode 1.
            adapter = DetailedStatsAdapter(timeFormatter, this@DetailedStatsFragment, context, presenter.isPremium()).apply {
                setDeletionEnabled(shownAfter == 1)
                setDaySummary(daySummary)
            }

            rvDetailedStats.adapter = adapter
        }
    }

    override fun onCoordinatesGot(coordinateY: Int) {
        if (shownAfter == 2) {
            // Only mode 2 scrolls, by the target Y minus the list's own top Y; for example, a
            // coordinate of 900 with the list at 200 scrolls 700 pixels down.
            binding!!.rvDetailedStats.smoothScrollBy(0, coordinateY - binding!!.rvDetailedStats.y.toInt())
        }
    }

    override fun onDataLoaded(data: DetailedStatsContract.DetailedStatsData, isPremium: Boolean) {
        // When the result carries no sleeps, the adapter keeps its old contents and no ad spot
        // fires.
        data.sleeps?.run data@{
            adapter?.setData(this, data.sleepsCycles, data.sleepsSnores, isPremium)

            if (shownAfter == 0 && this.isNotEmpty()) {
                // Only the first sleep's quality chooses between the two ad spots.
                if (this[0].sleepQuality == SleepQuality.GREAT) {
                    adManager.activateSpot("GQ Sleep Done")
                } else {
                    adManager.activateSpot("Sleep Done")
                }
            }
        }
    }

    /**
     * Mode 0 runs the closing logic, and other modes show an interstitial instead; either way the
     * result of super decides whether the back press is consumed.
     */
    override fun onBackPressed(): Boolean {
        if (shownAfter == 0) {
            onStatsClosed()
        } else {
            adManager.interManager.show("back_from_statistics")
        }

        return super.onBackPressed()
    }

    override fun onSleepRecordingsClick(sleep: Sleep) {
        presenter.onSleepRecordingsClick(sleep.sleepId, sleep.endTime)
    }

    override fun onAddNoteClick(sleep: Sleep) {
        presenter.onAddSleepNotesClicked(sleep.sleepId)
    }

    override fun onShareSleepClick(sleep: Sleep, snoresCount: Int) {
    }

    override fun onDeleteSleepClick(sleep: Sleep, sleepEventsCount: Int, sleepNotesCount: Int) {
        // The dialog is shown on the child manager, so this fragment becomes its parent fragment
        // and receives the confirmation through the callback interface it implements.
        DeleteSleepDialogFragment.showDialog(childFragmentManager, sleep.sleepId)
    }

    override fun onDeletionConfirmed(sleepId: Long) {
        presenter.deleteSleep(sleepId)
    }

    override fun onSleepDeleted(data: DetailedStatsContract.DetailedStatsData, sleepIds: LongArray?, isPremium: Boolean) {
        // Writing the updated IDs back into the arguments lets a recreated fragment start from the
        // remaining sleeps, although onCreate reads this key only when no "sleepId" was stored.
        this.sleepIds = sleepIds
        arguments?.run {
            putLongArray("sleepIdList", sleepIds)
        }
        data.sleeps?.run data@{
            adapter?.setData(this, data.sleepsCycles, data.sleepsSnores, isPremium)
        }
    }

    override fun onDestroyView() {
        // Clearing the binding before super lets the view hierarchy be released while the fragment
        // itself lives on.
        binding = null
        super.onDestroyView()
    }
}
