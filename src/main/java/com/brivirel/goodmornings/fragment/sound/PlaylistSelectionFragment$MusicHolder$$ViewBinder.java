/*
 * Fills a MusicHolder's three view fields from its row layout: the track title, the artist and the
 * checkable button. bind finds each required view, casts it to its field's type and assigns it.
 * unbind nulls all three, so the holder no longer references the row's views.
 */
package com.brivirel.goodmornings.fragment.sound;

import android.view.View;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class PlaylistSelectionFragment$MusicHolder$$ViewBinder<T extends PlaylistSelectionFragment.MusicHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTrack, "field 'title'");
    target.title = finder.castView(view, R.id.txtTrack, "field 'title'");
    view = finder.findRequiredView(source, R.id.txtArtist, "field 'artist'");
    target.artist = finder.castView(view, R.id.txtArtist, "field 'artist'");
    view = finder.findRequiredView(source, com.google.android.gms.R.id.button, "field 'button'");
    target.button = finder.castView(view, com.google.android.gms.R.id.button, "field 'button'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.artist = null;
    target.button = null;
  }
}
