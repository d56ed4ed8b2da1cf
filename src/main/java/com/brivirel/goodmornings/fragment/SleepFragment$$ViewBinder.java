/*
 * Connects a SleepFragment to the views of its inflated layout. bind looks up each required view
 * by resource id through the ButterKnife Finder, casts it to the field's type and stores it on the
 * target. It also puts debounced click listeners on the play/pause, previous, next and replay
 * buttons, and each one forwards to the fragment method of the same role. unbind then clears every
 * field again, so the fragment keeps no view references once its view is gone; the fields must
 * stay non-private for these direct assignments to compile.
 */
package com.brivirel.goodmornings.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.view.HoldButton;
import com.brivirel.goodmornings.view.InterceptRelativeLayout;

public class SleepFragment$$ViewBinder<T extends com.brivirel.goodmornings.fragment.SleepFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment passed to ButterKnife.bind; the quoted description
   * strings only appear in the error ButterKnife throws when a required view is missing or has the
   * wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.txtTitle, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.txtTrack, "field 'mTrackView'");
    target.mTrackView = finder.castView(view, R.id.txtTrack, "field 'mTrackView'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both of them.
    view = finder.findRequiredView(source, R.id.btnPlayPause, "field 'mPlayPauseBtn' and method 'onPlayClicked'");
    target.mPlayPauseBtn = finder.castView(view, R.id.btnPlayPause, "field 'mPlayPauseBtn'");
    // A debouncing listener drops clicks that arrive before the previous one has been handled, so
    // a quick double tap runs onPlayClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onPlayClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btnPrevTrack, "field 'mPrevTrackBtn' and method 'onPrevTrackClicked'");
    target.mPrevTrackBtn = finder.castView(view, R.id.btnPrevTrack, "field 'mPrevTrackBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onPrevTrackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btnNextTrack, "field 'mNextTrackBtn' and method 'onNextTrackClicked'");
    target.mNextTrackBtn = finder.castView(view, R.id.btnNextTrack, "field 'mNextTrackBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onNextTrackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btnReplay, "field 'mReplayBtn' and method 'onReplayClicked'");
    target.mReplayBtn = finder.castView(view, R.id.btnReplay, "field 'mReplayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onReplayClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ltMusicButtons, "field 'mMusicButtons'");
    // The music button container is stored as a plain View, so it needs no cast.
    target.mMusicButtons = view;
    view = finder.findRequiredView(source, R.id.txtHour, "field 'mHourView'");
    target.mHourView = finder.castView(view, R.id.txtHour, "field 'mHourView'");
    view = finder.findRequiredView(source, R.id.txtMinute, "field 'mMinuteView'");
    target.mMinuteView = finder.castView(view, R.id.txtMinute, "field 'mMinuteView'");
    view = finder.findRequiredView(source, R.id.txtTimeDivider, "field 'mTimeDividerView'");
    target.mTimeDividerView = finder.castView(view, R.id.txtTimeDivider, "field 'mTimeDividerView'");
    view = finder.findRequiredView(source, R.id.txtAmPm, "field 'mAmPmView'");
    target.mAmPmView = finder.castView(view, R.id.txtAmPm, "field 'mAmPmView'");
    view = finder.findRequiredView(source, R.id.txtAlarmRange, "field 'mAlarmRangeView'");
    target.mAlarmRangeView = finder.castView(view, R.id.txtAlarmRange, "field 'mAlarmRangeView'");
    view = finder.findRequiredView(source, R.id.txtLeftToSleep, "field 'mLeftToSleepView'");
    target.mLeftToSleepView = finder.castView(view, R.id.txtLeftToSleep, "field 'mLeftToSleepView'");
    // The view with id btnStop is the one that ends up in the hold button field.
    view = finder.findRequiredView(source, R.id.btnStop, "field 'mHoldBtn'");
    target.mHoldBtn = finder.castView(view, R.id.btnStop, "field 'mHoldBtn'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
  }

  /**
   * Each field set in bind is nulled here, so after unbinding any access to these views from the
   * fragment fails with a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mTitleView = null;
    target.mTrackView = null;
    target.mPlayPauseBtn = null;
    target.mPrevTrackBtn = null;
    target.mNextTrackBtn = null;
    target.mReplayBtn = null;
    target.mMusicButtons = null;
    target.mHourView = null;
    target.mMinuteView = null;
    target.mTimeDividerView = null;
    target.mAmPmView = null;
    target.mAlarmRangeView = null;
    target.mLeftToSleepView = null;
    target.mHoldBtn = null;
    target.mRootView = null;
  }
}
