/*
 * Lists sleep statistics grouped by week across all alarms, or an empty state when there are none.
 * onViewCreated queries all alarms and registers the fragment itself on the result. Each call to a
 * triggers loadStats, which cancels any earlier run and groups the alarms with
 * LateAlarmHandler.groupByWeek in a RealmTask. A continuation then shows the weeks or the empty
 * view. Clicking a day opens DetailedStatsFragment, and StatsTracker is started, refreshed and
 * released alongside the fragment's lifecycle.
 */
package com.brivirel.goodmornings.fragment.stats;

import a.f;
import a.g;
import a.i;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.activity.MainActivity;
import com.brivirel.goodmornings.adapter.WeekStatsAdapter;
import com.brivirel.goodmornings.ads.ActivityDelegate;
import com.brivirel.goodmornings.ads.StatsTracker;
import com.brivirel.goodmornings.fragment.base.BaseFragment;
import com.brivirel.goodmornings.model.Alarm;
import com.brivirel.goodmornings.model.DayRecord;
import com.brivirel.goodmornings.model.WeekStat;
import com.brivirel.goodmornings.stats.LateAlarmHandler;
import com.brivirel.goodmornings.util.AlarmScheduler;
import com.brivirel.goodmornings.util.RealmTask;
import com.brivirel.goodmornings.view.SpaceItemDecoration;

import io.realm.Realm;
import io.realm.o;
import io.realm.w;

import java.util.List;

public class WeeksStatsFragment extends BaseFragment implements WeekStatsAdapter.WeekListener,
        o<w<Alarm>> {

    @Bind(R.id.list)
    public RecyclerView mRecyclerView;

    @Bind(R.id.empty)
    public View mEmptyView;

    @Bind(R.id.imgEmpty)
    public ImageView mEmptyImageView;

    private w<Alarm> alarmsResults;
    private WeekStatsAdapter adapter;
    private StatsTracker statsTracker;

    /**
     * Holds the f of the newest loadStats run; c() is called on it when a newer run starts or the
     * view is destroyed.
     */
    private f cancelSource;

    public WeeksStatsFragment() {
    }

    @Override
    public void onItemClick(DayRecord dayRecord) {
        DetailedStatsFragment f;
        // A day with exactly one alarm opens the single-alarm view with weather and after-night
        // mode both off; any other count opens the summary view with the whole alarm list.
        if (dayRecord.getAlarms().size() == 1) {
            f = DetailedStatsFragment.newInstanceForAlarm(((Alarm) dayRecord.getAlarms().get(0)).getId(), false, false);
        } else {
            f = DetailedStatsFragment.newInstanceForSummary(dayRecord.getSummary(), dayRecord.getAlarms());
        }
        AlarmScheduler.replaceFragment(getActivity().e(), f, true);
    }

    @Override
    public void onItemBound(WeekStat weekStat, int position) {

    }

    /**
     * Every call reloads all weeks from a fresh query; the passed results are not used.
     */
    @Override
    public void a(w<Alarm> alarms) {
        loadStats();
    }

    private void loadStats() {
        // Calling c() on the previous source, together with the source.a() check in the
        // continuation, keeps an older, slower run from overwriting a newer result.
        if (cancelSource != null) cancelSource.c();
        final f source = new f();
        cancelSource = source;
        i.a(new RealmTask<List<WeekStat>>() {

            @Override
            public List<WeekStat> execute(Realm realm) {
                // All alarms are read inside the task's own Realm instance and grouped there, so
                // the result list is ready-made when the continuation receives it.
                List<Alarm> realmResults = realm.b(Alarm.findAll(realm));
                return new LateAlarmHandler().groupByWeek(realmResults);
            }

        }, i.a_5, source.b()).a(new g<List<WeekStat>, Void>() {

            @Override
            public Void a(i<List<WeekStat>> task) {
                if (source.a()) return null;
                if (!task.d() && !source.a()) {
                    showStats(task.e());
                }
                // The empty view appears when no adapter exists yet or the adapter has zero items,
                // for example when no weeks were produced.
                if (adapter == null || adapter.getItemCount() == 0) {
                    showEmptyState();
                }
                return null;
            }

        }, i.b);
    }

    private void showEmptyState() {
        // The empty-state image is set only the first time it is needed.
        if (mEmptyImageView.getDrawable() == null) {
            mEmptyImageView.setImageResource(R.drawable.empty_stats);
        }
        mEmptyView.setVisibility(View.VISIBLE);
        // The list is made INVISIBLE rather than GONE, while showStats makes the empty view GONE.
        mRecyclerView.setVisibility(View.INVISIBLE);
    }

    private void setupAdapter() {
        adapter = new WeekStatsAdapter(this);

        // With tracking enabled the adapter is passed to statsTracker.attach; otherwise it is set
        // on the list directly.
        if (isTrackingEnabled()) {
            statsTracker.attach(mRecyclerView, adapter, getActivity());
        } else {
            mRecyclerView.setAdapter(adapter);
        }
    }

    private void showStats(List<WeekStat> weekStats) {
        // The adapter is created on the first result, so a view with no data yet has none, and
        // showEmptyState's check covers that case.
        if (adapter == null) {
            setupAdapter();
        }
        adapter.setWeeks(weekStats);
        adapter.notifyDataSetChanged();
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_night_stats;
    }


    @Override
    public void onVisible() {
        super.onVisible();
        // statsTracker is assigned in onViewCreated, and adapter may still be null here if no
        // stats have loaded.
        statsTracker.refresh(mRecyclerView, adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MainActivity.setBackArrow(getActivity(), false);
        MainActivity.lockDrawer(getActivity(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragmant_week_stats, container, false);
        ButterKnife.bind(this, v);

        attachRecyclerView(mRecyclerView);
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getActivity(), R.dimen.stats_item_space));

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending run is cancelled, so its continuation returns early instead of touching
        // views that are about to be unbound. adapter is cleared so the next view builds a new
        // adapter through setupAdapter.
        if (alarmsResults != null) alarmsResults.e();
        if (cancelSource != null) cancelSource.c();
        statsTracker.release();
        adapter = null;
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityDelegate.get(getActivity()).refresh();
        statsTracker.start(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        statsTracker.stop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // statsTracker is assigned here, before onStart, onVisible and onDestroyView use it.
        statsTracker = StatsTracker.getInstance();
        alarmsResults = Alarm.queryAll(getRealm());
        // The fragment registers itself on the all-alarms query, so each later call to a reruns
        // loadStats.
        alarmsResults.a(this);
    }
}
