/*
 * Holds the state icon and the time and temp text views of one hourly row, which ButterKnife fills
 * from the given view.
 */
package com.brivirel.gm.weather.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class HourViewHolder {

    @Bind(R.id.imgState) public ImageView stateIcon;
    @Bind(R.id.txtTime) public TextView time;
    @Bind(R.id.txtTemp) public TextView temp;

    /**
     * A layout without one of the three ids fails here, because each view is looked up as
     * required.
     */
    public HourViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
