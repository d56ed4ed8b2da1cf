/*
 * Gives typed access to every view of the fragment_empty_stats layout, so callers can use them
 * without looking up ids themselves. A caller gets an instance in one of two ways. inflate builds
 * the view tree from the layout resource and passes its root to bind. Or the caller calls bind
 * directly when the tree already exists. bind resolves each child id in turn, the private
 * constructor stores the results with the root, and all fields are final, so the references stay
 * fixed for the life of the instance.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.gm.statistic.impl.graph.SleepStatsView;
import com.brivirel.goodmornings.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * getRoot is the one member reached through the ViewBinding interface; the other views are reached
 * through the public final fields. Each field is non-null once construction succeeds, because bind
 * never builds an instance after a failed lookup.
 */
public final class FragmentEmptyStatsBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot, whose return type narrows
   * View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSetAlarm;

  @NonNull
  public final Button btnSleepNotes;

  @NonNull
  public final Button btnSleepRecordings;

  @NonNull
  public final ImageView imvArrow;

  @NonNull
  public final View sleepNoteBottomBackground;

  /**
   * This is a FlexboxLayout from the Google flexbox library rather than a platform layout, so the
   * binding depends on that library being present.
   */
  @NonNull
  public final FlexboxLayout sleepNotesContainer;

  @NonNull
  public final FrameLayout sleepNotesLayout;

  @NonNull
  public final LinearLayout sleepNotesTitleContainer;

  @NonNull
  public final LinearLayout sleepRecordingsTitleContainer;

  /**
   * Typed as SleepStatsView. In bind, the generic lookup result is assigned to this type, so a
   * view of another class under the sleepStatsView id fails there with a ClassCastException.
   */
  @NonNull
  public final SleepStatsView sleepStatsView;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddSleepNote;

  @NonNull
  public final TextView tvAllStatsIsDemo;

  @NonNull
  public final TextView tvAsleep;

  @NonNull
  public final TextView tvAsleepTitle;

  @NonNull
  public final TextView tvAwakeTime;

  @NonNull
  public final TextView tvAwakeTimeTitle;

  @NonNull
  public final TextView tvChartTitle;

  @NonNull
  public final TextView tvDeepTime;

  @NonNull
  public final TextView tvDeepTimeTitle;

  @NonNull
  public final TextView tvLightTime;

  @NonNull
  public final TextView tvLightTimeTitle;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvQualityTitle;

  @NonNull
  public final TextView tvRecordings;

  @NonNull
  public final TextView tvSleepDebt;

  @NonNull
  public final TextView tvSleepDebtTitle;

  @NonNull
  public final TextView tvSleepGoal;

  @NonNull
  public final TextView tvSleepGoalTitle;

  @NonNull
  public final TextView tvSleepRecordingsTitle;

  @NonNull
  public final TextView tvSnoresCount;

  @NonNull
  public final TextView tvSnoresTotalDuration;

  @NonNull
  public final TextView tvTimeInBed;

  @NonNull
  public final TextView tvTimeInBedTitle;

  @NonNull
  public final TextView tvsleepNotesTitle;

  @NonNull
  public final View vTimeInBedDivider;

  /**
   * Only bind calls this, after every lookup has returned a view, so no argument is null. The
   * argument order must match the call in bind exactly, because most parameters share the TextView
   * type and a swap would still compile.
   */
  private FragmentEmptyStatsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSetAlarm,
      @NonNull Button btnSleepNotes, @NonNull Button btnSleepRecordings,
      @NonNull ImageView imvArrow, @NonNull View sleepNoteBottomBackground,
      @NonNull FlexboxLayout sleepNotesContainer, @NonNull FrameLayout sleepNotesLayout,
      @NonNull LinearLayout sleepNotesTitleContainer,
      @NonNull LinearLayout sleepRecordingsTitleContainer, @NonNull SleepStatsView sleepStatsView,
      @NonNull LinearLayout titleContainer, @NonNull Toolbar toolbar,
      @NonNull TextView tvAddSleepNote, @NonNull TextView tvAllStatsIsDemo,
      @NonNull TextView tvAsleep, @NonNull TextView tvAsleepTitle, @NonNull TextView tvAwakeTime,
      @NonNull TextView tvAwakeTimeTitle, @NonNull TextView tvChartTitle,
      @NonNull TextView tvDeepTime, @NonNull TextView tvDeepTimeTitle,
      @NonNull TextView tvLightTime, @NonNull TextView tvLightTimeTitle,
      @NonNull TextView tvQuality, @NonNull TextView tvQualityTitle,
      @NonNull TextView tvRecordings, @NonNull TextView tvSleepDebt,
      @NonNull TextView tvSleepDebtTitle, @NonNull TextView tvSleepGoal,
      @NonNull TextView tvSleepGoalTitle, @NonNull TextView tvSleepRecordingsTitle,
      @NonNull TextView tvSnoresCount, @NonNull TextView tvSnoresTotalDuration,
      @NonNull TextView tvTimeInBed, @NonNull TextView tvTimeInBedTitle,
      @NonNull TextView tvsleepNotesTitle, @NonNull View vTimeInBedDivider) {
    this.rootView = rootView;
    this.btnSetAlarm = btnSetAlarm;
    this.btnSleepNotes = btnSleepNotes;
    this.btnSleepRecordings = btnSleepRecordings;
    this.imvArrow = imvArrow;
    this.sleepNoteBottomBackground = sleepNoteBottomBackground;
    this.sleepNotesContainer = sleepNotesContainer;
    this.sleepNotesLayout = sleepNotesLayout;
    this.sleepNotesTitleContainer = sleepNotesTitleContainer;
    this.sleepRecordingsTitleContainer = sleepRecordingsTitleContainer;
    this.sleepStatsView = sleepStatsView;
    this.titleContainer = titleContainer;
    this.toolbar = toolbar;
    this.tvAddSleepNote = tvAddSleepNote;
    this.tvAllStatsIsDemo = tvAllStatsIsDemo;
    this.tvAsleep = tvAsleep;
    this.tvAsleepTitle = tvAsleepTitle;
    this.tvAwakeTime = tvAwakeTime;
    this.tvAwakeTimeTitle = tvAwakeTimeTitle;
    this.tvChartTitle = tvChartTitle;
    this.tvDeepTime = tvDeepTime;
    this.tvDeepTimeTitle = tvDeepTimeTitle;
    this.tvLightTime = tvLightTime;
    this.tvLightTimeTitle = tvLightTimeTitle;
    this.tvQuality = tvQuality;
    this.tvQualityTitle = tvQualityTitle;
    this.tvRecordings = tvRecordings;
    this.tvSleepDebt = tvSleepDebt;
    this.tvSleepDebtTitle = tvSleepDebtTitle;
    this.tvSleepGoal = tvSleepGoal;
    this.tvSleepGoalTitle = tvSleepGoalTitle;
    this.tvSleepRecordingsTitle = tvSleepRecordingsTitle;
    this.tvSnoresCount = tvSnoresCount;
    this.tvSnoresTotalDuration = tvSnoresTotalDuration;
    this.tvTimeInBed = tvTimeInBed;
    this.tvTimeInBedTitle = tvTimeInBedTitle;
    this.tvsleepNotesTitle = tvsleepNotesTitle;
    this.vTimeInBedDivider = vTimeInBedDivider;
  }

  /**
   * Returns the same root instance on every call: the view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and stays detached, so the
   * caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentEmptyStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. A given parent lets the inflater derive the
   * root's layout params from it, and attachToParent then decides whether the root is also added
   * to that parent. With attachToParent true the parent must be non-null, since addView is called
   * on it.
   */
  @NonNull
  public static FragmentEmptyStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching. With true, LayoutInflater.inflate returns the parent
    // instead of the layout root, and bind needs the root both to find the child ids and to cast
    // it to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_empty_stats, parent, false);
    // Adding the view by hand after inflation attaches it as the inflater would have, while
    // keeping the layout root as the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps an existing tree inflated from this layout. It looks up the child ids in field
   * declaration order and stops at the first one not found. The root must be a LinearLayout, or
   * the cast in the final return throws a ClassCastException.
   */
  @NonNull
  public static FragmentEmptyStatsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block, so that after a break it still holds the id whose
    // lookup returned null.
    int id;
    // The labelled block serves as a single failure exit. Every null check breaks out to the error
    // code after the block instead of repeating the throw, and reaching the return at the block's
    // end means all views were found.
    missingId: {
      // Each id is assigned before its lookup, not after, so a break leaves id pointing at the
      // view that failed.
      id = R.id.btnSetAlarm;
      Button btnSetAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAlarm == null) {
        break missingId;
      }

      id = R.id.btnSleepNotes;
      Button btnSleepNotes = ViewBindings.findChildViewById(rootView, id);
      if (btnSleepNotes == null) {
        break missingId;
      }

      id = R.id.btnSleepRecordings;
      Button btnSleepRecordings = ViewBindings.findChildViewById(rootView, id);
      if (btnSleepRecordings == null) {
        break missingId;
      }

      id = R.id.imvArrow;
      ImageView imvArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvArrow == null) {
        break missingId;
      }

      id = R.id.sleepNoteBottomBackground;
      View sleepNoteBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (sleepNoteBottomBackground == null) {
        break missingId;
      }

      id = R.id.sleepNotesContainer;
      FlexboxLayout sleepNotesContainer = ViewBindings.findChildViewById(rootView, id);
      if (sleepNotesContainer == null) {
        break missingId;
      }

      id = R.id.sleepNotesLayout;
      FrameLayout sleepNotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepNotesLayout == null) {
        break missingId;
      }

      id = R.id.sleepNotesTitleContainer;
      LinearLayout sleepNotesTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (sleepNotesTitleContainer == null) {
        break missingId;
      }

      id = R.id.sleepRecordingsTitleContainer;
      LinearLayout sleepRecordingsTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (sleepRecordingsTitleContainer == null) {
        break missingId;
      }

      id = R.id.sleepStatsView;
      SleepStatsView sleepStatsView = ViewBindings.findChildViewById(rootView, id);
      if (sleepStatsView == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // This is the androidx appcompat Toolbar. A platform android.widget.Toolbar under this id
      // would fail the implicit cast of the lookup result.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddSleepNote;
      TextView tvAddSleepNote = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSleepNote == null) {
        break missingId;
      }

      id = R.id.tvAllStatsIsDemo;
      TextView tvAllStatsIsDemo = ViewBindings.findChildViewById(rootView, id);
      if (tvAllStatsIsDemo == null) {
        break missingId;
      }

      id = R.id.tvAsleep;
      TextView tvAsleep = ViewBindings.findChildViewById(rootView, id);
      if (tvAsleep == null) {
        break missingId;
      }

      id = R.id.tvAsleepTitle;
      TextView tvAsleepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAsleepTitle == null) {
        break missingId;
      }

      id = R.id.tvAwakeTime;
      TextView tvAwakeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAwakeTime == null) {
        break missingId;
      }

      id = R.id.tvAwakeTimeTitle;
      TextView tvAwakeTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAwakeTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvChartTitle;
      TextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tvDeepTime;
      TextView tvDeepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepTime == null) {
        break missingId;
      }

      id = R.id.tvDeepTimeTitle;
      TextView tvDeepTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvLightTime;
      TextView tvLightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTime == null) {
        break missingId;
      }

      id = R.id.tvLightTimeTitle;
      TextView tvLightTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tvQualityTitle;
      TextView tvQualityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQualityTitle == null) {
        break missingId;
      }

      id = R.id.tvRecordings;
      TextView tvRecordings = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordings == null) {
        break missingId;
      }

      id = R.id.tvSleepDebt;
      TextView tvSleepDebt = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDebt == null) {
        break missingId;
      }

      id = R.id.tvSleepDebtTitle;
      TextView tvSleepDebtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDebtTitle == null) {
        break missingId;
      }

      id = R.id.tvSleepGoal;
      TextView tvSleepGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepGoal == null) {
        break missingId;
      }

      id = R.id.tvSleepGoalTitle;
      TextView tvSleepGoalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepGoalTitle == null) {
        break missingId;
      }

      id = R.id.tvSleepRecordingsTitle;
      TextView tvSleepRecordingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepRecordingsTitle == null) {
        break missingId;
      }

      id = R.id.tvSnoresCount;
      TextView tvSnoresCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSnoresCount == null) {
        break missingId;
      }

      id = R.id.tvSnoresTotalDuration;
      TextView tvSnoresTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSnoresTotalDuration == null) {
        break missingId;
      }

      id = R.id.tvTimeInBed;
      TextView tvTimeInBed = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeInBed == null) {
        break missingId;
      }

      id = R.id.tvTimeInBedTitle;
      TextView tvTimeInBedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeInBedTitle == null) {
        break missingId;
      }

      id = R.id.tvsleepNotesTitle;
      TextView tvsleepNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvsleepNotesTitle == null) {
        break missingId;
      }

      // This is the last lookup; control reaches the constructor call only if it also succeeds.
      id = R.id.vTimeInBedDivider;
      View vTimeInBedDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTimeInBedDivider == null) {
        break missingId;
      }

      // The rootView cast runs only here, after all lookups. So a root of the wrong type is
      // detected only once every child has been found, and a missing child is reported first.
      return new FragmentEmptyStatsBinding((LinearLayout) rootView, btnSetAlarm, btnSleepNotes,
          btnSleepRecordings, imvArrow, sleepNoteBottomBackground, sleepNotesContainer,
          sleepNotesLayout, sleepNotesTitleContainer, sleepRecordingsTitleContainer, sleepStatsView,
          titleContainer, toolbar, tvAddSleepNote, tvAllStatsIsDemo, tvAsleep, tvAsleepTitle,
          tvAwakeTime, tvAwakeTimeTitle, tvChartTitle, tvDeepTime, tvDeepTimeTitle, tvLightTime,
          tvLightTimeTitle, tvQuality, tvQualityTitle, tvRecordings, tvSleepDebt, tvSleepDebtTitle,
          tvSleepGoal, tvSleepGoalTitle, tvSleepRecordingsTitle, tvSnoresCount,
          tvSnoresTotalDuration, tvTimeInBed, tvTimeInBedTitle, tvsleepNotesTitle,
          vTimeInBedDivider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name. For example, a missing tvQuality yields a name ending in
    // id/tvQuality, which identifies the view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as an unchecked NullPointerException, so no partly bound instance is ever
    // returned to a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
