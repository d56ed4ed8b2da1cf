/*
 * Wires the three view fields of an HourViewHolder to views in a layout and clears them again.
 * bind looks up each id as a required view and casts it to the field's type, and unbind nulls the
 * same fields.
 */
package com.brivirel.gm.weather.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class HourViewHolder$$ViewBinder<T extends HourViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.stateIcon = finder.castView(finder.findRequiredView(source, R.id.imgState, "field 'stateIcon'"), R.id.imgState, "field 'stateIcon'");
        target.time = finder.castView(finder.findRequiredView(source, R.id.txtTime, "field 'time'"), R.id.txtTime, "field 'time'");
        target.temp = finder.castView(finder.findRequiredView(source, R.id.txtTemp, "field 'temp'"), R.id.txtTemp, "field 'temp'");
    }

    /**
     * Resets exactly the fields bind set, so the holder keeps no view references afterwards.
     */
    @Override public void unbind(T target) {
        target.stateIcon = null;
        target.time = null;
        target.temp = null;
    }
}
