/*
 * Loads a set of sleeps, their sleep cycles and their snores, and pushes them to the view once all
 * three parts have arrived. onViewCreated parses the ids into State and then starts three
 * independent Rx loads. Each result lands in the shared DetailedStatsData and calls prepareData,
 * which reports success only when every part is present and then downsamples old-format cycles.
 * Deleting a sleep prunes it from both State and the data, then either redraws the view or pops
 * the back stack when nothing is left.
 */
package com.brivirel.gm.statistic.adapter

import android.os.Bundle
import androidx.collection.LongSparseArray
import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.data.domain.entity.DaySummary
import com.brivirel.gm.data.domain.entity.PhaseType
import com.brivirel.gm.data.domain.entity.SleepCycle
import com.brivirel.gm.data.domain.entity.Snore
import com.brivirel.gm.inapp.InAppPrefs
import com.brivirel.gm.sleepnotes.impl.SleepNotesFragment
import com.brivirel.gm.statistic.domain.DeleteSleepUseCase
import com.brivirel.gm.statistic.domain.GetSleepCyclesUserCase
import com.brivirel.gm.statistic.domain.GetSleepListUseCase
import com.brivirel.gm.statistic.domain.GetSnoresUseCase
import com.brivirel.gm.statistic.impl.fragment.NightSoundsFragment
import com.brivirel.gm.util.PermissionUtil
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.apache.commons.lang3.ArrayUtils
import kotlin.random.Random

class DetailedStatsPresenter(
    private val sleepListUseCase: GetSleepListUseCase,
    private val sleepCyclesUseCase: GetSleepCyclesUserCase,
    private val snoresUseCase: GetSnoresUseCase,
    private val deleteSleepUseCase: DeleteSleepUseCase,
    private val mainScheduler: Scheduler, //used for observeOn
    private val navigator: Navigator,
    private val inAppPrefs: InAppPrefs,
    private val permissionUtil: PermissionUtil
) : DetailedStatsContract.Presenter() {

    /**
     * Built by stateFromArguments. sleepsIds shrinks as sleeps are deleted, and the loaders check
     * it to drop late emissions for removed sleeps.
     */
    class State {
        var shownAfter: Int? = null
        var daySummary: DaySummary? = null
        var sleepsIds: LongArray? = null
    }

    private var state = State()

    /**
     * Shared and mutated in place by all three loaders and by deleteSleep, so the view receives
     * the same instance each time.
     */
    private var data: DetailedStatsContract.DetailedStatsData = DetailedStatsContract.DetailedStatsData()


    /**
     * Collapses a group of cycles into one, choosing the phase by priority: AWAKE, then LITE, then
     * DEEP, else UNKNOWN. For example, [DEEP, LITE, DEEP] becomes LITE. The height is random
     * within a band per phase. oldCycles must not be empty, since first() and last() supply the
     * time span.
     */
    private fun mergeCycles(oldSleepId: Long, oldCycles: List<SleepCycle>): SleepCycle {
        val isAwake = oldCycles.firstOrNull { it.type == PhaseType.AWAKE } != null

        val phase = if (isAwake) PhaseType.AWAKE
        else {
            if (oldCycles.firstOrNull { it.type == PhaseType.LITE } != null) PhaseType.LITE
            else {
                if (oldCycles.firstOrNull { it.type == PhaseType.DEEP } != null) PhaseType.DEEP
                else PhaseType.UNKNOWN
            }
        }

        //merge this cycle
        val newCycle = SleepCycle()
        newCycle.sleepId = oldSleepId
        newCycle.type = phase
        newCycle.height =
            when (newCycle.type) {
                PhaseType.AWAKE -> Random.nextDouble(0.2, 0.3)
                PhaseType.LITE -> Random.nextDouble(0.01, 0.2)
                PhaseType.DEEP -> Random.nextDouble(0.001, 0.01)
                else -> 0.0
            }
        newCycle.startTime = oldCycles.first().startTime
        newCycle.endTime = oldCycles.last().endTime
        return newCycle
    }

    /**
     * Walks the sleep minute by minute, tracking the input cycle that covers the current time, and
     * gathers those cycles into groups that mergeCycles turns into one cycle each. Every fifth
     * minute closes a group without adding its own cycle, so each group holds at most four
     * entries. A trailing group is flushed at the last minute unless that minute is a multiple of
     * 5. A 12-minute sleep gives groups 1–4, 6–9 and 11–12, so three cycles. A duration under one
     * minute yields an empty list.
     */
    private fun downsampleCycles(cycles: List<SleepCycle>, sleepId: Long): List<SleepCycle> {
        var time = cycles.first().startTime
        // Whole minutes, truncated; times are in milliseconds.
        val duration = (cycles.last().endTime - time) / 1000 / 60
        val resultList = mutableListOf<SleepCycle>()
        var currentCycle = cycles[0]
        var inputListIndex = 0

        val oldCycles = mutableListOf<SleepCycle>()
        for (min in 1..duration) {
            // Moves at most one input cycle forward per minute.
            if (time < currentCycle.startTime || time > currentCycle.endTime) {
                currentCycle = cycles[++inputListIndex]
            }
            if (min % 5 == 0L) {
                resultList.add(
                    mergeCycles(
                        sleepId,
                        oldCycles
                    )
                )
                oldCycles.clear()
            } else {
                oldCycles.add(currentCycle)
                if (min == duration) {
                    resultList.add(
                        mergeCycles(
                            sleepId,
                            oldCycles
                        )
                    )
                    oldCycles.clear()
                }
            }
            time += 60 * 1000L
        }
        return resultList
    }

    /**
     * A null bundle gives an empty State, and then none of the loaders starts.
     */
    private fun stateFromArguments(arguments: Bundle?): State {
        val state = State()
        arguments?.let {
            state.daySummary = it.getParcelable(DetailedStatsContract.EXTRA_DAY)
            state.shownAfter = it.getInt(DetailedStatsContract.EXTRA_SHOWN_AFTER, DetailedStatsContract.FROM_STATS)
            val id = it.getLong(DetailedStatsContract.EXTRA_SLEEP_ID, -1L)
            state.sleepsIds = if (id != -1L) longArrayOf(id) else it.getLongArray(DetailedStatsContract.EXTRA_SLEEP_IDS)
        }
        return state
    }

    /**
     * tries to prepare data: downsamples old sleepCycles, etc
     * should be called after any data loaded
     * @return true if data are loaded, false if not
     */
    private fun prepareData(sleepIdsCount: Int): Boolean {
        if (data.sleeps.isNullOrEmpty() || data.sleepsCycles == null || data.sleepsSnores == null) {
            return false
        }

        // Rejects the data while any of the first sleepIdsCount slots holds null; the check goes
        // by index, not by sleep id.
        if (data.sleepsCycles?.let { cycles ->
                var isNull = false
                for(i in 0 until sleepIdsCount) {
                    if (cycles.valueAt(i) == null) {
                        isNull = true
                    }
                }
                isNull
            } == true) {
            return false
        }


        if (data.sleepsSnores?.let { cycles ->
                var isNull = false
                for(i in 0 until sleepIdsCount) {
                    if (cycles.valueAt(i) == null) {
                        isNull = true
                    }
                }
                isNull
            } == true) {
            return false
        }

        //downsample old cycles to 5-minute resolution if needed
        data.sleepsCycles?.let {cycles ->
            for(i in 0 until sleepIdsCount) {
                val item = cycles.valueAt(i)
                // Only cycles whose first entry has version below 3 are downsampled. An empty list
                // counts as version 3 and is left alone.
                if ((item.firstOrNull()?.version ?: 3) < 3) { //old sleeps
                    cycles.setValueAt(i, downsampleCycles(item, item.first().sleepId))
                }
            }
        }

        return true
    }

    /**
     * Starts one query per sleep id. Each emission stores that sleep's cycles and retries
     * prepareData, so the view is notified when the last missing part arrives and again on every
     * later emission.
     */
    private fun loadSleepCycles() {
        state.sleepsIds?.let {ids ->
            if (ids.isEmpty()) return
            data.sleepsCycles = LongSparseArray<List<SleepCycle>>(ids.size)
            ids.forEach { sleepId ->
                addDisposable(
                    sleepCyclesUseCase.execute(sleepId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { cycles ->
                            // A deleted sleep's query emits once more, empty: it is no longer shown.
                            if (state.sleepsIds?.contains(sleepId) != true) return@subscribe
                            data.sleepsCycles?.put(sleepId, cycles)
                            // Passes the current id count, which shrinks after deletions, rather
                            // than ids.size.
                            if (ids.any { id -> id == sleepId } && prepareData(state.sleepsIds?.size ?: 0)) {
                                view.onDataLoaded(data, permissionUtil.hasRecordAudio())
                            }
                        }
                )
            }
        }
    }

    /**
     * Fetches all sleeps in one query. Each emission replaces the list with a fresh mutable copy,
     * which deleteSleep later edits.
     */
    private fun loadSleeps() {
        state.sleepsIds?.let {ids ->
            if (ids.isEmpty()) return

            addDisposable(
                sleepListUseCase.execute(ids)
                    .subscribeOn(Schedulers.io())
                    .observeOn(mainScheduler)
                    .subscribe { sleeps ->
                        data.sleeps = sleeps.toMutableList()
                        if (prepareData(state.sleepsIds?.size ?: 0)) {
                            view.onDataLoaded(data, permissionUtil.hasRecordAudio())
                       }
                    }
            )
        }
    }

    /**
     * Mirrors loadSleepCycles for snores, storing each sleep's list under its id.
     */
    private fun loadSnores() {
        state.sleepsIds?.let {ids ->
            if (ids.isEmpty()) return

            data.sleepsSnores = LongSparseArray<List<Snore>>(ids.size)
            ids.forEach { sleepId ->
                addDisposable(
                    snoresUseCase.execute(sleepId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { snores ->
                            // A deleted sleep's query emits once more: it is no longer shown.
                            if (state.sleepsIds?.contains(sleepId) != true) return@subscribe
                            data.sleepsSnores?.put(sleepId, snores)
                            if (ids.any { id -> id == sleepId } && prepareData(state.sleepsIds?.size ?: 0)) {
                                view.onDataLoaded(data, permissionUtil.hasRecordAudio())
                            }
                        }
                )
            }
        }
    }

    /**
     * Deletes on the io scheduler and handles the result on mainScheduler. Errors are logged by
     * DeleteErrorLogger and then swallowed by the empty error callback of subscribe.
     */
    override fun deleteSleep(sleepId: Long) {
        addDisposable(
            deleteSleepUseCase.execute(sleepId)
                .subscribeOn(Schedulers.io())
                .observeOn(mainScheduler)
                .doOnError(DeleteErrorLogger)
                .doOnNext {
                    // The id leaves State first so that the cycle and snore subscriptions drop
                    // their follow-up emission for this sleep.
                    state.sleepsIds = ArrayUtils.removeElement(state.sleepsIds, sleepId)
                    // Cycles and snores are removed only if the sleep itself is in the loaded
                    // list.
                    data.sleeps?.firstOrNull { it.sleepId == sleepId }?.let {
                        data.sleepsCycles?.remove(it.sleepId)
                        data.sleepsSnores?.remove(it.sleepId)
                        data.sleeps?.remove(it)
                    }
                    // With sleeps left, the view redraws from the pruned data; with none, the
                    // screen is closed.
                    if ((state.sleepsIds?.size ?: 0) > 0) {
                        view.onSleepDeleted(data, state.sleepsIds, permissionUtil.hasRecordAudio())
                    } else {
                        navigator.popBackStack()
                    }
                }
                .subscribe({ }, { })
        )
    }



    /**
     * Closes by showing the first fragment rather than popping a single entry.
     */
    override fun onClose() {
        navigator.forceShowFirstFragment()
    }

    override fun onAddSleepNotesClicked(sleepId: Long) {
        navigator.replaceFragment(SleepNotesFragment.newInstance(sleepId))
    }

    override fun onSleepRecordingsClick(sleepId: Long, sleepEndTime: Long) {
        navigator.replaceFragment(
            NightSoundsFragment.newInstance(
                sleepId,
                sleepEndTime
            )
        )
    }

    override fun isMicrophoneEnabled(): Boolean {
        return permissionUtil.hasRecordAudio()
    }

    override fun isPremium(): Boolean {
        return inAppPrefs.isPremium()
    }

    override fun onViewCreated(view: DetailedStatsContract.View?, arg: Any?, bundle: Bundle?) {
        super.onViewCreated(view, arg, bundle)
        // State must be set before the loaders run, since each one reads sleepsIds; the three
        // loads may then complete in any order.
        state = stateFromArguments(bundle)
        loadSleeps()
        loadSleepCycles()
        loadSnores()
    }

}
