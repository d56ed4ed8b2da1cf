/*
 * Fills a TrackViewHolder from one playlist row through ButterKnife. It sets the track name and
 * artist text views and the reorder view, and routes a debounced delete button to onDeleteClick.
 * Any missing id fails with the quoted description. The delete button is not kept in a field, so
 * unbind nulls only trackName, artist and reorderView.
 */
package com.brivirel.gm.sleeptimer.impl.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivirel.alarmclock.smart.R;

public class PlaylistFragment$TrackViewHolder$$ViewBinder<T extends PlaylistFragment.TrackViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTrackName, "field 'trackName'");
    target.trackName = finder.castView(view, R.id.txtTrackName, "field 'trackName'");
    view = finder.findRequiredView(source, R.id.txtArtist, "field 'artist'");
    target.artist = finder.castView(view, R.id.txtArtist, "field 'artist'");
    view = finder.findRequiredView(source, R.id.reorder, "field 'reorderView'");
    target.reorderView = view;
    view = finder.findRequiredView(source, R.id.btnDelete, "method 'onDeleteClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.trackName = null;
    target.artist = null;
    target.reorderView = null;
  }
}
