/*
 * Shows a night's alarm and sleep details for either one alarm or a day summary covering several
 * alarms. onCreate turns the arguments into alarmIds. onCreateView installs the adapter, loads the
 * Alarm query and one record query per id, and may start loading weather. The change listeners on
 * these results funnel into refreshIfReady, which hands data to the adapter only when every result
 * reports ready. In after-night mode the OK menu resets the alarm and then either starts a
 * tutorial step or opens the main screen. Deletions go through AlarmDeleteDialog, then a Realm
 * transaction, then a delayed background purge of the alarm's records and events.
 */
package com.brivirel.goodmornings.fragment.stats;

import a.i;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Keep;
import android.support.v4.g.e;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.activity.MainActivity;
import com.brivirel.goodmornings.adapter.DetailedStatsAdapter;
import com.brivirel.goodmornings.ads.ActivityDelegate;
import com.brivirel.goodmornings.ads.TutorialStep;
import com.brivirel.goodmornings.alarm.AlarmReset;
import com.brivirel.goodmornings.alarm.edit.AlarmEditor;
import com.brivirel.goodmornings.event.WeatherEvent;
import com.brivirel.goodmornings.fragment.base.BaseFragment;
import com.brivirel.goodmornings.fragment.dialog.AlarmDeleteDialog;
import com.brivirel.goodmornings.model.Alarm;
import com.brivirel.goodmornings.model.AlarmEvent;
import com.brivirel.goodmornings.model.AlarmRecord;
import com.brivirel.goodmornings.model.CityWeather;
import com.brivirel.goodmornings.model.DaySummary;
import com.brivirel.goodmornings.service.WeatherService;
import com.brivirel.goodmornings.util.AlarmScheduler;
import com.brivirel.goodmornings.util.RealmTask;
import com.brivirel.goodmornings.view.SpaceItemDecoration;
import com.brivirel.goodmornings.weather.WeatherLoader;

import io.realm.ac;
import io.realm.Realm;
import io.realm.o;
import io.realm.v;
import io.realm.w;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailedStatsFragment extends BaseFragment implements DetailedStatsAdapter.SleepRecordListener,
        AlarmDeleteDialog.Listener {

    /**
     * Set by the binder from R.id.list and nulled by ButterKnife.unbind in onDestroyView, so it is
     * only usable between onCreateView and onDestroyView.
     */
    @Bind(R.id.list)
    public RecyclerView mRecyclerView;

    private DaySummary summary;

    /**
     * 1 when a "day" summary came in the arguments, else 0; only mode 1 passes the summary to the
     * adapter in onCreateView.
     */
    private int summaryMode;
    private boolean showWeather;
    /**
     * Set when the OK item starts the ON_STATS tutorial step; it is saved in onSaveInstanceState
     * so that onResume still opens the main screen after the fragment is recreated.
     */
    private boolean closeAfterResume;
    /**
     * Holds either the single "alarm_id" or the "alarms_ids" array. queryAlarms returns early when
     * it is null, and loadAlarmRecords then skips because alarms stays null.
     */
    private long alarmIds[];
    /**
     * True only when built by newInstanceForAlarm with shownAfterNight set; it enables the OK
     * menu, hides delete buttons and changes back handling.
     */
    private boolean shownAfterNight;
    private WeatherLoader weatherLoader;

    /**
     * Stays null until queryAlarms runs with a non-null alarmIds; loadAlarmRecords and
     * refreshIfReady both test it.
     */
    private w<Alarm> alarms;
    /**
     * Holds one AlarmRecord result per alarm id, keyed by that id and filled by loadAlarmRecords.
     */
    private e<w<AlarmRecord>> alarmRecords;

    /**
     * Any call to a on this listener leads to refreshIfReady, which rechecks readiness of every
     * result before touching the adapter.
     */
    private o<w<Alarm>> alarmsListener = new o<w<Alarm>>() {
        @Override
        public void a(w<Alarm> elements) {
            refreshIfReady();
        }
    };

    private o<w<AlarmRecord>> recordsListener = new o<w<AlarmRecord>>() {
        @Override
        public void a(w<AlarmRecord> elements) {
            refreshIfReady();
        }
    };

    /**
     * Puts the alarm ids into the arguments only for a non-empty list. For alarms with ids 4 and
     * 7, "alarms_ids" becomes [4, 7]. For a null or empty list the key is absent, so alarmIds ends
     * up null and no alarm or record queries run.
     */
    public static DetailedStatsFragment newInstanceForSummary(DaySummary summary, List<Alarm> alarms) {
        Bundle args = new Bundle();
        args.putParcelable("day", summary);
        if (alarms != null && !alarms.isEmpty()) {
            long[] alarmIds = new long[alarms.size()];
            for (int i = 0; i < alarms.size(); i++) {
                alarmIds[i] = alarms.get(i).getId();
            }
            args.putLongArray("alarms_ids", alarmIds);
        }
        DetailedStatsFragment fragment = new DetailedStatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onCreate turns the single "alarm_id" into a one-element alarmIds array, which takes
     * precedence over any "alarms_ids".
     */
    public static DetailedStatsFragment newInstanceForAlarm(long alarmId, boolean showWeather,
                                                            boolean shownAfterNight) {
        Bundle args = new Bundle();
        args.putLong("alarm_id", alarmId);
        args.putBoolean("show_weather", showWeather);
        args.putBoolean("shown_after_night", shownAfterNight);
        DetailedStatsFragment fragment = new DetailedStatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public DetailedStatsFragment() {
        summaryMode = 0;
    }

    @Override
    public void onDeleteConfirmed(long alarmId) {
        deleteAlarm(alarmId);
    }

    /**
     * Deletes one alarm. It first finds the alarm's index and removes it in a transaction. It then
     * drops that id's record result and purges the stored records after a delay. Finally it
     * refreshes the list, or calls AlarmScheduler.update when no alarm is left.
     */
    private void deleteAlarm(final long alarmId) {
        alarms.e();
        int pos = -1;
        // The scan has no break, so it keeps the last matching index: for ids [9, 4, 7] and
        // alarmId 4, pos ends as 1.
        for (int i = 0; i < alarms.size(); i++) {
            Alarm alarm = alarms.a(i);
            if (alarm.getId() == alarmId) pos = i;
        }
        // An id not found in the results deletes nothing; alarmsListener is passed back to alarms
        // before returning, as on the normal path.
        if (pos == -1) {
            alarms.a(alarmsListener);
            return;
        }

        // The index is copied into a final local because the anonymous Transaction can only
        // capture final variables.
        final int fPos = pos;
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                alarms.b(fPos);
            }
        });
        alarms.a(alarmsListener);

        // The deleted id's record result gets e() and the id is passed to alarmRecords.c, before
        // the background purge below runs.
        alarmRecords.a(alarmId).e();
        alarmRecords.c(alarmId);
        // Remove the alarm's records and events in the background after a short delay
        i.a(new RealmTask<Void>() {
            @Override
            public Void execute(Realm realm) {
                SystemClock.sleep(2000);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.b(AlarmRecord.class).a("alarmId", alarmId).c().b();
                        realm.b(AlarmEvent.class).a("alarmId", alarmId).c().b();
                    }
                });
                return null;
            }
        });

        // With no alarm left, the adapter is not notified here; AlarmScheduler.update is called
        // instead.
        if (alarms.size() == 0) {
            AlarmScheduler.update(getActivity());
        } else {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Checks only ACCESS_FINE_LOCATION; it gates loading weather in onCreateView and the
     * WeatherService fallback in loadWeather.
     */
    private boolean hasLocationPermission() {
        return android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION")
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Must run after queryAlarms, since it does nothing while alarms is null. For each id it
     * queries AlarmRecord rows by "alarmId", ordered by "startTime" ascending. It attaches
     * recordsListener to each result and stores the result under that id.
     */
    private void loadAlarmRecords() {
        if (alarms != null) {

            Realm realm = getRealm();
            alarmRecords = new e<>(alarms.size());
            for (long alarmId : alarmIds) {
                w<AlarmRecord> elements = realm.b(AlarmRecord.class).
                        a("alarmId", alarmId).b("startTime", ac.ASCENDING);
                elements.a(recordsListener);
                alarmRecords.b(alarmId, elements);
            }
        }
    }

    private void queryAlarms() {
        if (alarmIds == null) return;
        Realm realm = getRealm();
        v<Alarm> query = realm.b(Alarm.class);
        // Builds one query across all ids. For ids {5, 9} it calls a("id", 5), then a(), then
        // a("id", 9). a() is only inserted before the second and later ids, so a single id gets no
        // extra call.
        for (int i = 0; i < alarmIds.length; i++) {
            if (i != 0) query = query.a();
            query = query.a("id", alarmIds[i]);
        }
        // Alarms are ordered by requestedEndTime, newest first.
        alarms = query.b("requestedEndTime", ac.DESCENDING);
        alarms.a(alarmsListener);
    }

    /**
     * Reuses one WeatherLoader for the fragment's life, so repeated calls from onWeatherEvent do
     * not create new loaders.
     */
    private void loadWeather() {
        if (weatherLoader == null) {
            weatherLoader = new WeatherLoader();
        }
        weatherLoader.load(new WeatherLoader.Listener() {
            @Override
            public void onLoaded(List<CityWeather> weather) {
                // A non-null result goes to the adapter. In after-night mode with weather enabled,
                // the first alarm is also marked as having shown its weather.
                if (weather != null) {
                    DetailedStatsAdapter adapter = (DetailedStatsAdapter) mRecyclerView.getAdapter();
                    adapter.setWeather(weather);
                    if (shownAfterNight && showWeather && alarmIds != null && alarmIds.length > 0) {
                        AlarmEditor.forAlarm(alarmIds[0]).setWeatherShown(true);
                    }
                } else if (hasLocationPermission()) {
                    WeatherService.refreshIfNeeded(getActivity());
                }
            }
        });
    }

    /**
     * Returns early until alarms is set and d() is true for alarms and for every record result.
     * With three ids where the second result is not yet ready, nothing is shown until some
     * listener fires again and all pass.
     */
    private void refreshIfReady() {
        timber.log.Timber.d("Detailed stats changed");
        if (alarms == null) return;
        if (!alarms.d()) return;
        // The loop walks alarmRecords by position, from 0 up to b(), rather than by alarm id.
        for (int i = 0; i < alarmRecords.b(); i++) {
            if (!alarmRecords.c(i).d()) return;
        }
        DetailedStatsAdapter adapter = (DetailedStatsAdapter) mRecyclerView.getAdapter();
        adapter.setRecords(alarms, alarmRecords);
        adapter.notifyDataSetChanged();
    }

    private void openMain() {
        MainActivity.startMainActivity((Context) getActivity(), true);
    }

    /**
     * Selecting an item does nothing in this screen.
     */
    @Override
    public void onItemSelected(Alarm alarm, int position) {

    }

    @Override
    public void onItemDeleteRequested(Alarm alarm, int position, int sleepId) {
        AlarmDeleteDialog.show(getFragmentManager(), this, alarm.getId());
    }

    @Override
    public int getTitleRes() {
        return R.string.title_night_stats;
    }


    /**
     * In after-night mode back is always consumed. Otherwise the ON_BACK tutorial step gets the
     * first chance, and only when it does not handle the press does the base class handle it.
     */
    @Override
    public boolean onBackPressed() {
        if (!shownAfterNight) {
            if (!ActivityDelegate.get(getActivity()).handle(TutorialStep.ON_BACK)) {
                return super.onBackPressed();
            }
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The back arrow and the unlocked drawer apply only when the screen was opened from the
        // stats list, not after a night.
        if (!shownAfterNight) {
            MainActivity.setBackArrow(getActivity(), true);
            MainActivity.lockDrawer(getActivity(), false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            summary = args.getParcelable("day");
            showWeather = args.getBoolean("show_weather");
            shownAfterNight = args.getBoolean("shown_after_night");
            // -1 marks the absence of "alarm_id": newInstanceForAlarm(12, …) yields alarmIds [12],
            // while a summary instance falls back to "alarms_ids", which may be null.
            long alarmId = args.getLong("alarm_id", -1);
            if (alarmId != -1) {
                alarmIds = new long[1];
                alarmIds[0] = alarmId;
            } else {
                alarmIds = args.getLongArray("alarms_ids");
            }
        }
        if (savedInstanceState != null) {
            closeAfterResume = savedInstanceState.getBoolean("close_after_resume");
        }

        if (summary == null) {
            summaryMode = 0;
        } else {
            summaryMode = 1;
        }

        // Only after-night mode registers an options menu, which provides the OK item.
        if (shownAfterNight) setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (shownAfterNight) {
            inflater.inflate(R.menu.menu_ok, menu);
            // When the OK icon exists it is replaced by a copy processed with white through a_2.g
            // and a_2.a; a missing icon is left alone.
            Drawable d = menu.findItem(R.id.menuOk).getIcon();
            if (d != null) {
                d = android.support.v4.c.a.a_2.g(d);
                android.support.v4.c.a.a_2.a(d, getResources().getColor(android.R.color.white));
                menu.findItem(R.id.menuOk).setIcon(d);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_with_toolbar, container, false);
        ButterKnife.bind(this, v);

        attachRecyclerView(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getActivity(), R.dimen.stats_item_space));

        DetailedStatsAdapter adapter = new DetailedStatsAdapter(this);
        // Delete buttons are hidden in after-night mode.
        adapter.setShowDelete(!shownAfterNight);
        if (summaryMode == 1) {
            adapter.setSummary(summary);
        }
        // The adapter is set before the queries start, so refreshIfReady can cast and fill it as
        // soon as the results report ready.
        mRecyclerView.setAdapter(adapter);

        // Order matters: loadAlarmRecords depends on alarms, which queryAlarms assigns.
        queryAlarms();
        loadAlarmRecords();
        if (showWeather && hasLocationPermission()) {
            loadWeather();
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Each result that was created gets e() when the view goes away; both checks guard the
        // case where alarmIds was null and nothing was queried.
        if (alarms != null) {
            alarms.e();
        }
        if (alarmRecords != null) {
            for (int i = 0; i < alarmRecords.b(); i++) {
                alarmRecords.c(i).e();
            }
        }
    }

    /**
     * Outside after-night mode this returns false without handling the item. For OK, the first
     * alarm is reset. If the ON_STATS tutorial step starts, leaving is deferred to onResume
     * through closeAfterResume; otherwise the main screen opens at once.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (shownAfterNight) {
            if (item.getItemId() == R.id.menuOk) {
                if (shownAfterNight && alarmIds != null && alarmIds.length > 0) {
                    AlarmReset.reset(alarmIds[0]);
                }

                if (ActivityDelegate.get(getActivity()).start(TutorialStep.ON_STATS)) {
                    closeAfterResume = true;
                } else {
                    openMain();
                }
            }
            return super.onOptionsItemSelected(item);
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes the exit deferred by onOptionsItemSelected once the user returns from the
        // tutorial step.
        if (shownAfterNight && closeAfterResume) {
            openMain();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("close_after_resume", closeAfterResume);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus registration is limited to onStart through onStop, so weather events only
        // arrive while the fragment is started.
        EventBus.getDefault().register(this);
        ActivityDelegate.get(getActivity()).refresh();

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherEvent(WeatherEvent event) {
        // Only REFRESHED events reload weather, and only when this instance was created with
        // weather enabled.
        if (showWeather && event == WeatherEvent.REFRESHED) {
            loadWeather();
        }
    }
}
