/*
 * Holds typed references to the child views of the item_week_stats_day layout so callers can fill
 * them without repeated lookups. A binding comes from inflate, which inflates the layout and hands
 * the root to bind, or from bind directly on a view that is already inflated. bind resolves each
 * required child by ID and calls the private constructor only after all of them are found. Because
 * bind throws instead of returning a partial binding, every final view field is non-null once an
 * instance exists.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class ItemWeekStatsDayBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; bind casts the inflated root to this type, so a
   * layout whose root is another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imvArrow;

  @NonNull
  public final ImageView imvSleepDuration;

  @NonNull
  public final ImageView imvSounds;

  @NonNull
  public final LinearLayout sleepDurationContainer;

  @NonNull
  public final LinearLayout soundsContainer;

  @NonNull
  public final TextView tvDayOfMonth;

  @NonNull
  public final TextView tvDayOfWeek;

  @NonNull
  public final TextView tvSleepDuration;

  @NonNull
  public final TextView tvSleepQuality;

  @NonNull
  public final TextView tvSleepsCount;

  @NonNull
  public final TextView tvSounds;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vVerticalDivider;

  /**
   * Reached only from bind, whose argument order must match this parameter order; many parameters
   * share the TextView or ImageView type, so a swapped pair would still compile and bind the wrong
   * views.
   */
  private ItemWeekStatsDayBinding(@NonNull ConstraintLayout root, @NonNull ImageView imvArrow,
      @NonNull ImageView imvSleepDuration, @NonNull ImageView imvSounds,
      @NonNull LinearLayout sleepDurationContainer, @NonNull LinearLayout soundsContainer,
      @NonNull TextView tvDayOfMonth, @NonNull TextView tvDayOfWeek,
      @NonNull TextView tvSleepDuration, @NonNull TextView tvSleepQuality,
      @NonNull TextView tvSleepsCount, @NonNull TextView tvSounds, @NonNull View vDivider,
      @NonNull View vVerticalDivider) {
    this.root = root;
    this.imvArrow = imvArrow;
    this.imvSleepDuration = imvSleepDuration;
    this.imvSounds = imvSounds;
    this.sleepDurationContainer = sleepDurationContainer;
    this.soundsContainer = soundsContainer;
    this.tvDayOfMonth = tvDayOfMonth;
    this.tvDayOfWeek = tvDayOfWeek;
    this.tvSleepDuration = tvSleepDuration;
    this.tvSleepQuality = tvSleepQuality;
    this.tvSleepsCount = tvSleepsCount;
    this.tvSounds = tvSounds;
    this.vDivider = vDivider;
    this.vVerticalDivider = vVerticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Supplies no parent, so the root gets no layout parameters from a container and is not
   * attached; the caller adds getRoot() where it is needed.
   */
  @NonNull
  public static ItemWeekStatsDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekStatsDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent is passed only so layout parameters are
    // generated for that container, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_week_stats_day, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it directly
    // and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekStatsDayBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource ID.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block skips
    // the return and leaves id naming the view that was not found. Lookups run in field order, so
    // if both imvSounds and tvSounds are absent only imvSounds is reported.
    missingId: {
      id = R.id.imvArrow;
      ImageView imvArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvArrow == null) {
        break missingId;
      }

      id = R.id.imvSleepDuration;
      ImageView imvSleepDuration = ViewBindings.findChildViewById(rootView, id);
      if (imvSleepDuration == null) {
        break missingId;
      }

      id = R.id.imvSounds;
      ImageView imvSounds = ViewBindings.findChildViewById(rootView, id);
      if (imvSounds == null) {
        break missingId;
      }

      id = R.id.sleepDurationContainer;
      LinearLayout sleepDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (sleepDurationContainer == null) {
        break missingId;
      }

      id = R.id.soundsContainer;
      LinearLayout soundsContainer = ViewBindings.findChildViewById(rootView, id);
      if (soundsContainer == null) {
        break missingId;
      }

      id = R.id.tvDayOfMonth;
      TextView tvDayOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOfMonth == null) {
        break missingId;
      }

      id = R.id.tvDayOfWeek;
      TextView tvDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOfWeek == null) {
        break missingId;
      }

      id = R.id.tvSleepDuration;
      TextView tvSleepDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDuration == null) {
        break missingId;
      }

      id = R.id.tvSleepQuality;
      TextView tvSleepQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepQuality == null) {
        break missingId;
      }

      id = R.id.tvSleepsCount;
      TextView tvSleepsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepsCount == null) {
        break missingId;
      }

      id = R.id.tvSounds;
      TextView tvSounds = ViewBindings.findChildViewById(rootView, id);
      if (tvSounds == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vVerticalDivider;
      View vVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (vVerticalDivider == null) {
        break missingId;
      }

      return new ItemWeekStatsDayBinding((ConstraintLayout) rootView, imvArrow, imvSleepDuration,
          imvSounds, sleepDurationContainer, soundsContainer, tvDayOfMonth, tvDayOfWeek,
          tvSleepDuration, tvSleepQuality, tvSleepsCount, tvSounds, vDivider, vVerticalDivider);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
