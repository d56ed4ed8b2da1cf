/*
 * Lists weekly sleep statistics and reacts to taps on a day or on a week's share button. The
 * injected presenter receives this view and the fragment arguments and delivers weeks through
 * showWeekStats to the adapter. The adapter calls back into onDayClick and onWeekShareClick. A day
 * tap logs an analytics event, activates an ad spot and replaces the screen with a detailed stats
 * fragment for that day's sleeps.
 */
package com.brivirel.gm.statistic.impl.fragment

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.anal.event.NightStatsViewedEvent
import com.brivirel.gm.common.fragment.mvp.MvpFragment
import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.common.view.SpaceItemDecoration
import com.brivirel.gm.data.domain.entity.Day
import com.brivirel.gm.data.domain.entity.Week
import com.brivirel.gm.di.statistic.WeeksStatsComponent
import com.brivirel.gm.di.statistic.WeeksStatsScreenModule
import com.brivirel.gm.statistic.adapter.WeeksStatsContract
import com.brivirel.gm.statistic.impl.WeekStatsAdapter
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentWeekStatsBinding
import javax.inject.Inject

class WeeksStatsFragment : MvpFragment<WeeksStatsContract.Presenter>(), WeeksStatsContract.View, WeekStatsAdapter.Callback {


    private var adapter: WeekStatsAdapter? = null

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var presenter: WeeksStatsContract.Presenter

    @Inject
    lateinit var timeProvider: TimeProvider

    @Inject
    lateinit var timeFormatter: TimeFormatter

    /**
     * Non-null only while the view exists; bind throws IllegalStateException from checkNotNull if
     * read before onCreateView or after onDestroyView.
     */
    private var binding: FragmentWeekStatsBinding? = null
    private val bind get() = checkNotNull(binding)

    override fun attachViewToPresenter(savedState: Any?): WeeksStatsContract.Presenter {
        presenter.onViewCreated(this, savedState, arguments)
        return presenter
    }

    override fun buildDiComponent(): Any? {
        return activityDiComponent.plusWeeksStatsScreenComponent(WeeksStatsScreenModule())
    }

    override fun inject(diComponent: Any) {
        (diComponent as WeeksStatsComponent).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWeekStatsBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(bind.rvStats) {
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            addItemDecoration(SpaceItemDecoration(activity, R.dimen.stats_item_space))
            // The adapter gets this fragment as its Callback and shares the injected formatter and
            // time provider.
            adapter = WeekStatsAdapter(this@WeeksStatsFragment, timeFormatter, timeProvider).also { this@WeeksStatsFragment.adapter = it }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
        // The adapter is dropped with the view, so a showWeekStats call after this point does
        // nothing.
        adapter = null
    }

    override fun showWeekStats(weekStats: List<Week>) {
        adapter?.setWeeks(weekStats)
    }

    override fun onDayClick(day: Day) {
        // The summary is built from the day itself, and the day's sleeps go along to the detailed
        // screen.
        val summary = day.createDaySummary()
        val fragment = DetailedStatsFragment.newInstance(summary, day.sleeps)
        BigFoot.logEvent(NightStatsViewedEvent.fromWeekStats())
        adManager.activateSpot("Night Stats Selected")
        // The event is logged and the ad spot activated before navigation starts.
        navigator.replaceFragment(fragment)
    }

    /**
     * Sends the week's dates and averages as plain text through the system share sheet.
     */
    override fun onWeekShareClick(week: Week, position: Int) {
        // week.start is shifted by the zone's UTC offset at the current time before formatting. At
        // UTC+2 it moves forward 7200000 ms, and the range ends one WEEK_IN_MILLIS later.
        val start = week.start + timeProvider.timezone().getOffset(timeProvider.currentTimeMillis())
        val text = listOf(
            DateUtils.formatDateRange(context, start, start + DateUtils.WEEK_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_NO_YEAR),
            getString(R.string.stats_title_asleep) + ": " + timeFormatter.formatRestInHoursAndMinutes(week.avgSleepTime),
            getString(R.string.stats_title_sleep_debt) + ": " + timeFormatter.formatRestInHoursAndMinutes(week.sleepDebt),
            getString(R.string.stats_title_quality_avg) + ": " + week.avgSleepQualityInPercentages + "%"
        ).joinToString("\n")
        // The text goes out as a plain-text ACTION_SEND wrapped in a chooser, so the user picks
        // the target app.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, getString(R.string.btn_share)))
    }
}
