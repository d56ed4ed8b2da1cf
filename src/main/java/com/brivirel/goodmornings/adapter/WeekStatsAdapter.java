/*
 * Shows one row per week with its averages, a date range and a fixed set of day cells, and reports
 * share and day taps to a WeekListener. setWeeks stores the list and records whether it holds
 * exactly one week. In that case getItemCount adds a second row, and getItemViewType marks
 * position 1 as a placeholder that inflates li_fake and is never bound. Each week row builds its
 * day-cell holders once from the children of its days container, and onBindViewHolder fills or
 * hides those cells on every bind.
 */
package com.brivirel.goodmornings.adapter;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.util.TimeFormatter;
import com.brivirel.goodmornings.model.DayRecord;
import com.brivirel.goodmornings.model.WeekStat;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Adapter for the list of week stats
 */
public class WeekStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of a real week row; VIEW_FAKE is the placeholder row placed after a lone week.
     */
    private static final int VIEW_DATA = 0;
    private static final int VIEW_FAKE = 1;

    private List<WeekStat> weeks;
    private WeekListener listener;
    /**
     * True only when setWeeks received a list of exactly one week.
     */
    private boolean singleWeek;
    private int timeZoneOffset;

    public WeekStatsAdapter(WeekListener listener) {
        this.listener = listener;
        // Device UTC offset in milliseconds captured once; it is added to week and day timestamps
        // before they are formatted.
        timeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    /**
     * Stores the list without notifying the RecyclerView, so the rows update only on the next
     * notify call.
     */
    public void setWeeks(List<WeekStat> weeks) {
        this.weeks = weeks;
        singleWeek = weeks != null && weeks.size() == 1;
    }

    @Override
    public int getItemCount() {
        int size = weeks == null ? 0 : weeks.size();
        // Example: one week yields 2 rows, the week and a placeholder; two or more weeks yield
        // their own count with no placeholder.
        if (singleWeek && size == 1) size++;

        return size;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = VIEW_DATA;
        if (singleWeek && position == 1) viewType = VIEW_FAKE;

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows have no content, so only VIEW_DATA holders are filled. Their position
        // is a valid index into weeks because the placeholder only sits at position 1, after the
        // single week.
        if (holder.getItemViewType() == VIEW_DATA) {
            WeekStatsHolder statsHolder = (WeekStatsHolder) holder;
            WeekStat week = weeks.get(position);
            Context context = statsHolder.itemView.getContext();
            statsHolder.sleepDebt.setText(TimeFormatter.formatDuration(week.getSleepDebt()));
            statsHolder.avgSleep.setText(TimeFormatter.formatDuration(week.getAverageSleep()));
            statsHolder.avgQuality.setText(week.getQuality().getLabel());
            statsHolder.avgQuality.setTextColor(week.getQuality().getColor(context));

            long start = week.getStartTime() + timeZoneOffset;
            // The end is six days after the start, so the range covers seven days inclusive; for
            // example, a start on the 1st formats as the 1st to the 7th.
            long end = start + 6 * DateUtils.DAY_IN_MILLIS;

            statsHolder.weekDate.setText(DateUtils.formatDateRange(context, start, end,
                    DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_YEAR));

            List<DayRecord> list = week.getDays();
            // Loops over the cells the layout provides, not over the days. Cells beyond the list
            // are hidden, and days beyond the cell count are not shown.
            for (int id = 0; id < statsHolder.days.size(); id++) {
                DayViewHolder dayHolder = statsHolder.days.get(id);
                if (id < list.size()) {
                    dayHolder.root.setVisibility(View.VISIBLE);
                    DayRecord day = list.get(id);
                    // Stored so the cell's click handler reports the day currently bound to it.
                    dayHolder.day = day;
                    dayHolder.dayOfWeek.setText(day.getDayOfWeek());
                    dayHolder.duration.setText(TimeFormatter.formatDuration(day.getDuration()));
                    dayHolder.dayOfMonth.setText(DateUtils.formatDateTime(context,
                            day.getDate() + timeZoneOffset, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR));
                    dayHolder.quality.setText(day.getQuality().getLabel());
                    dayHolder.quality.setTextColor(day.getQuality().getColor(context));
                    int count = day.getRecords().size();
                    // The count line appears only when the day has two or more records; for 0 or 1
                    // it is hidden.
                    if (count > 1) {
                        dayHolder.recordsCount.setVisibility(View.VISIBLE);
                        dayHolder.recordsCount.setText(context.getResources()
                                .getQuantityString(R.plurals.records_count, count, count));
                    } else {
                        dayHolder.recordsCount.setVisibility(View.GONE);
                    }
                } else {
                    dayHolder.root.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_DATA) {
            View view = inflater.inflate(R.layout.li_week_stats, parent, false);
            holder = new WeekStatsHolder(view);
        } else {
            View view = inflater.inflate(R.layout.li_fake, parent, false);
            holder = new FakeViewHolder(view);
        }

        return holder;
    }

    public interface WeekListener {
        void onWeekShare(WeekStat week, int position);
        void onDayClicked(DayRecord day);
    }

    public class WeekStatsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txtWeekDate) public TextView weekDate;
        @Bind(R.id.txtResultDebt) public TextView sleepDebt;
        @Bind(R.id.txtResultAvgSleep) public TextView avgSleep;
        @Bind(R.id.txtResultQuality) public TextView avgQuality;
        /**
         * Filled in the constructor with one holder per child of R.id.days; the 7 is only the
         * initial capacity.
         */
        public List<DayViewHolder> days = new ArrayList<>(7);

        public WeekStatsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Every child of the days container is treated as a day cell and bound with the same
            // ids.
            ViewGroup daysContainer = (ViewGroup) itemView.findViewById(R.id.days);
            int count = daysContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View day = daysContainer.getChildAt(i);
                DayViewHolder dayHolder = new DayViewHolder(day);
                days.add(dayHolder);
            }
        }

        @Keep
        @OnClick(R.id.btnShare)
        public void onShareClick(View v) {
            // Taps are dropped when the holder has no adapter position, so weeks.get is called
            // only with the index of a bound row.
            if (listener != null) {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                listener.onWeekShare(weeks.get(position), position);
            }
        }
    }

    /**
     * Not a RecyclerView holder but a plain helper that binds one day cell's views and acts as
     * that cell's click listener.
     */
    public class DayViewHolder implements View.OnClickListener {
        @Bind(R.id.txtDayOfWeek) public TextView dayOfWeek;
        @Bind(R.id.txtDayOfMonth) public TextView dayOfMonth;
        @Bind(R.id.txtSleepDuration) public TextView duration;
        @Bind(R.id.txtSleepQuality) public TextView quality;
        @Bind(R.id.txtRecordsCount) public TextView recordsCount;
        public DayRecord day;
        public View root;

        public DayViewHolder(View root) {
            this.root = root;
            // The whole cell is clickable. day stays null until the enclosing week row is first
            // bound, so a tap before then passes null to onDayClicked.
            root.setOnClickListener(this);
            ButterKnife.bind(this, root);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onDayClicked(day);
            }
        }
    }

    /**
     * Holds the li_fake view with no fields, and onBindViewHolder skips it.
     */
    private static class FakeViewHolder extends RecyclerView.ViewHolder {

        public FakeViewHolder(View itemView) {
            super(itemView);
        }
    }

}
