/*
 * Shows the trends screen: a strip of four period tabs above a list filled by TrendsAdapter, with
 * the injected presenter loading the data. The presenter comes from buildDiComponent and inject
 * and is attached in attachViewToPresenter. Every way the tab can change (a tap, onStart, an ad
 * status change) ends in setSelectedTab, and the presenter answers through onDataLoaded, which
 * fills the adapter and sets the label. Adapter and dialog callbacks either go to the presenter or
 * open UI directly. The view binding exists only between onCreateView and onDestroyView, so any
 * view work outside that window throws.
 */
package com.brivirel.gm.trends.impl.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.common.fragment.mvp.MvpFragment
import com.brivirel.gm.common.view.SpaceItemDecoration
import com.brivirel.gm.data.domain.entity.SleepNote
import com.brivirel.gm.data.domain.entity.Trend
import com.brivirel.gm.di.trends.TrendsComponent
import com.brivirel.gm.di.trends.TrendsModule
import com.brivirel.gm.trends.adapter.TrendsContract
import com.brivirel.gm.trends.domain.Dates
import com.brivirel.gm.trends.impl.AddNotesFromTrendsDialogFragment
import com.brivirel.gm.trends.impl.TrendsAdapter
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentTrendsTabBinding
import com.brivirel.sos.Sos
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

class TrendsFragment : MvpFragment<TrendsContract.Presenter>(), TrendsContract.View, TrendsAdapter.Callback,
    AddNotesFromTrendsDialogFragment.Callback {

    @Inject
    lateinit var presenter: TrendsContract.Presenter
    private var binding: FragmentTrendsTabBinding? = null
    /**
     * Non-null accessor; it throws NullPointerException if used before onCreateView or after
     * onDestroyView.
     */
    private val _binding get() = binding!!
    private var adapter: TrendsAdapter? = null

    @Inject
    lateinit var timeFormatter: TimeFormatter

    @Inject
    lateinit var timeProvider: TimeProvider
    /**
     * Last tab the user picked, 0 (the first tab) by default. It lives on the fragment instance,
     * so a recreated view reselects it, and onAdStatusChanged reuses it.
     */
    private var selectedTab = 0

    override fun attachViewToPresenter(savedState: Any?): TrendsContract.Presenter {
        presenter.onViewCreated(this, savedState, arguments)
        return presenter
    }

    override fun onStart() {
        // Asks for data for the visible tab on every start. This runs after onViewCreated, so it
        // also covers the tab restored there without a listener call.
        presenter.setSelectedTab(_binding.tabLayout.selectedTabPosition)
        super.onStart()
    }

    override fun getTitleRes(): Int {
        return R.string.title_trends
    }

    override fun hasToolbar() = true

    override fun getToolbarBackMode(): Int {
        return 3
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTrendsTabBinding.inflate(inflater, container, false)

        return _binding.root
    }

    override fun onDestroyView() {
        // Releases the destroyed view hierarchy; _binding throws from here until the next
        // onCreateView.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            addItemDecoration(
                SpaceItemDecoration(activity, R.dimen.margin_x0_75)
            )
        }

        // The premium flag is read once here; onDataLoaded later passes its own isPremium to
        // setData. context!! throws if the fragment is detached.
        adapter = TrendsAdapter(context = context!!, timeProvider, timeFormatter, presenter.isPremium(), this)
        _binding.recyclerView.adapter = adapter

        //build tab layout
        val tabTitles = resources.getStringArray(R.array.trends_tab_titles)
        _binding.tabLayout.apply {
            addTab(newTab().setText(tabTitles[0]))
            addTab(newTab().setText(tabTitles[1]))
            addTab(newTab().setText(tabTitles[2]))
            addTab(newTab().setText(tabTitles[3]))
        }
        // This selection happens before the listener is added, so it does not reach the presenter;
        // onStart sends the tab instead.
        _binding.tabLayout.getTabAt(selectedTab)?.select()

        _binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    selectedTab = it.position
                    presenter.setSelectedTab(it.position)
                }
            }
        })
    }

    override fun onDialogAddClicked() {
        presenter.onAddNoteClicked()
    }

    override fun onDataLoaded(
        period: Int, trends: List<Trend>, dates: List<Dates>, sleepNotes: List<SleepNote>,
        heartRate: Int, hasSleep: Boolean, isToday: Boolean, isPremium: Boolean
    ) {
        // The label is only shown here, for today's data; apart from period 4, nothing in this
        // method hides it.
        if (isToday) _binding.tvLabel.show()
        adapter?.setData(period, trends, dates, sleepNotes, heartRate, hasSleep, isToday, isPremium)

        // This runs after the adapter update and wins over the show above, so period 4 always ends
        // with the label hidden and the presenter notified.
        if (period == 4) {
            _binding.tvLabel.hide()
            presenter.onAllTrendsShown()
        }
    }

    override fun inject(diComponent: Any) {
        (diComponent as TrendsComponent).inject(this)
    }

    override fun buildDiComponent(): Any? {
        // A fresh subcomponent with a new TrendsModule; inject casts it back to TrendsComponent,
        // so the two methods must agree on the type.
        return activityDiComponent.plusTrendsTabComponent(TrendsModule())
    }

    override fun onAddNoteClicked() {
        // The dialog is added to the child fragment manager, tagged with its class name; its add
        // action comes back through onDialogAddClicked.
        AddNotesFromTrendsDialogFragment().show(
            childFragmentManager,
            AddNotesFromTrendsDialogFragment::class.java.simpleName
        )
    }

    override fun onSetAlarmClicked() {
        presenter.onSetAlarmClicked()
    }

    override fun onSeeResultsClicked() {
        // Goes straight to Sos.show with the screen name instead of through the presenter.
        Sos.show("Trends")
    }

    override fun onAdStatusChanged(show: Boolean) {
        super.onAdStatusChanged(show)
        // Re-sends the stored tab so the presenter reloads after the ad visibility changes.
        presenter.setSelectedTab(selectedTab)
    }
}
