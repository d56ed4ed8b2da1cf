/*
 * Fills a MusicHolder's title, artist and check button from one list-row view through ButterKnife,
 * and fails with the quoted field description if any id is missing from the row. unbind sets the
 * three fields back to null.
 */
package com.brivirel.gm.sleeptimer.impl.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class DeviceMusicFragment$MusicHolder$$ViewBinder<T extends DeviceMusicFragment.MusicHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTrack, "field 'title'");
    target.title = finder.castView(view, R.id.txtTrack, "field 'title'");
    view = finder.findRequiredView(source, R.id.txtArtist, "field 'artist'");
    target.artist = finder.castView(view, R.id.txtArtist, "field 'artist'");
    // The check button's id comes from the Google Play services R class, not the app's own R, so
    // the row layout has to use that same id.
    view = finder.findRequiredView(source, com.google.android.gms.R.id.button, "field 'button'");
    target.button = finder.castView(view, com.google.android.gms.R.id.button, "field 'button'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.artist = null;
    target.button = null;
  }
}
