/*
 * Screen for choosing the reminder time and the weekdays it repeats on. The time is kept in
 * AppSettings as minutes since midnight, shown in 12- or 24-hour form, and changed through a
 * TimePickerDialogFragment whose result comes back through onTimeSet. Days are listed from the
 * locale's first day of the week, and toWeekdayIndex and fromWeekdayIndex convert between list
 * positions and Calendar weekday numbers using firstDayOffset, which onCreateView sets before
 * loading saved days. onStop saves the selected days and calls ReminderService.schedule.
 */
package com.brivirel.goodmornings.fragment.settings;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.activity.MainActivity;
import com.brivirel.goodmornings.analytics.screen.ReminderHelper;
import com.brivirel.goodmornings.app.App;
import com.brivirel.goodmornings.fragment.dialog.TimePickerDialogFragment;
import com.brivirel.goodmornings.fragment.sound.SoundFragment;
import com.brivirel.goodmornings.service.ReminderService;
import com.brivirel.goodmornings.util.TimeFormatter;
import com.brivirel.goodmornings.util.prefs.AppSettings;
import com.brivirel.goodmornings.view.list.BaseViewHolder;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class ReminderPickerFragment extends SoundFragment implements TimePickerDialogFragment.TimeSetListener {

	@Bind(R.id.txtHour)
	public TextView mHourView;
	@Bind(R.id.txtMinute)
	public TextView mMinuteView;
	@Bind(R.id.txtAmPm)
	public TextView mAmPmView;

	/**
	 * Calendar.getFirstDayOfWeek() minus 1: 0 when weeks start on Sunday, 1 when they start on
	 * Monday.
	 */
	private int firstDayOffset;

	/**
	 * In 12-hour mode, hours 12 to 23 go through TimeFormatter.to12Hour and get the PM label;
	 * lower hours keep their value and get AM.
	 */
	private void showTime(int hour, int minute) {
		if (!DateFormat.is24HourFormat(App.getInstance())) {
			mAmPmView.setVisibility(View.VISIBLE);
			if (hour > 11) {
				hour = TimeFormatter.to12Hour(hour);
				mAmPmView.setText(R.string.pm);
			} else {
				mAmPmView.setText(R.string.am);
			}
		} else {
			mAmPmView.setVisibility(View.GONE);
		}

		mHourView.setText(TimeFormatter.twoDigits(hour));
		mMinuteView.setText(TimeFormatter.twoDigits(minute));
	}

	// location in list: 0-6, 0 - first day of week, 6 - last day of week
	private int toWeekdayIndex(int listIndex) {
		// Example with weeks starting on Monday (offset 1): list position 0 gives 2
		// (Calendar.MONDAY), and position 6 gives 8, which wraps to 1 (Calendar.SUNDAY).
		listIndex += firstDayOffset + 1;
		return listIndex > 7 ? listIndex - 7 : listIndex;
	}

	/**
	 * Inverse of toWeekdayIndex: with offset 1, weekday 1 (Sunday) gives -1, which wraps to list
	 * position 6.
	 */
	private int fromWeekdayIndex(int weekdayIndex) {
		weekdayIndex -= firstDayOffset + 1;
		return weekdayIndex < 0 ? weekdayIndex + 7 : weekdayIndex;
	}

	private void showSavedTime() {
		int timeValue = AppSettings.getReminderTime();
		showTime(timeValue / 60, timeValue % 60);
	}

	/**
	 * Writes a seven-element array indexed by Calendar weekday minus 1, so index 0 is Sunday
	 * whatever the locale. Nothing is written when getSelectedPositions returns null.
	 */
	private void saveDays() {
		List<Integer> days = getSelectedPositions();
		if (days != null) {
			boolean[] savedDays = new boolean[7];
			for (Integer day : days) {
				savedDays[toWeekdayIndex(day) - 1] = true;
			}
			AppSettings.setReminderDays(savedDays);
		}
	}

	/**
	 * Reads that array back and turns each set index into a list position, so firstDayOffset must
	 * already be set.
	 */
	private List<Integer> loadDays() {
		List<Integer> days = new LinkedList<>();
		boolean[] savedDays = AppSettings.getReminderDays();
		for (int i = 0; i < savedDays.length; i++) {
			if (savedDays[i]) {
				days.add(fromWeekdayIndex(i + 1));
			}
		}
		return days;
	}

	@Override
	public void onTimeSet(int hourOfDay, int minute) {
		// Minutes since midnight: 7:30 gives 450, which showSavedTime splits back into 7 and 30
		// with / 60 and % 60.
		int time = hourOfDay * 60 + minute;
		AppSettings.setReminderTime(time);
		showTime(hourOfDay, minute);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_reminder_picker;
	}

	@Override
	public int getTitleRes() {
		return R.string.title_settings_reminders;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		MainActivity.setBackEnabled(getActivity(), true);
		MainActivity.setDrawerEnabled(getActivity(), false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		getRecyclerView().setNestedScrollingEnabled(false);
		ButterKnife.bind(this, view);

		showSavedTime();

		// Must be set before setSelectedPositions(loadDays()) and before the adapter binds, since
		// both convert through firstDayOffset.
		firstDayOffset = Calendar.getInstance().getFirstDayOfWeek() - 1;
		setListAdapter(new DayAdapter(), false);
		setSelectedPositions(loadDays());

		ReminderHelper.onOpen();

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ReminderHelper.onClose(getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();

		// Saves the days before scheduling, so ReminderService.schedule runs after both the days
		// and the time from onTimeSet are stored.
		saveDays();
		ReminderService.schedule();
	}

	@Keep
	@OnClick(R.id.time)
	public void onTimeClick(View view) {
		// Opens the picker with the stored minutes under the key time, with this fragment as
		// target and request code 1.
		TimePickerDialogFragment fragment = new TimePickerDialogFragment();
		fragment.setTargetFragment(this, 1);

		Bundle arguments = new Bundle();
		int time = AppSettings.getReminderTime();
		arguments.putInt("time", time);
		fragment.setArguments(arguments);
		fragment.show(getFragmentManager(), "time dialog");
	}

	private class DayAdapter extends RecyclerView.Adapter<DayHolder> {

		@Override
		public int getItemCount() {
			return 7;
		}

		@Override
		public void onBindViewHolder(DayHolder holder, int position) {
			int textRes;
			// Maps the list position to a Calendar weekday constant; the default branch covers 7,
			// Saturday.
			switch (toWeekdayIndex(position)) {
			case Calendar.SUNDAY:
				textRes = R.string.sunday;
				break;
			case Calendar.MONDAY:
				textRes = R.string.monday;
				break;
			case Calendar.TUESDAY:
				textRes = R.string.tuesday;
				break;
			case Calendar.WEDNESDAY:
				textRes = R.string.wednesday;
				break;
			case Calendar.THURSDAY:
				textRes = R.string.thursday;
				break;
			case Calendar.FRIDAY:
				textRes = R.string.friday;
				break;
			default:
				textRes = R.string.saturday;
				break;
			}
			holder.dayLabel.setText(textRes);
		}

		@Override
		public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
			View view = layoutInflater.inflate(R.layout.li_day_selection, parent, false);
			return new DayHolder(view);
		}
	}

	private static class DayHolder extends BaseViewHolder {
		CheckBox checkBox;
		TextView dayLabel;

		public DayHolder(View itemView) {
			super(itemView);

			checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
			dayLabel = (TextView) itemView.findViewById(R.id.text);
		}

		@Override
		public void setChecked(boolean selectMode) {
			checkBox.setChecked(selectMode);
		}
	}
}
