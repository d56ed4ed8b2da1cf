/*
 * Binds the item_week_stats layout, whose root is a CardView, to typed references for a share
 * button, a daysContainer LinearLayout, two ConstraintLayout Guideline views and eight text views.
 * Callers reach it either through inflate, which inflates the layout and then calls bind, or by
 * passing an existing view to bind. bind checks all twelve children by ID in a fixed order and
 * builds the binding only when every one exists, so all public fields of a returned instance are
 * non-null. When any child is absent, the NullPointerException it throws names only the first
 * missing ID in that order.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class ItemWeekStatsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final LinearLayout daysContainer;

  /**
   * The guidelines are bound like any other child, so a layout without them fails bind even though
   * they draw nothing.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView tvAvgQuality;

  @NonNull
  public final TextView tvAvgQualityTitle;

  @NonNull
  public final TextView tvAvgSleep;

  @NonNull
  public final TextView tvAvgSleepTitle;

  @NonNull
  public final TextView tvSleepDebt;

  @NonNull
  public final TextView tvSleepDebtTitle;

  @NonNull
  public final TextView tvWeekDate;

  @NonNull
  public final TextView tvWeekStatsTitle;

  /**
   * Private, so the twelve references can only come from bind after every lookup succeeded.
   */
  private ItemWeekStatsBinding(@NonNull CardView rootView, @NonNull Button btnShare,
      @NonNull LinearLayout daysContainer, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull TextView tvAvgQuality,
      @NonNull TextView tvAvgQualityTitle, @NonNull TextView tvAvgSleep,
      @NonNull TextView tvAvgSleepTitle, @NonNull TextView tvSleepDebt,
      @NonNull TextView tvSleepDebtTitle, @NonNull TextView tvWeekDate,
      @NonNull TextView tvWeekStatsTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.daysContainer = daysContainer;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.tvAvgQuality = tvAvgQuality;
    this.tvAvgQualityTitle = tvAvgQualityTitle;
    this.tvAvgSleep = tvAvgSleep;
    this.tvAvgSleepTitle = tvAvgSleepTitle;
    this.tvSleepDebt = tvSleepDebt;
    this.tvSleepDebtTitle = tvSleepDebtTitle;
    this.tvWeekDate = tvWeekDate;
    this.tvWeekStatsTitle = tvWeekStatsTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the card the parent's layout params without
    // attaching it. When attachToParent is true, parent must be non-null, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.item_week_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekStatsBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its ID is reported.
    int id;
    // Checks run in field order, starting with btnShare and ending with tvWeekStatsTitle. If, for
    // example, both guidelines and tvSleepDebt are missing, the message names guidelineEnd, the
    // first of them reached, and the later ones are never looked up.
    missingId: {
      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.daysContainer;
      LinearLayout daysContainer = ViewBindings.findChildViewById(rootView, id);
      if (daysContainer == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.tvAvgQuality;
      TextView tvAvgQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgQuality == null) {
        break missingId;
      }

      id = R.id.tvAvgQualityTitle;
      TextView tvAvgQualityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgQualityTitle == null) {
        break missingId;
      }

      id = R.id.tvAvgSleep;
      TextView tvAvgSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSleep == null) {
        break missingId;
      }

      id = R.id.tvAvgSleepTitle;
      TextView tvAvgSleepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSleepTitle == null) {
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

      id = R.id.tvWeekDate;
      TextView tvWeekDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDate == null) {
        break missingId;
      }

      id = R.id.tvWeekStatsTitle;
      TextView tvWeekStatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekStatsTitle == null) {
        break missingId;
      }

      // The root is cast to CardView only here, so a different root type throws ClassCastException
      // after all twelve children were found.
      return new ItemWeekStatsBinding((CardView) rootView, btnShare, daysContainer, guidelineEnd,
          guidelineStart, tvAvgQuality, tvAvgQualityTitle, tvAvgSleep, tvAvgSleepTitle, tvSleepDebt,
          tvSleepDebtTitle, tvWeekDate, tvWeekStatsTitle);
    }
    // The integer ID is turned into its full resource name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
