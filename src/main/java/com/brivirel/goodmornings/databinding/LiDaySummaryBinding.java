/*
 * Binds the day-summary card layout, whose root is a CardView, to typed fields for seven TextViews
 * that hold the asleep, quality and sleep-debt values and their titles. Callers can use either
 * inflate method, and both end in bind, or they can pass a view inflated elsewhere straight to
 * bind. bind looks up each child by ID and stops at the first one that is missing, so a returned
 * instance has every field set.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class LiDaySummaryBinding implements ViewBinding {
  /**
   * Comes from the view given to bind, which casts it to CardView, so a root of any other type
   * throws ClassCastException there.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvAsleep;

  @NonNull
  public final TextView tvAsleepTitle;

  @NonNull
  public final TextView tvDaySummaryTitle;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvQualityTitle;

  @NonNull
  public final TextView tvSleepDebt;

  @NonNull
  public final TextView tvSleepDebtTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private LiDaySummaryBinding(@NonNull CardView rootView, @NonNull TextView tvAsleep,
      @NonNull TextView tvAsleepTitle, @NonNull TextView tvDaySummaryTitle,
      @NonNull TextView tvQuality, @NonNull TextView tvQualityTitle,
      @NonNull TextView tvSleepDebt, @NonNull TextView tvSleepDebtTitle) {
    this.rootView = rootView;
    this.tvAsleep = tvAsleep;
    this.tvAsleepTitle = tvAsleepTitle;
    this.tvDaySummaryTitle = tvDaySummaryTitle;
    this.tvQuality = tvQuality;
    this.tvQualityTitle = tvQualityTitle;
    this.tvSleepDebt = tvSleepDebt;
    this.tvSleepDebtTitle = tvSleepDebtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDaySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDaySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root rather than the parent, and bind
    // needs that root; passing the parent still lets the root take layout params from it.
    View root = inflater.inflate(R.layout.li_day_summary, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflation, so a true attachToParent needs a non-null
      // parent or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDaySummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // A labeled block: each failed lookup breaks out with id still holding the ID that was not
    // found, and only the success path returns from inside it.
    missingId: {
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

      id = R.id.tvDaySummaryTitle;
      TextView tvDaySummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDaySummaryTitle == null) {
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

      // Reached only when all seven lookups found a view.
      return new LiDaySummaryBinding((CardView) rootView, tvAsleep, tvAsleepTitle, tvDaySummaryTitle,
          tvQuality, tvQualityTitle, tvSleepDebt, tvSleepDebtTitle);
    }
    // Example: if tvAsleep and tvAsleepTitle are found but tvDaySummaryTitle is not, id is
    // R.id.tvDaySummaryTitle here and the message names that entry; the later IDs are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
