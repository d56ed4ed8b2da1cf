/*
 * Connects PlayerViewHelper's thirteen view fields to views found by id in the given source: track
 * and artist text, cover, remaining-time text and its block, volume bar, five playback buttons and
 * two volume icons. Each lookup is required, and every view except the block is cast to the
 * field's declared type. A missing id or a mismatched view type therefore fails at bind time.
 */
package com.brivirel.gm.sleeptimer.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;

public class PlayerViewHelper$$ViewBinder<T extends PlayerViewHelper> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in this order, so a failure partway through leaves the earlier ones already
   * set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTrackName, "field 'trackName'");
    target.trackName = finder.castView(view, R.id.txtTrackName, "field 'trackName'");
    view = finder.findRequiredView(source, R.id.txtArtistName, "field 'artistName'");
    target.artistName = finder.castView(view, R.id.txtArtistName, "field 'artistName'");
    view = finder.findRequiredView(source, R.id.imgTrackCover, "field 'cover'");
    target.cover = finder.castView(view, R.id.imgTrackCover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.txtLeftToPlay, "field 'leftToPlayView'");
    target.leftToPlayView = finder.castView(view, R.id.txtLeftToPlay, "field 'leftToPlayView'");
    view = finder.findRequiredView(source, R.id.leftToPlayBlock, "field 'leftToPlayBlock'");
    // Assigned directly because the field is a plain View and needs no cast.
    target.leftToPlayBlock = view;
    view = finder.findRequiredView(source, R.id.sbVolume, "field 'volumeBar'");
    target.volumeBar = finder.castView(view, R.id.sbVolume, "field 'volumeBar'");
    view = finder.findRequiredView(source, R.id.btnShuffle, "field 'shuffleBtn'");
    target.shuffleBtn = finder.castView(view, R.id.btnShuffle, "field 'shuffleBtn'");
    view = finder.findRequiredView(source, R.id.btnPlayPause, "field 'playPauseBtn'");
    target.playPauseBtn = finder.castView(view, R.id.btnPlayPause, "field 'playPauseBtn'");
    view = finder.findRequiredView(source, R.id.btnReplay, "field 'replayBtn'");
    target.replayBtn = finder.castView(view, R.id.btnReplay, "field 'replayBtn'");
    view = finder.findRequiredView(source, R.id.btnPrev, "field 'prevBtn'");
    target.prevBtn = finder.castView(view, R.id.btnPrev, "field 'prevBtn'");
    view = finder.findRequiredView(source, R.id.btnNext, "field 'nextBtn'");
    target.nextBtn = finder.castView(view, R.id.btnNext, "field 'nextBtn'");
    view = finder.findRequiredView(source, R.id.volumeMin, "field 'volumeMinView'");
    target.volumeMinView = finder.castView(view, R.id.volumeMin, "field 'volumeMinView'");
    view = finder.findRequiredView(source, R.id.volumeMax, "field 'volumeMaxView'");
    target.volumeMaxView = finder.castView(view, R.id.volumeMax, "field 'volumeMaxView'");
  }

  /**
   * Nulls every field that bind set. After this, helper methods that touch views must not run
   * until bindView is called again.
   */
  @Override public void unbind(T target) {
    target.trackName = null;
    target.artistName = null;
    target.cover = null;
    target.leftToPlayView = null;
    target.leftToPlayBlock = null;
    target.volumeBar = null;
    target.shuffleBtn = null;
    target.playPauseBtn = null;
    target.replayBtn = null;
    target.prevBtn = null;
    target.nextBtn = null;
    target.volumeMinView = null;
    target.volumeMaxView = null;
  }
}
