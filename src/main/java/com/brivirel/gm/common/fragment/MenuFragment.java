/*
 * Builds a navigation drawer menu as a RecyclerView with one header row followed by rows from a
 * fixed item table, and can hide the remove-ads entry. Because of the header, adapter positions
 * are one more than table indexes, and getMenuItem maps them back, skipping index 6 when
 * remove-ads is hidden. The highlighted adapter position lives in selectedItem and survives
 * recreation through the saved state bundle. Row clicks and external selectItem calls move the
 * activated highlight between visible holders. A debug switch forwards each change to a debug
 * manager and flips itself back if the change is refused.
 */
package com.brivirel.gm.common.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.gm.ad.AdManager;
import com.brivirel.gm.analytics.Analytics;
import com.brivirel.gm.common.activity.MainActivity;
import com.brivirel.gm.common.fragment.core.BaseFragment;
import com.brivirel.gm.common.view.ListDividerDecoration;
import com.brivirel.gm.config.SettingsManager;
import com.brivirel.gm.sleep.impl.DebugManager;

import javax.inject.Inject;

public class MenuFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Order matters: getMenuItem assumes remove-ads sits at index 6, and selectItem treats index
     * plus one as the adapter position. The last argument marks whether choosing the item moves
     * the highlight.
     */
    private final static MenuItem2[] menuItems = {
            new MenuItem2(R.drawable.ic_menu_clock, R.string.menu_clock, R.id.menu_clock, true),
            new MenuItem2(R.drawable.ic_menu_alarms, R.string.menu_alarm_list, R.id.menu_alarm_list, true),
            new MenuItem2(R.drawable.ic_menu_sleep_timer, R.string.menu_sleep_timer, R.id.menu_sleep_timer, true),
            new MenuItem2(R.drawable.ic_menu_stats, R.string.menu_stats, R.id.menu_stats, true),
            new MenuItem2(R.drawable.ic_menu_settings, R.string.menu_settings, R.id.menu_settings, true),
            new MenuItem2(R.drawable.ic_menu_help, R.string.menu_help, R.id.menu_help, true),
            new MenuItem2(R.drawable.ic_menu_remove_ads, R.string.menu_remove_ads, R.id.menu_remove_ads, false),
            new MenuItem2(R.drawable.ic_menu_rate_us, R.string.menu_rate_us, R.id.menu_rate_us, false)
    };

    /**
     * Starts false, so refreshMenuItems only reports a change once both managers say remove-ads is
     * available; getItemCount reads this flag.
     */
    private boolean showRemoveAds;
    /**
     * Holds an adapter position, not a table index; 1 is the first row below the header.
     */
    private int selectedItem = 1; // clock

    @Inject
    SettingsManager settingsManager;
    @Inject
    AdManager adManager;
    @Inject
    DebugManager debugManager;

    @Bind(R.id.list)
    public RecyclerView recyclerView;

    @Bind(R.id.debugBlock)
    View debugBlock;

    @Bind(R.id.debugSwitch)
    CompoundButton debugSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_menu, container, false);
        ButterKnife.bind(this, root);
        debugSwitch.setOnCheckedChangeListener(this);

        // Restores the highlighted row after recreation, defaulting to 1 if the key is absent.
        if (savedInstanceState != null) {
            selectedItem = savedInstanceState.getInt("selected_item", 1);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Add some divider lines
        final ListDividerDecoration dividerDecoration = new ListDividerDecoration(getActivity(),
                R.drawable.menu_divider, 0);
        recyclerView.addItemDecoration(dividerDecoration);

        setupDecoration();
        return root;
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    private void setupDecoration() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before the adapter is set, so a change here only updates showRemoveAds, and the new
        // adapter reads it for its first count.
        refreshMenuItems();

        recyclerView.setAdapter(new MenuAdapter());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated binder.
        ButterKnife.unbind(this);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getLayoutMode() {
        return 0;
    }

    @Override
    public void inject(Object component) {
        getComponent().inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_item", selectedItem);
    }

    private void refreshMenuItems() {
        // Both managers must agree for the remove-ads row to appear.
        final boolean removeAds = adManager.isRemoveAdsAvailable()
                && settingsManager.isRemoveAdsAvailable();

        // Only a real change triggers a full rebind, and only once an adapter is attached.
        if (removeAds != showRemoveAds) {
            showRemoveAds = removeAds;

            final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onStateChanged(boolean powerSaving) {
        // Re-checks remove-ads availability on each state change; the power-saving flag itself is
        // not used.
        refreshMenuItems();
    }

    private class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // Type 0 is the header at position 0 and type 1 is every other row, matching
            // getItemViewType; any other type leaves holder null.
            switch (viewType) {
                case 0:
                    final View headerView = inflater.inflate(R.layout.li_menu_header, parent, false);
                    holder = new HeaderHolder(headerView);
                    break;

                case 1:
                    final View itemView = inflater.inflate(R.layout.li_menu_main, parent, false);
                    holder = new MenuItemHolder(itemView);
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final int itemType = holder.getItemViewType();

            // The header needs no binding, so only type 1 rows are filled in.
            switch (itemType) {
                case 1:
                    final MenuItem2 menuItem = getMenuItem(position);
                    final MenuItemHolder itemHolder = (MenuItemHolder) holder;

                    itemHolder.icon.setImageResource(menuItem.iconRes);
                    itemHolder.title.setText(menuItem.titleRes);

                    itemHolder.itemView.setClickable(true);

                    // Activation is set on every bind, so a recycled holder never keeps the
                    // highlight from an earlier position.
                    if (selectedItem == position) {
                        itemHolder.itemView.setActivated(true);
                    } else {
                        itemHolder.itemView.setActivated(false);
                    }
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            // One header plus the table, less the hidden remove-ads row: 9 rows when shown, 8 when
            // hidden.
            int count = menuItems.length + 1;
            if (!showRemoveAds) count--;
            return count;
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    private class MenuItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public TextView title;

        public MenuItemHolder(View view) {
            super(view);

            icon = (ImageView) view.findViewById(R.id.imgIcon);
            title = (TextView) view.findViewById(R.id.txtTitle);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the holder's current adapter position, so it matches what is on screen after
            // rebinds.
            onItemClick(getAdapterPosition());
        }
    }

    private void onItemClick(int position) {
        MainActivity activity = (MainActivity) getActivity();
        // Tapping the row that is already highlighted only closes the drawer.
        if (selectedItem == position) {
            activity.closeDrawer();
        } else {
            MenuItem2 menuItem = getMenuItem(position);

            // The activity is always asked to handle the id first; the highlight moves only if it
            // returns true and the item is enabled. Remove-ads and rate-us are disabled, so they
            // run their action while the previous screen stays highlighted.
            if (activity.onNavigationItemSelected(menuItem.itemId) && menuItem.enabled) {
                setItemActivated(selectedItem, false); // deactivate previous item
                setItemActivated(position, true); // activate new item

                selectedItem = position; // set selected item
            }
            if(menuItem.itemId == R.id.menu_help){
                Analytics.getInstance().logHelpOpened();
            }
        }
    }

    private void setItemActivated(int position, boolean activated) {
        // Only holders currently laid out are changed; off-screen rows pick up their state in
        // onBindViewHolder when rebound. Negative positions are ignored.
        if (position >= 0) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.setActivated(activated);
            }
        }
    }

    /**
     * Moves the highlight to the row for a navigation id, e.g. menu_stats at table index 3 becomes
     * adapter position 4. An unknown or disabled id only clears the current highlight and leaves
     * selectedItem as it was.
     */
    public void selectItem(int itemId) {
        int position = -1;
        boolean enabled = false;
        for (int i=0; i<menuItems.length; i++) {
            MenuItem2 menuItem = menuItems[i];
            if (menuItem.itemId == itemId) {
                position = i;
                enabled = menuItem.enabled;
                break;
            }
        }
        // Nothing happens when a known id already maps to the selected row.
        if (position == -1 || selectedItem != toAdapterPosition(position)) {
            if (position == -1 || !enabled) {
                setItemActivated(selectedItem, false); // deactivate previous item
            } else {
                setItemActivated(selectedItem, false); // deactivate previous item
                selectedItem = toAdapterPosition(position); // set selected item
                setItemActivated(selectedItem, true); // activate new item
            }
        }
    }

    private int toAdapterPosition(int originalPosition) {
        // Shifts a table index past the header row.
        int position = originalPosition + 1;
        return position;
    }

    /**
     * Subtracts one for the header; when remove-ads is hidden, indexes from 6 on move up by one,
     * so adapter position 7 gives index 7 (rate-us) instead of 6. Position 0 is the header and has
     * no item.
     */
    private MenuItem2 getMenuItem(int position) {
        MenuItem2 menuItem;

        if (showRemoveAds) {
            menuItem = menuItems[position - 1];
        } else {
            int realPosition = position - 1;
            if (realPosition >= 6) realPosition++; // skip Remove Ads
            menuItem = menuItems[realPosition];
        }
        return menuItem;
    }

    /**
     * One menu row: icon and title resources, the navigation id sent to the activity, and whether
     * selecting it moves the highlight.
     */
    private static class MenuItem2 {
        public int iconRes;
        public int titleRes;
        public int itemId;
        public boolean enabled;

        public MenuItem2(int iconRes, int titleRes, int itemId, boolean enabled) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.itemId = itemId;
            this.enabled = enabled;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // If the debug manager refuses, the switch is flipped back with its listener detached, so
        // the revert does not call setDebugEnabled again.
        if (!debugManager.setDebugEnabled(isChecked)) {
            debugSwitch.setOnCheckedChangeListener(null);
            debugSwitch.setChecked(!isChecked);
            debugSwitch.setOnCheckedChangeListener(this);
        }
    }
}
