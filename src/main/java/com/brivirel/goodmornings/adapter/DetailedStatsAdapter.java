/*
 * Feeds a RecyclerView with a sleep-statistics list that can start with a weather row, then a
 * day-summary row, followed by one row per sleep record. The setters only store data; getItemCount
 * and getItemViewType work out the row layout from whether weather and summary are present.
 * toDataPosition maps a list position back into sleepRecords by the same rule. onCreateViewHolder
 * inflates one layout per type, and onBindViewHolder dispatches to the matching bind method. Alarm
 * rows report share and delete taps to the listener with their positions mapped the same way.
 */
package com.brivirel.goodmornings.adapter;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v4.g.e;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.sleep.SleepQuality;
import com.brivirel.goodmornings.util.TimeFormatter;
import com.brivirel.goodmornings.model.Alarm;
import com.brivirel.goodmornings.model.AlarmRecord;
import com.brivirel.goodmornings.model.CityWeather;
import com.brivirel.goodmornings.model.DaySummary;
import com.brivirel.goodmornings.view.graph.SleepStatsView;
import com.brivirel.goodmornings.weather.WeatherLoader;
import com.brivirel.goodmornings.weather.WeatherViewHolder;

import io.realm.w;

import java.util.List;
import java.util.TimeZone;

public class DetailedStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Alarm> sleepRecords;
    /**
     * Looked up by record id in bindAlarm to get graph data, so it must be set together with
     * sleepRecords through setRecords before alarm rows bind.
     */
    private e<w<AlarmRecord>> recordsCache;
    private List<CityWeather> weather;
    private DaySummary summary;
    private WeatherLoader weatherPresenter;
    private boolean showDelete;
    private SleepRecordListener listener;
    /**
     * Device UTC offset in milliseconds, read once in the constructor; a later time zone change is
     * not seen by this adapter.
     */
    private int timeZoneOffset;

    public DetailedStatsAdapter(SleepRecordListener listener) {
        this.listener = listener;
        timeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    /**
     * Subtracts one for each header row present. Example: with weather and summary both set, list
     * position 2 maps to record 0 and position 4 to record 2.
     */
    private int toDataPosition(int listPosition) {
        int dataPosition = listPosition;
        if (weather != null) dataPosition--;
        if (summary != null) dataPosition--;
        return dataPosition;
    }

    private void bindWeather(RecyclerView.ViewHolder holder, int position) {
        WeatherHolder weatherHolder = (WeatherHolder) holder;

        // weatherPresenter is created in setWeather, the only place weather becomes non-null, so
        // it exists whenever a weather row is bound.
        weatherPresenter.bind(weatherHolder.weatherView, weather);
    }

    private void bindSummary(RecyclerView.ViewHolder holder, int position) {
        SummaryHolder summaryHolder = (SummaryHolder) holder;
        Context context = holder.itemView.getContext();

        // The title date is summary.getDuration() moved by the device offset, formatted as an
        // abbreviated month and day without the year.
        long startTime = summary.getDuration() + timeZoneOffset;
        summaryHolder.title.setText(DateUtils.formatDateTime(context, startTime,
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR));
        summaryHolder.sleepDebt.setText(TimeFormatter.formatDuration(summary.getCount()));
        summaryHolder.avgSleep.setText(TimeFormatter.formatDuration(summary.getTimestamp()));
        SleepQuality quality = summary.getStatus();
        summaryHolder.avgQuality.setText(quality.getLabel());
        summaryHolder.avgQuality.setTextColor(quality.getColor(context));
    }

    private void bindAlarm(RecyclerView.ViewHolder holder, int position) {
        AlarmHolder alarmHolder = (AlarmHolder) holder;
        Context context = holder.itemView.getContext();

        Alarm record = sleepRecords.get(toDataPosition(position));
        // A per-record date range title is shown only when there is no summary row, because the
        // summary row carries its own date title.
        if (summary == null) {
            alarmHolder.title.setText(DateUtils.formatDateRange(context, record.getStartTime(), record.getEndTime(), 0));
            alarmHolder.title.setVisibility(View.VISIBLE);
        } else {
            alarmHolder.title.setVisibility(View.GONE);
        }
        alarmHolder.phaseAwake.setText(TimeFormatter.formatDuration(record.getAwakeDuration()));
        alarmHolder.phaseLite.setText(TimeFormatter.formatDuration(record.getLightDuration()));
        alarmHolder.phaseDeep.setText(TimeFormatter.formatDuration(record.getDeepDuration()));
        // Each end is shifted by the offset stored with the record minus the current device
        // offset. Example: recorded at +10,800,000 ms with the device now at +3,600,000 ms gives a
        // shift of +7,200,000, so both times move two hours later.
        int endShift = record.getEndTimeZoneOffset() - timeZoneOffset;
        int startShift = record.getStartTimeZoneOffset() - timeZoneOffset;
        alarmHolder.inBed.setText(TimeFormatter.formatTimeRange(record.getStartTime() + startShift,
                endShift + record.getEndTime()));
        alarmHolder.timeInBed.setText(TimeFormatter.formatDuration(record.getTimeInBed()));
        alarmHolder.sleepDebt.setText(TimeFormatter.formatDuration(record.getSleepDebt()));
        SleepQuality quality = record.getQuality();
        alarmHolder.quality.setText(quality.getLabel());
        alarmHolder.quality.setTextColor(quality.getColor(context));
        // The graph is given data only when phases.d() returns true; otherwise setData is not
        // called for this row.
        w<AlarmRecord> phases = recordsCache.a(record.getId());
        if (phases.d()) alarmHolder.graph.setData(phases, record.getEndTimeZoneOffset());

        // Both branches set visibility because recycled holders can carry the other state from a
        // previously bound row.
        if (showDelete) {
            alarmHolder.deleteBtn.setVisibility(View.VISIBLE);
        } else {
            alarmHolder.deleteBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the summary and sends no notify call, so rows change only after a later notify.
     */
    public void setSummary(DaySummary summary) {
        this.summary = summary;
    }

    /**
     * Creates the presenter on first use, then refreshes the whole list, since adding weather
     * shifts every other row down by one.
     */
    public void setWeather(List<CityWeather> weather) {
        this.weather = weather;
        if (weatherPresenter == null) weatherPresenter = new WeatherLoader();
        notifyDataSetChanged();
    }

    /**
     * Stores both without notifying, so the caller must trigger a refresh for the new records to
     * appear.
     */
    public void setRecords(List<Alarm> sleepRecords, e<w<AlarmRecord>> cache) {
        this.sleepRecords = sleepRecords;
        this.recordsCache = cache;
    }

    /**
     * Read in bindAlarm, so a change affects only rows bound afterwards.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    @Override
    public int getItemCount() {
        // With no records only the weather row can appear. The summary is not counted here, so a
        // summary with no records and no weather yields an empty list.
        if (sleepRecords == null || sleepRecords.isEmpty()) {
            return weather == null ? 0 : 1;
        }
        // Example: 3 records with weather and summary gives 5 rows.
        int size = sleepRecords.size();
        if (weather != null) size++;
        if (summary != null) size++;

        return size;
    }

    @Override
    public int getItemViewType(int position) {
        //weather is the first position
        if (position == 0 && weather != null) return  3;
        //if no weather, and summary is the first
        if (position == 0 && weather == null && summary != null) return  1;
        //if weather is first and summary is second
        if (position == 1 && weather != null && summary != null) return  1;

        // Every position not claimed by a header is a sleep-record row.
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own view type, which onCreateViewHolder paired with the
        // holder class, so the casts in the bind methods match.
        int type = holder.getItemViewType();
        if (type == 3) {
            bindWeather(holder, position);
        }  else if (type == 1) {
            bindSummary(holder, position);
        } else {
            bindAlarm(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 3) {
            View view = inflater.inflate(R.layout.view_weather, parent, false);
            holder = new WeatherHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.li_day_summary, parent, false);
            holder = new SummaryHolder(view);
        } else {
            View view = inflater.inflate(R.layout.li_alarm_stats, parent, false);
            holder = new AlarmHolder(view);
        }
        return holder;
    }

    /**
     * Static holder whose four text views are filled by ButterKnife.bind in the constructor.
     */
    public static class SummaryHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txtTitle) public TextView title;
        @Bind(R.id.txtResultDebt) public TextView sleepDebt;
        @Bind(R.id.txtResultAvgSleep) public TextView avgSleep;
        @Bind(R.id.txtResultQuality) public TextView avgQuality;

        public SummaryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Not bound with ButterKnife; WeatherViewHolder wraps the whole item view and handles its
     * children.
     */
    public static class WeatherHolder extends RecyclerView.ViewHolder {

        public WeatherViewHolder weatherView;

        public WeatherHolder(View itemView) {
            super(itemView);
            weatherView = new WeatherViewHolder(itemView);
        }
    }

    /**
     * delete receives both the index into the records list and the adapter position, which differ
     * by the number of header rows.
     */
    public interface SleepRecordListener {
        void share(Alarm item, int position);

        void delete(Alarm item, int position, int holderPosition);
    }

    /**
     * Non-static so its click handlers can read the adapter's listener, sleepRecords and
     * toDataPosition.
     */
    public class AlarmHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txtTitle) public TextView title;
        @Bind(R.id.graph) public SleepStatsView graph;
        @Bind(R.id.txtPhaseAwake) public TextView phaseAwake;
        @Bind(R.id.txtPhaseLite) public TextView phaseLite;
        @Bind(R.id.txtPhaseDeep) public TextView phaseDeep;
        @Bind(R.id.txtInBed) public TextView inBed;
        @Bind(R.id.txtTimeInBed) public TextView timeInBed;
        @Bind(R.id.txtSleepDebt) public TextView sleepDebt;
        @Bind(R.id.txtSleepQuality) public TextView quality;
        @Bind(R.id.btnDelete) public Button deleteBtn;

        public AlarmHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Keep
        @OnClick(R.id.btnShare)
        public void onShareClick(View v) {
            // Taps are ignored while the holder has no adapter position, such as after its item is
            // removed but before the next layout.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                int position = toDataPosition(getAdapterPosition());
                listener.share(sleepRecords.get(position), position);
            }
        }

        @Keep
        @OnClick(R.id.btnDelete)
        public void onDeleteClick(View v) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                int position = toDataPosition(getAdapterPosition());
                // Example: with weather and summary shown, a tap on adapter position 3 passes
                // record index 1 and holder position 3.
                listener.delete(sleepRecords.get(position), position, getAdapterPosition());
            }
        }
    }
}
