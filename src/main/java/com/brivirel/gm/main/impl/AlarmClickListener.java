/*
 * Routes a click to AlarmsAdapter's static onItemClick, passing the view holder and adapter
 * captured at construction along with the clicked view, so one static handler serves every
 * listener instance.
 */
package com.brivirel.gm.main.impl;

import android.view.View;

public final class AlarmClickListener implements View.OnClickListener {
    public final AlarmsAdapter.AlarmViewHolder alarmViewHolder;
    public final AlarmsAdapter alarmsAdapter;

    public AlarmClickListener(final AlarmsAdapter.AlarmViewHolder alarmViewHolder, final AlarmsAdapter alarmsAdapter) {
        this.alarmViewHolder = alarmViewHolder;
        this.alarmsAdapter = alarmsAdapter;
    }

    @Override
    public final void onClick(final View view) {
        AlarmsAdapter.onItemClick(this.alarmViewHolder, this.alarmsAdapter, view);
    }
}
