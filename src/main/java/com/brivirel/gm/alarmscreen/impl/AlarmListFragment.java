/*
 * Screen that lists alarms in a RecyclerView and forwards user actions to an injected presenter.
 * Dependencies arrive through a subcomponent built from the app component plus AlarmListModule;
 * injectComponent fills the fields and createComponent attaches this view to the presenter. The
 * presenter pushes data back through showAlarms or showEmpty, and the inner adapter reads the
 * stored alarms list on each bind. Row taps, switch changes and the add button each become a
 * presenter call, and openEditor navigates to the edit screen for a chosen alarm id.
 */
package com.brivirel.gm.alarmscreen.impl;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.gm.alarmscreen.contract.AlarmListContract;
import com.brivirel.gm.common.fragment.base.BaseFragment2;
import com.brivirel.gm.common.mvp.Component;
import com.brivirel.gm.common.navigation.Navigator;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.di.alarmlist.AlarmListComponent;
import com.brivirel.gm.di.alarmlist.AlarmListModule;
import com.brivirel.gm.util.TimeFormatter;

import java.util.List;

import javax.inject.Inject;

public class AlarmListFragment extends BaseFragment2 implements AlarmListContract.AlarmListView {
    @Bind(R.id.list)
    RecyclerView recyclerView;

    @Bind(R.id.emptyView)
    View emptyView;

    @Inject
    AlarmListContract.AlarmListPresenter presenter;

    @Inject
    TimeFormatter timeFormatter;

    @Inject
    Navigator navigator;

    @Inject
    RepeatFormatter repeatFormatter;

    /**
     * Shared by the adapter and the click handlers; it stays null until the first showAlarms and
     * keeps its last value after showEmpty.
     */
    private List<Alarm> alarms;


    private AlarmAdapter adapter;

    @Override
    public Component createComponent(Object component) {
        return initPresenter(component);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alarm_list_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound before super runs, so recyclerView and emptyView are already set while
        // the base class handles the view.
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(decoration);
        adapter = new AlarmAdapter();
        recyclerView.setAdapter(adapter);
    }

    public AlarmListContract.AlarmListPresenter initPresenter(Object component) {
        // Returns the presenter itself as the screen's Component, so createComponent hands back
        // the attached presenter.
        presenter.attachView(this, component);
        return presenter;
    }

    @Override
    public Object buildModule() {
        return getAppComponent().plus(new AlarmListModule());
    }

    @Override
    public void injectComponent(Object component) {
        ((AlarmListComponent) component).inject(this);
    }

    @Override
    public int getTitleRes() {
        return R.string.title_alarm_list;
    }

    @Override
    public void showAlarms(List<Alarm> alarms) {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The list is kept by reference, and notifyDataSetChanged makes the adapter rebind every
        // visible row from it.
        this.alarms = alarms;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the list's layout space while the empty view shows; the old alarms stay
        // in the field.
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void openEditor(final long id) {
        navigator.navigateTo(EditAlarmFragment.newInstance(id));
    }

    @Override
    public View getRootView() {
        return getView();
    }

    @Override
    public int getFragmentType() {
        return 2;
    }

    @Override
    public int getScreenType() {
        return 1;
    }

    @Override
    public int getMenuItemId() {
        return R.id.menu_alarm_list;
    }

    private void onAlarmClicked(int position) {
        // getAdapterPosition yields NO_POSITION while a row is being removed or its layout is
        // pending, so such clicks are ignored instead of indexing the list with -1.
        if (position != RecyclerView.NO_POSITION) {
            Alarm alarm = alarms.get(position);
            presenter.onAlarmSelected(alarm);
        }
    }

    private void onAlarmToggled(int position, boolean active) {
        if (position != RecyclerView.NO_POSITION) {
            Alarm alarm = alarms.get(position);
            if (active) {
                presenter.enableAlarm(alarm);
            } else {
                presenter.disableAlarm(alarm);
            }
        }
    }

    @Keep
    @OnClick(R.id.fabAddAlarm)
    void onAddAlarmClick() {
        presenter.addAlarm();
    }

    private class AlarmAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindAlarmHolder((AlarmHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createAlarmHolder(parent, viewType);
        }

        public AlarmHolder createAlarmHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.li_alarm, parent, false);
            return new AlarmHolder(view);
        }

        public void bindAlarmHolder(AlarmHolder holder, int position) {
            Alarm alarm = alarms.get(position);
            holder.time.setText(timeFormatter.format(alarm.getHour(), alarm.getMinute()));
            holder.description.setText(alarm.getDescription());
            holder.setActive(alarm.isActive());

            // Both branches set visibility because holders are recycled; without this, a row
            // reused from a repeating alarm would keep showing its old repeat text.
            if (!alarm.getRepeat().isRepeating()) {
                holder.repeat.setVisibility(View.GONE);
            } else {
                holder.repeat.setVisibility(View.VISIBLE);
                holder.repeat.setText(repeatFormatter.format(alarm.getRepeat()));
            }
        }

        @Override
        public int getItemCount() {
            // Zero rows before the presenter first delivers alarms, so the adapter can be attached
            // in onViewCreated without data.
            return alarms == null ? 0 : alarms.size();
        }
    }

    public class AlarmHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        @Bind(R.id.txtTime)
        TextView time;
        @Bind(R.id.txtDesc)
        TextView description;
        @Bind(R.id.txtRepeat)
        TextView repeat;
        @Bind(R.id.switchAlarmActive)
        CompoundButton activation;

        public AlarmHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Listeners are set once per holder, and the handlers read the current adapter
            // position when the event fires rather than a position captured here.
            activation.setOnCheckedChangeListener(this);
            itemView.setOnClickListener(this);
        }

        // Updates the switch without notifying the checked-change listener
        public void setActive(boolean active) {
            // Detaching first keeps binding from firing onCheckedChanged, which would otherwise
            // send enableAlarm or disableAlarm to the presenter for a recycled row nobody touched.
            activation.setOnCheckedChangeListener(null);
            activation.setChecked(active);
            activation.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            onAlarmToggled(getAdapterPosition(), isChecked);
        }

        @Override
        public void onClick(View v) {
            onAlarmClicked(getAdapterPosition());
        }
    }
}
