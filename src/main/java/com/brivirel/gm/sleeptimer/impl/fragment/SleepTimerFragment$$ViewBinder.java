/*
 * Wires SleepTimerFragment's layout to its fields and click handlers. It looks up each required
 * view, casts the typed ones into the target's fields, and attaches debouncing click listeners
 * that call the fragment's handler methods. The duration and music buttons are both stored and
 * clickable. The play/pause, replay, next, previous and shuffle buttons are only given listeners
 * and are not stored. unbind nulls the stored fields only; the listeners stay on the views and are
 * discarded with the layout.
 */
package com.brivirel.gm.sleeptimer.impl.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivirel.alarmclock.smart.R;

public class SleepTimerFragment$$ViewBinder<T extends SleepTimerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This id comes from a library's R class rather than the app's, so the layout must carry that
    // exact id or this required lookup fails.
    view = finder.findRequiredView(source, com.vungle.publisher.R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, com.vungle.publisher.R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.txtTimeCounter, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.txtTimeCounter, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.restTimeBlock, "field 'timeBlock'");
    target.timeBlock = finder.castView(view, R.id.restTimeBlock, "field 'timeBlock'");
    view = finder.findRequiredView(source, R.id.txtDurationDesc, "field 'durationDesc'");
    target.durationDesc = finder.castView(view, R.id.txtDurationDesc, "field 'durationDesc'");
    view = finder.findRequiredView(source, R.id.btnDuration, "field 'durationBtn' and method 'onDurationClick'");
    // Stored as a plain View without a cast because the fragment only toggles its enabled state.
    target.durationBtn = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after one already handled,
    // so a fast double tap calls onDurationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDurationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnMusic, "field 'musicBtn' and method 'onMusicClick'");
    target.musicBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMusicClick();
      }
    });
    view = finder.findRequiredView(source, R.id.musicDesc, "field 'musicDesc'");
    target.musicDesc = finder.castView(view, R.id.musicDesc, "field 'musicDesc'");
    // Looked up only to attach the listener; the quoted text names the method in the error if the
    // view is missing.
    view = finder.findRequiredView(source, R.id.btnPlayPause, "method 'onPlayPauseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlayPauseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnReplay, "method 'onReplayClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReplayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnNext, "method 'onNextClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnPrev, "method 'onPrevClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPrevClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnShuffle, "method 'onShuffleClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShuffleClick();
      }
    });
  }

  /**
   * Only the seven stored fields are cleared; the listener-only buttons have no field to clear.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.timeView = null;
    target.timeBlock = null;
    target.durationDesc = null;
    target.durationBtn = null;
    target.musicBtn = null;
    target.musicDesc = null;
  }
}
