/*
 * Shows a hard-coded sample night of sleep statistics, titled with the sleep_example string. After
 * dependency injection, onCreateView inflates the binding and onViewCreated fills sleepStatsView
 * with hand-built cycles, snores and a Sleep. onViewCreated also wires the three buttons and
 * styles a few text views, and onDestroyView drops the binding again. Every view access goes
 * through requireBinding, so view work is only valid between onCreateView and onDestroyView. The
 * alarm button navigates straight to the main fragment, while the recordings and notes buttons
 * open SetAlarmDialogFragment, whose Callback method onSetAlarmClicked performs that same
 * navigation.
 */
package com.brivirel.gm.statistic.impl.fragment

import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.brivirel.gm.common.fragment.core.BaseFragment
import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.data.domain.entity.PhaseType
import com.brivirel.gm.data.domain.entity.Sleep
import com.brivirel.gm.data.domain.entity.SleepCycle
import com.brivirel.gm.data.domain.entity.SleepState
import com.brivirel.gm.data.domain.entity.Snore
import com.brivirel.gm.di.statistic.EmptyStatsComponent
import com.brivirel.gm.di.statistic.EmptyStatsModule
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentEmptyStatsBinding
import javax.inject.Inject

/**
 * Implements SetAlarmDialogFragment.Callback so this fragment can be the target of the dialog it
 * opens from its own child fragment manager.
 */
class EmptyStatsFragment
    : BaseFragment(), SetAlarmDialogFragment.Callback {

    // Filled by inject(); being lateinit, reading it before injection throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var timeFormatter: TimeFormatter

    // Used by both routes to the main fragment: the alarm button and the dialog callback.
    @Inject
    lateinit var navigator: Navigator

    // Non-null only between onCreateView and onDestroyView, which keeps the fragment from holding
    // a destroyed view hierarchy.
    private var binding: FragmentEmptyStatsBinding? = null

    override fun getTitleRes(): Int = R.string.sleep_example

    override fun hasToolbar(): Boolean {
        return true
    }

    // Creates a fresh EmptyStatsModule on every call and hangs the resulting subcomponent off the
    // activity-level component.
    override fun buildDiComponent(): Any? {
        return activityDiComponent.plusEmptyStatsComponent(EmptyStatsModule())
    }

    // The cast is unchecked, so passing null or any type other than EmptyStatsComponent throws
    // instead of injecting.
    override fun inject(component: Any?) {
        (component as EmptyStatsComponent).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = FragmentEmptyStatsBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Cleared before calling super so no reference to the old views outlives them; any later
        // requireBinding call fails fast.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        populateDemoSleep()

        // Goes directly to the main fragment, the same destination onSetAlarmClicked reaches
        // through the dialog.
        requireBinding().btnSetAlarm.setOnClickListener { v: View? ->
            navigator.showMainFragment()
        }

        // Recordings and notes share one handler: both show the dialog in childFragmentManager, so
        // the dialog belongs to this fragment.
        requireBinding().btnSleepRecordings.setOnClickListener { v: View? ->
            SetAlarmDialogFragment.showDialog(childFragmentManager)
        }
        requireBinding().btnSleepNotes.setOnClickListener { v: View? ->
            SetAlarmDialogFragment.showDialog(childFragmentManager)
        }

        // context is null once the fragment is detached, in which case the gradient, duration text
        // and icon tint are all skipped.
        context?.let { context ->
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                    ContextCompat.getColor(context, R.color.surface_dark_00),
                    ContextCompat.getColor(context, R.color.surface_dark_80),
                    ContextCompat.getColor(context, R.color.surface_dark_90),
                    ContextCompat.getColor(context, R.color.surface_dark)
                )
            )
            // Four colors blend from surface_dark_00 at the top through the 80 and 90 shades to
            // surface_dark at the bottom.
            requireBinding().tvAllStatsIsDemo.background = drawable
            // 817 * 1000L is 817,000 ms, that is 13 min 37 s; the L suffix keeps the product a
            // Long for formatDurationWithSeconds.
            requireBinding().tvSnoresTotalDuration.text = context
                .resources
                .getString(
                    R.string.total_duration,
                    timeFormatter.formatDurationWithSeconds(817 * 1000L)
                )

            val icon = ContextCompat.getDrawable(
                context,
                R.drawable.ic_edit
            )
            // The tint is applied with SRC_ATOP, so the cerulean color covers only the icon's
            // opaque pixels.
            val cerulean = ContextCompat.getColor(context, R.color.cerulean)
            if (icon != null) {
                icon.setColorFilter(cerulean, PorterDuff.Mode.SRC_ATOP)
            }
            // Places the icon on the left at its intrinsic size; if getDrawable returned null the
            // text view simply gets no drawable.
            requireBinding().tvAddSleepNote.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }
    }

    // Builds the demo data in memory and hands it to sleepStatsView in one call; nothing is read
    // from or written to storage.
    private fun populateDemoSleep() {
        val cycles = arrayListOf<SleepCycle>()
        // Every cycle shares this id of 0, matching the sleepId given to the Sleep below.
        val id = 0L

        // Consecutive timestamps are 900,000 ms (15 min) apart, so these 32 boundaries define 31
        // back-to-back cycles, each ending where the next begins.
        val time1: Long = 1546286400000
        val time2: Long = 1546287300000
        val time3: Long = 1546288200000
        val time4: Long = 1546289100000
        val time5: Long = 1546290000000
        val time6: Long = 1546290900000
        val time7: Long = 1546291800000
        val time8: Long = 1546292700000
        val time9: Long = 1546293600000
        val time10: Long = 1546294500000
        val time11: Long = 1546295400000
        val time12: Long = 1546296300000
        val time13: Long = 1546297200000
        val time14: Long = 1546298100000
        val time15: Long = 1546299000000
        val time16: Long = 1546299900000
        val time17: Long = 1546300800000
        val time18: Long = 1546301700000
        val time19: Long = 1546302600000
        val time20: Long = 1546303500000
        val time21: Long = 1546304400000
        val time22: Long = 1546305300000
        val time23: Long = 1546306200000
        val time24: Long = 1546307100000
        val time25: Long = 1546308000000
        val time26: Long = 1546308900000
        val time27: Long = 1546309800000
        val time28: Long = 1546310700000
        val time29: Long = 1546311600000
        val time30: Long = 1546312500000
        val time31: Long = 1546313400000
        val time32: Long = 1546314300000

        val awake = PhaseType.AWAKE
        val lite = PhaseType.LITE
        val deep = PhaseType.DEEP

        // The 31 cycles run 2 awake, 7 lite, 5 deep, 4 lite, 5 deep, 6 lite, 2 awake; the fourth
        // argument stays between 0.7 and 0.9 for awake, 0.3 to 0.63 for lite and 0.15 to 0.25 for
        // deep.
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time1,
                time2,
                0.9,
                awake
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time2,
                time3,
                0.7,
                awake
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time3,
                time4,
                0.55,
                lite
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time4,
                time5,
                0.5,
                lite
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time5,
                time6,
                0.37,
                lite
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time6,
                time7,
                0.41,
                lite
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time7,
                time8,
                0.6,
                lite
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time8,
                time9,
                0.53,
                lite
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time9,
                time10,
                0.31,
                lite
            )
        )
        // First deep block: five cycles from time10 to time15, 75 minutes in total.
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time10,
                time11,
                0.25,
                deep
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time11,
                time12,
                0.2,
                deep
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time12,
                time13,
                0.17,
                deep
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time13,
                time14,
                0.15,
                deep
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time14,
                time15,
                0.2,
                deep
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time15,
                time16,
                0.53,
                lite
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time16,
                time17,
                0.51,
                lite
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time17,
                time18,
                0.56,
                lite
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time18,
                time19,
                0.33,
                lite
            )
        )
        // Second deep block: again five cycles, from time19 to time24.
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time19,
                time20,
                0.18,
                deep
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time20,
                time21,
                0.22,
                deep
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time21,
                time22,
                0.25,
                deep
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time22,
                time23,
                0.21,
                deep
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time23,
                time24,
                0.23,
                deep
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time24,
                time25,
                0.53,
                lite
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time25,
                time26,
                0.45,
                lite
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time26,
                time27,
                0.5,
                lite
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time27,
                time28,
                0.3,
                lite
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time28,
                time29,
                0.33,
                lite
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time29,
                time30,
                0.63,
                lite
            )
        )
        // The last two cycles switch back to awake and end at time32, the same instant the Sleep
        // below ends.
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time30,
                time31,
                0.73,
                awake
            )
        )
        cycles.add(
            SleepCycle.createSleepCycle(
                id,
                time31,
                time32,
                0.78,
                awake
            )
        )

        // Snores reuse the cycle boundaries: time8 to time9 is 15 min, time15 to time19 is 60 min
        // and time25 to time26 is 15 min, 90 minutes in all.
        val snores = arrayListOf<Snore>()

        snores.add(Snore().apply {
            startTime = time8
            endTime = time9
        })
        snores.add(Snore().apply {
            startTime = time15
            endTime = time19
        })
        snores.add(Snore().apply {
            startTime = time25
            endTime = time26
        })

        // The span from time1 to time32 is 31 × 900,000 = 27,900,000 ms (7 h 45 min), the same
        // number passed as sleepDebt; sleepTime is 26,700,000 ms (7 h 25 min). Both products are
        // Int arithmetic and fit well inside Int range.
        val sleep = Sleep().apply {
            sleepId = 0L
            startTime = time1
            endTime = time32
            state = SleepState.COMPLETED
            sleepTime = 26700 * 1000
            sleepDebt = 27900 * 1000

        }

        // The third argument is 3 × 60 × 60 × 1000 = 10,800,000 ms, three hours, computed as an
        // Int.
        requireBinding().sleepStatsView.setSleepEvents(
            cycles,
            snores,
            3 * 60 * 60 * 1000,
            sleep
        )
    }

    // Runs when the dialog reports its alarm action and takes the user to the main fragment.
    override fun onSetAlarmClicked() {
        navigator.showMainFragment()
    }

    // checkNotNull throws IllegalStateException when called before onCreateView or after
    // onDestroyView.
    private fun requireBinding(): FragmentEmptyStatsBinding {
        return checkNotNull(binding)
    }
}
