/*
 * Wires the clock screen's buttons to a ClockFragment. For each of the nine button ids it looks up
 * the view in the bound source, then attaches a DebouncingOnClickListener that calls the matching
 * no-argument handler on the fragment. The fragment must therefore have a view with every listed
 * id, and each handler must be reachable from this package.
 */
package com.brivirel.gm.clock.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivirel.alarmclock.smart.R;

public class ClockFragment$$ViewBinder<T extends com.brivirel.gm.clock.impl.ClockFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, and the quoted method name
   * appears in that failure. The one view variable is reused for each lookup because only the
   * listener set on it is kept afterwards.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addAlarmBtn, "method 'onCardAddAlarmClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCardAddAlarmClick();
        }
      });
    view = finder.findRequiredView(source, R.id.startSleepTimerBtn, "method 'onStartTimerClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onStartTimerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.editAlarmBtn, "method 'onEditAlarmClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onEditAlarmClick();
        }
      });
    view = finder.findRequiredView(source, R.id.trackBtn, "method 'onStartTrackingClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onStartTrackingClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btnPlayPause, "method 'onPlayPauseClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onPlayPauseClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btnReplay, "method 'onReplayClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onReplayClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btnNext, "method 'onNextClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNextClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btnPrev, "method 'onPrevClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onPrevClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btnShuffle, "method 'onShuffleClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onShuffleClick();
        }
      });
  }

  /**
   * Left empty because bind stores no view references on the target. The listeners stay attached
   * to the views themselves.
   */
  @Override public void unbind(T target) {
  }
}
