/*
 * Builds the navigation drawer list: a header row, fixed menu entries, an optional remove-ads
 * entry and an optional recent-alarms row with up to five distinct alarm times. Row clicks go
 * through selectItem to MainActivity, which decides whether a choice is accepted; the highlighted
 * row is kept in selectedItem and saved with the instance state. getMenuItem turns adapter
 * positions into entries for MenuAdapter's counting, typing and binding, so adsRemoved and
 * alarmTimes must agree with getItemCount. The recent times are rebuilt in a() from alarmResults,
 * which onResume obtains.
 */
package com.brivirel.goodmornings.fragment.menu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.activity.MainActivity;
import com.brivirel.goodmornings.analytics.EventTracker;
import com.brivirel.goodmornings.config.FlavorTracker;
import com.brivirel.goodmornings.fragment.base.BaseFragment;
import com.brivirel.goodmornings.model.Alarm;
import com.brivirel.goodmornings.util.TimeFormatter;
import com.brivirel.goodmornings.view.DividerDecoration;

import io.realm.ac;
import io.realm.o;
import io.realm.w;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class MenuFragment extends BaseFragment implements o<w<Alarm>> {

	/**
	 * Order matters: getMenuItem indexes this array straight from adapter positions and skips
	 * index 3 when adsRemoved is false. The recent entry must stay last, because it is the row
	 * dropped from the count when there are no alarm times.
	 */
	private static final MenuItem2[] menuItems = new MenuItem2[] {
			new MenuItem2(R.drawable.ic_menu_set_alarm, R.string.menu_set_alarm, R.id.menu_set_alarm, true),
			new MenuItem2(R.drawable.ic_menu_stats, R.string.menu_stats, R.id.menu_stats, true),
			new MenuItem2(R.drawable.ic_menu_settings, R.string.menu_settings, R.id.menu_settings, true),
			new MenuItem2(R.drawable.ic_menu_remove_ads, R.string.menu_remove_ads, R.id.menu_remove_ads, false),
			new MenuItem2(R.drawable.ic_menu_recent, R.string.menu_recent, R.id.menu_recent, false) };

	@Bind(R.id.list)
	public RecyclerView mRecyclerView;

	/**
	 * Up to five distinct alarm times in epoch millis, in the order alarmResults was iterated;
	 * filled only by a().
	 */
	private List<Long> alarmTimes = new ArrayList<>(5);
	/**
	 * Formatted labels cached by index into alarmTimes; a() clears both together so labels from an
	 * earlier list are not reused.
	 */
	private SparseArray<String> timeTexts = new SparseArray<>(5);

	/**
	 * When false, the list has one row fewer and getMenuItem skips the remove-ads entry; it is set
	 * only in refreshAdsState.
	 */
	private boolean adsRemoved;

	/**
	 * Created on the first onResume and kept afterwards; the fragment passes itself to its a() on
	 * each resume and to its b() on each pause.
	 */
	private w<Alarm> alarmResults;

	// adapter position of the selected menu item
	private int selectedItem = 1;

	/**
	 * Handles a tap on a MainHolder row. Tapping the row that is already highlighted only closes
	 * the drawer. Otherwise MainActivity.selectPendingMenu decides; the highlight moves only when
	 * it returns true and the entry is selectable, so remove-ads leaves the earlier row
	 * highlighted.
	 */
	private void selectItem(int position) {
		MainActivity activity = (MainActivity) getActivity();
		if (selectedItem == position) {
			activity.closeDrawer();
			return;
		}

		MenuItem2 menuItem2 = getMenuItem(position);
		if (activity.selectPendingMenu(menuItem2.menuId)) {
			if (menuItem2.selectable) {
				setItemActivated(selectedItem, false);
				setItemActivated(position, true);
				selectedItem = position;
			}
		}

		// Logged whether or not the activity accepted the selection, since this check sits outside
		// the selectPendingMenu branch.
		if (menuItem2.menuId == R.id.menu_help) {
			EventTracker.logEvent("Help Viewed");
		}
	}

	/**
	 * Only touches rows that are currently laid out; an off-screen row gives a null holder and is
	 * skipped, and onBindViewHolder restores its state from selectedItem when it is bound again.
	 * Negative positions are ignored.
	 */
	private void setItemActivated(int position, boolean activated) {
		if (position >= 0) {
			RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
			if (holder != null) {
				holder.itemView.setActivated(activated);
			}
		}
	}

	/**
	 * Receives a time slot's tag, which equals its index in alarmTimes. After handing the time to
	 * MainActivity, it moves the highlight to position 1, the set-alarm entry in both ad modes,
	 * because getMenuItem(1) returns menuItems[0].
	 */
	private void openRecentAlarm(int timeIndex) {
		long time = alarmTimes.get(timeIndex);

		((MainActivity) getActivity()).updateAlarmTime(time);

		setItemActivated(selectedItem, false);
		setItemActivated(1, true);
		selectedItem = 1;
	}

	/**
	 * Position 0 is the header. With adsRemoved false, positions 1, 2 and 3 map to indexes 0, 1
	 * and 2, and position 4 maps to 4, so index 3 (remove ads) is skipped. With it true, position
	 * p maps to p - 1.
	 */
	private MenuItem2 getMenuItem(int position) {
		if (adsRemoved) {
			return menuItems[position - 1];
		} else {
			// the "remove ads" item is skipped
			int i = position > 3 ? position : position - 1;
			return menuItems[i];
		}
	}

	/**
	 * Sets adsRemoved to isReady() && isAdsEnabled() and redraws the list only when the value
	 * changed. The null check matters because onViewCreated calls this before the adapter is set.
	 */
	private void refreshAdsState() {
		boolean showAds = isReady() && FlavorTracker.getInstance().isAdsEnabled();
		if (showAds != adsRemoved) {
			adsRemoved = showAds;
			RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Rebuilds the recent times from alarmResults. Each alarm's getTime() plus getOffset() is
	 * reduced by TimeFormatter.toMinuteOfDay, turned back into millis and placed on today's date,
	 * so alarms with the same clock time collapse into one entry.
	 */
	@Override
	public void a(w<Alarm> alarms) {
		alarmTimes.clear();
		timeTexts.clear();

		if (alarmResults != null) {
			Set<Long> times = new LinkedHashSet<>();
			long currentTime = System.currentTimeMillis();
			// Epoch millis of the latest local midnight: (now + zone offset) mod one day is the
			// local time of day, which is then subtracted from now. Example: at 07:30 local time,
			// 7.5 hours are subtracted.
			long nextDayStartTime = currentTime - ((currentTime + TimeZone.getDefault().getOffset(currentTime)) % DateUtils.DAY_IN_MILLIS);
			for (Alarm alarm : alarmResults) {
				long alarmTime = TimeFormatter.toMinuteOfDay(alarm.getTime() + alarm.getOffset());
				times.add(TimeFormatter.minutesToMillis(alarmTime) + nextDayStartTime);
				// The set ignores duplicates, so its size grows only on a new time; stopping at
				// five matches the five slots that onBindViewHolder fills.
				if (times.size() == 5) {
					break;
				}
			}
			alarmTimes.addAll(times);
		}
		// Relies on the adapter set in onViewCreated.
		mRecyclerView.getAdapter().notifyDataSetChanged();
	}

	/**
	 * Moves the highlight back to position 1, the set-alarm entry; does nothing if it is already
	 * there.
	 */
	public void resetSelection() {
		if (selectedItem != 1) {
			setItemActivated(selectedItem, false);
			selectedItem = 1;
			setItemActivated(selectedItem, true);
		}
	}

	@Override
	public void onShown() {
		super.onShown();
		// Re-reads the ads state each time the fragment is shown, so a change in the flavor flag
		// is reflected in the row count.
		refreshAdsState();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu, container, false);
		ButterKnife.bind(this, view);

		if (savedInstanceState != null) {
			// Restores the position saved in onSaveInstanceState, defaulting to 1.
			selectedItem = savedInstanceState.getInt("selected_item", 1);
		}

		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		DividerDecoration decoration = new DividerDecoration(getActivity(), R.drawable.menu_divider, 0);
		mRecyclerView.addItemDecoration(decoration);
		attachRecyclerView(mRecyclerView);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Null only until the first onResume has run.
		if (alarmResults != null) {
			alarmResults.b(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Built once and then reused across resumes.
		if (alarmResults == null) {
			alarmResults = getRealm().b(Alarm.class).b("id", ac.DESCENDING);
		}
		alarmResults.a(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("selected_item", selectedItem);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs before setAdapter, so getItemCount sees the current flag as soon as the adapter is
		// attached.
		refreshAdsState();
		mRecyclerView.setAdapter(new MenuAdapter());
	}

	private static class HeaderHolder extends RecyclerView.ViewHolder {

		public HeaderHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * Row for a plain menu entry; a click passes its current adapter position to selectItem.
	 */
	private class MainHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public ImageView iconView;
		public TextView titleView;

		public MainHolder(View itemView) {
			super(itemView);

			iconView = (ImageView) itemView.findViewById(R.id.imgIcon);
			titleView = (TextView) itemView.findViewById(R.id.txtTitle);

			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			selectItem(getAdapterPosition());
		}
	}

	/**
	 * Row holding the recent alarm times. Each child of the times group becomes a TimeHolder
	 * tagged with its child index, and a click passes that index to openRecentAlarm, which reads
	 * alarmTimes at it.
	 */
	private class RecentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public ImageView iconView;
		public TextView titleView;
		public View emptyView;
		public ViewGroup timesGroup;
		public List<TimeHolder> timeSlots = new ArrayList<>(5);

		public RecentHolder(View itemView) {
			super(itemView);

			iconView = (ImageView) itemView.findViewById(R.id.imgIcon);
			titleView = (TextView) itemView.findViewById(R.id.txtTitle);
			emptyView = itemView.findViewById(R.id.empty);

			timesGroup = (ViewGroup) itemView.findViewById(R.id.times);
			int count = timesGroup.getChildCount();
			for (int i = 0; i < count; i++) {
				View timeContainer = timesGroup.getChildAt(i);
				timeContainer.setOnClickListener(this);
				timeContainer.setTag(i);
				timeSlots.add(new TimeHolder(timeContainer));
			}
		}

		@Override
		public void onClick(View view) {
			openRecentAlarm((Integer) view.getTag());
		}
	}

	private class TimeHolder {
		public View timeContainer;
		public TextView timeText;

		public TimeHolder(View timeContainer) {
			this.timeContainer = timeContainer;
			timeText = (TextView) timeContainer.findViewById(R.id.txtTime);
		}
	}

	/**
	 * View types: 0 for the header at position 0, 2 for the recent entry and 1 for every other
	 * entry; onCreateViewHolder returns null for any other type.
	 */
	private class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

			RecyclerView.ViewHolder holder = null;
			switch (viewType) {
			case 0: {
				View view = layoutInflater.inflate(R.layout.li_menu_header, parent, false);
				holder = new HeaderHolder(view);
				break;
			}
			case 1: {
				View view = layoutInflater.inflate(R.layout.li_menu_main, parent, false);
				holder = new MainHolder(view);
				break;
			}
			case 2: {
				View view = layoutInflater.inflate(R.layout.li_menu_recent, parent, false);
				holder = new RecentHolder(view);
				break;
			}
			}
			return holder;
		}

		@Override
		public int getItemCount() {
			// Example: five entries plus the header give 6; with adsRemoved false and no alarm
			// times it drops to 4 (header, set alarm, stats, settings).
			int count = menuItems.length + 1;
			if (!adsRemoved) {
				count--;
			}
			if (alarmTimes == null || alarmTimes.isEmpty()) {
				count--;
			}
			return count;
		}

		@Override
		public int getItemViewType(int position) {
			if (position == 0) {
				return 0;
			}
			MenuItem2 menuItem2 = getMenuItem(position);
			return menuItem2.menuId == R.id.menu_recent ? 2 : 1;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Activation is set on every bind from selectedItem, because a recycled view keeps the
			// state of the row it showed before.
			if (holder.getItemViewType() == 1) {
				MenuItem2 menuItem2 = getMenuItem(position);
				MainHolder mainHolder = (MainHolder) holder;
				mainHolder.iconView.setImageResource(menuItem2.iconRes);
				mainHolder.titleView.setText(menuItem2.titleRes);
				mainHolder.itemView.setClickable(true);
				if (selectedItem == position) {
					mainHolder.itemView.setActivated(true);
				} else {
					mainHolder.itemView.setActivated(false);
				}
			} else if (holder.getItemViewType() == 2) {
				MenuItem2 menuItem2 = getMenuItem(position);
				RecentHolder recentHolder = (RecentHolder) holder;
				recentHolder.iconView.setImageResource(menuItem2.iconRes);
				recentHolder.titleView.setText(menuItem2.titleRes);

				if (alarmTimes == null || alarmTimes.isEmpty()) {
					recentHolder.emptyView.setVisibility(View.VISIBLE);
					recentHolder.timesGroup.setVisibility(View.GONE);
				} else {
					recentHolder.emptyView.setVisibility(View.GONE);
					recentHolder.timesGroup.setVisibility(View.VISIBLE);
					// Expects the times group to have at least five children, since slot indexes 0
					// to 4 are all fetched; slots at or past alarmTimes.size() are hidden.
					for (int i = 0; i < 5; i++) {
						TimeHolder timeHolder = recentHolder.timeSlots.get(i);
						if (i < alarmTimes.size()) {
							timeHolder.timeContainer.setVisibility(View.VISIBLE);
							timeHolder.timeText.setText(getTimeText(i));
						} else {
							timeHolder.timeContainer.setVisibility(View.GONE);
						}
					}
				}
			}
		}

		/**
		 * Formats alarmTimes at index on first use and keeps the text in timeTexts until a()
		 * clears both.
		 */
		private String getTimeText(int index) {

			String timeText = MenuFragment.this.timeTexts.get(index);
			if (timeText == null) {
				long alarmTime = MenuFragment.this.alarmTimes.get(index);
				timeText = TimeFormatter.formatTime(alarmTime);
				MenuFragment.this.timeTexts.put(index, timeText);
			}

			return timeText;
		}
	}

	/**
	 * One drawer entry: icon and title resources, the id passed to MainActivity, and whether
	 * choosing it moves the highlight.
	 */
	private static class MenuItem2 {
		public int iconRes;
		public int titleRes;
		public int menuId;
		public boolean selectable;

		public MenuItem2(int iconRes, int titleRes, int menuId, boolean selectable) {
			this.iconRes = iconRes;
			this.titleRes = titleRes;
			this.menuId = menuId;
			this.selectable = selectable;
		}
	}
}
