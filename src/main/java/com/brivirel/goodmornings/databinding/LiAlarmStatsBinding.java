/*
 * Gives typed, non-null access to the views of the li_alarm_stats layout: a SleepStatsView, a
 * FlexboxLayout, a CardView and two ConstraintLayout Group helpers alongside text views, buttons,
 * containers and dividers. Either inflate path inflates the layout and passes the root to bind.
 * bind looks up every required child by resource ID in a fixed order and builds the binding
 * through the private constructor only after all lookups succeed. If a child is absent, bind
 * throws a NullPointerException naming that ID, so no instance ever holds a null view field. Each
 * field is final and set once, and the binding keeps no other state.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.gm.statistic.impl.graph.SleepStatsView;
import com.brivirel.goodmornings.R;
import com.google.android.flexbox.FlexboxLayout;

public final class LiAlarmStatsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its static type depends on the cast in bind, which throws
   * ClassCastException if the inflated layout's root is not a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout Group applies its own visibility to the views it references, so changing
   * this field's visibility affects several views at once.
   */
  @NonNull
  public final Group allowButtonGroup;

  @NonNull
  public final Button btnAllowSleepRecording;

  @NonNull
  public final Button btnSleepNotes;

  @NonNull
  public final Button btnSleepRecordings;

  /**
   * Typed as the androidx CardView, so the layout must declare that class or a subclass for this
   * ID, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CardView cvSleepNotes;

  /**
   * Shares its ID name with a view in the week-stats day item binding; lookups search only under
   * the given rootView, so the shared name does not mix the two bindings.
   */
  @NonNull
  public final ImageView imvArrow;

  /**
   * Like allowButtonGroup, this Group passes its visibility to the views it references rather than
   * drawing anything itself.
   */
  @NonNull
  public final Group recordingsGroup;

  @NonNull
  public final View sleepNoteBottomBackground;

  @NonNull
  public final FrameLayout sleepNotesBannerContainer;

  /**
   * Typed as FlexboxLayout from the flexbox library, so the layout must declare that exact class
   * or a subclass for this ID, or bind fails at the assignment.
   */
  @NonNull
  public final FlexboxLayout sleepNotesContainer;

  @NonNull
  public final FrameLayout sleepNotesLayout;

  @NonNull
  public final LinearLayout sleepNotesTitleContainer;

  @NonNull
  public final FrameLayout sleepRecordingsBannerContainer;

  @NonNull
  public final View sleepRecordingsBottomBackground;

  @NonNull
  public final LinearLayout sleepRecordingsTitleContainer;

  /**
   * SleepStatsView comes from the statistic module's graph package rather than the platform, and
   * bind casts to it like any other view type.
   */
  @NonNull
  public final SleepStatsView sleepStatsView;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tvAddSleepNote;

  @NonNull
  public final TextView tvAllowSleepRecording;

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
  public final TextView tvDeleteSleepData;

  @NonNull
  public final TextView tvDontHaveRecordings;

  @NonNull
  public final TextView tvEmptySleepNotes;

  @NonNull
  public final TextView tvLightTime;

  @NonNull
  public final TextView tvLightTimeTitle;

  @NonNull
  public final TextView tvRecordings;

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

  /**
   * The lowercase s in this name is also in the resource ID, and it is why this lookup comes after
   * every tvT name in bind.
   */
  @NonNull
  public final TextView tvsleepNotesTitle;

  @NonNull
  public final View vButtonDivider;

  @NonNull
  public final View vTimeInBedDivider;

  /**
   * Called only from bind with 41 arguments whose order must match these parameters exactly.
   * Twenty-one of them are TextViews, so swapping two of them would compile and silently bind the
   * wrong text views.
   */
  private LiAlarmStatsBinding(@NonNull ConstraintLayout root, @NonNull Group allowButtonGroup,
      @NonNull Button btnAllowSleepRecording, @NonNull Button btnSleepNotes,
      @NonNull Button btnSleepRecordings, @NonNull CardView cvSleepNotes,
      @NonNull ImageView imvArrow, @NonNull Group recordingsGroup,
      @NonNull View sleepNoteBottomBackground, @NonNull FrameLayout sleepNotesBannerContainer,
      @NonNull FlexboxLayout sleepNotesContainer, @NonNull FrameLayout sleepNotesLayout,
      @NonNull LinearLayout sleepNotesTitleContainer,
      @NonNull FrameLayout sleepRecordingsBannerContainer,
      @NonNull View sleepRecordingsBottomBackground,
      @NonNull LinearLayout sleepRecordingsTitleContainer, @NonNull SleepStatsView sleepStatsView,
      @NonNull LinearLayout titleContainer, @NonNull TextView tvAddSleepNote,
      @NonNull TextView tvAllowSleepRecording, @NonNull TextView tvAwakeTime,
      @NonNull TextView tvAwakeTimeTitle, @NonNull TextView tvChartTitle,
      @NonNull TextView tvDeepTime, @NonNull TextView tvDeepTimeTitle,
      @NonNull TextView tvDeleteSleepData, @NonNull TextView tvDontHaveRecordings,
      @NonNull TextView tvEmptySleepNotes, @NonNull TextView tvLightTime,
      @NonNull TextView tvLightTimeTitle, @NonNull TextView tvRecordings,
      @NonNull TextView tvSleepGoal, @NonNull TextView tvSleepGoalTitle,
      @NonNull TextView tvSleepRecordingsTitle, @NonNull TextView tvSnoresCount,
      @NonNull TextView tvSnoresTotalDuration, @NonNull TextView tvTimeInBed,
      @NonNull TextView tvTimeInBedTitle, @NonNull TextView tvsleepNotesTitle,
      @NonNull View vButtonDivider, @NonNull View vTimeInBedDivider) {
    // Only assigns references; no text, visibility or listener is set here, so configuring the
    // views is left to whoever holds the binding.
    this.root = root;
    this.allowButtonGroup = allowButtonGroup;
    this.btnAllowSleepRecording = btnAllowSleepRecording;
    this.btnSleepNotes = btnSleepNotes;
    this.btnSleepRecordings = btnSleepRecordings;
    this.cvSleepNotes = cvSleepNotes;
    this.imvArrow = imvArrow;
    this.recordingsGroup = recordingsGroup;
    this.sleepNoteBottomBackground = sleepNoteBottomBackground;
    this.sleepNotesBannerContainer = sleepNotesBannerContainer;
    this.sleepNotesContainer = sleepNotesContainer;
    this.sleepNotesLayout = sleepNotesLayout;
    this.sleepNotesTitleContainer = sleepNotesTitleContainer;
    this.sleepRecordingsBannerContainer = sleepRecordingsBannerContainer;
    this.sleepRecordingsBottomBackground = sleepRecordingsBottomBackground;
    this.sleepRecordingsTitleContainer = sleepRecordingsTitleContainer;
    this.sleepStatsView = sleepStatsView;
    this.titleContainer = titleContainer;
    this.tvAddSleepNote = tvAddSleepNote;
    this.tvAllowSleepRecording = tvAllowSleepRecording;
    this.tvAwakeTime = tvAwakeTime;
    this.tvAwakeTimeTitle = tvAwakeTimeTitle;
    this.tvChartTitle = tvChartTitle;
    this.tvDeepTime = tvDeepTime;
    this.tvDeepTimeTitle = tvDeepTimeTitle;
    this.tvDeleteSleepData = tvDeleteSleepData;
    this.tvDontHaveRecordings = tvDontHaveRecordings;
    this.tvEmptySleepNotes = tvEmptySleepNotes;
    this.tvLightTime = tvLightTime;
    this.tvLightTimeTitle = tvLightTimeTitle;
    this.tvRecordings = tvRecordings;
    this.tvSleepGoal = tvSleepGoal;
    this.tvSleepGoalTitle = tvSleepGoalTitle;
    this.tvSleepRecordingsTitle = tvSleepRecordingsTitle;
    this.tvSnoresCount = tvSnoresCount;
    this.tvSnoresTotalDuration = tvSnoresTotalDuration;
    this.tvTimeInBed = tvTimeInBed;
    this.tvTimeInBedTitle = tvTimeInBedTitle;
    this.tvsleepNotesTitle = tvsleepNotesTitle;
    this.vButtonDivider = vButtonDivider;
    this.vTimeInBedDivider = vTimeInBedDivider;
  }

  /**
   * Returns the same view that bind received; a caller that inflated without a parent attaches
   * this view itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout parameters
   * generated for a container.
   */
  @NonNull
  public static LiAlarmStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiAlarmStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent is passed only so the inflater builds layout parameters
    // for it, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.li_alarm_stats, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown while the root is
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LiAlarmStatsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // Every lookup writes its ID to id first, so a break out of this labeled block leaves id
    // naming the view that was not found, and the code after the block reads it. Lookups follow
    // the names sorted by character code, which is why tvsleepNotesTitle comes after
    // tvTimeInBedTitle. When several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.allowButtonGroup;
      // findChildViewById is generic over the target type, so the cast to Group happens at this
      // assignment; a view with this ID but another class throws ClassCastException instead of
      // reaching the null check.
      Group allowButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (allowButtonGroup == null) {
        break missingId;
      }

      id = R.id.btnAllowSleepRecording;
      Button btnAllowSleepRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowSleepRecording == null) {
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

      id = R.id.cvSleepNotes;
      CardView cvSleepNotes = ViewBindings.findChildViewById(rootView, id);
      if (cvSleepNotes == null) {
        break missingId;
      }

      id = R.id.imvArrow;
      ImageView imvArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvArrow == null) {
        break missingId;
      }

      id = R.id.recordingsGroup;
      Group recordingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordingsGroup == null) {
        break missingId;
      }

      id = R.id.sleepNoteBottomBackground;
      View sleepNoteBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (sleepNoteBottomBackground == null) {
        break missingId;
      }

      id = R.id.sleepNotesBannerContainer;
      FrameLayout sleepNotesBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (sleepNotesBannerContainer == null) {
        break missingId;
      }

      id = R.id.sleepNotesContainer;
      // The FlexboxLayout type check happens at this assignment, so a plain layout declared under
      // this ID fails with ClassCastException rather than being reported as missing.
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

      id = R.id.sleepRecordingsBannerContainer;
      FrameLayout sleepRecordingsBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (sleepRecordingsBannerContainer == null) {
        break missingId;
      }

      id = R.id.sleepRecordingsBottomBackground;
      View sleepRecordingsBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (sleepRecordingsBottomBackground == null) {
        break missingId;
      }

      id = R.id.sleepRecordingsTitleContainer;
      LinearLayout sleepRecordingsTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (sleepRecordingsTitleContainer == null) {
        break missingId;
      }

      id = R.id.sleepStatsView;
      // By the time bind runs, every view in the tree has already been constructed, so a null here
      // only means no view with this ID exists under rootView.
      SleepStatsView sleepStatsView = ViewBindings.findChildViewById(rootView, id);
      if (sleepStatsView == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tvAddSleepNote;
      TextView tvAddSleepNote = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSleepNote == null) {
        break missingId;
      }

      id = R.id.tvAllowSleepRecording;
      TextView tvAllowSleepRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowSleepRecording == null) {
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

      id = R.id.tvDeleteSleepData;
      TextView tvDeleteSleepData = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteSleepData == null) {
        break missingId;
      }

      id = R.id.tvDontHaveRecordings;
      TextView tvDontHaveRecordings = ViewBindings.findChildViewById(rootView, id);
      if (tvDontHaveRecordings == null) {
        break missingId;
      }

      id = R.id.tvEmptySleepNotes;
      TextView tvEmptySleepNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySleepNotes == null) {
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

      id = R.id.tvRecordings;
      TextView tvRecordings = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordings == null) {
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

      id = R.id.vButtonDivider;
      View vButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (vButtonDivider == null) {
        break missingId;
      }

      id = R.id.vTimeInBedDivider;
      View vTimeInBedDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTimeInBedDivider == null) {
        break missingId;
      }

      // Reached only when all 40 child lookups returned non-null; the cast of rootView is the last
      // check and is not covered by the null checks above.
      return new LiAlarmStatsBinding((ConstraintLayout) rootView, allowButtonGroup,
          btnAllowSleepRecording, btnSleepNotes, btnSleepRecordings, cvSleepNotes, imvArrow,
          recordingsGroup, sleepNoteBottomBackground, sleepNotesBannerContainer, sleepNotesContainer,
          sleepNotesLayout, sleepNotesTitleContainer, sleepRecordingsBannerContainer,
          sleepRecordingsBottomBackground, sleepRecordingsTitleContainer, sleepStatsView,
          titleContainer, tvAddSleepNote, tvAllowSleepRecording, tvAwakeTime, tvAwakeTimeTitle,
          tvChartTitle, tvDeepTime, tvDeepTimeTitle, tvDeleteSleepData, tvDontHaveRecordings,
          tvEmptySleepNotes, tvLightTime, tvLightTimeTitle, tvRecordings, tvSleepGoal,
          tvSleepGoalTitle, tvSleepRecordingsTitle, tvSnoresCount, tvSnoresTotalDuration,
          tvTimeInBed, tvTimeInBedTitle, tvsleepNotesTitle, vButtonDivider, vTimeInBedDivider);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message says
    // which view is absent instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view gets the same exception type, so only the ID name in the message tells
    // which one was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
