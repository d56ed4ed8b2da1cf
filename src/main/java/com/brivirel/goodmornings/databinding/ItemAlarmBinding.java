/*
 * Binds the views of the item_alarm layout to typed fields: the root container, an indicator
 * image, a switch and three text views. inflate builds the tree and passes it to bind, which takes
 * the container straight from the root and looks up the other five children in order. A missing
 * child stops bind with a NullPointerException naming its id. getRoot and container return the
 * same object.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class ItemAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imvAlarmIndicator;

  @NonNull
  public final Switch switchAlarm;

  @NonNull
  public final TextView tvRepeatDays;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeUnit;

  /**
   * bind passes the same ConstraintLayout as both rootView and container, so either reference
   * reaches the row's root.
   */
  private ItemAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ImageView imvAlarmIndicator, @NonNull Switch switchAlarm,
      @NonNull TextView tvRepeatDays, @NonNull TextView tvTime, @NonNull TextView tvTimeUnit) {
    this.rootView = rootView;
    this.container = container;
    this.imvAlarmIndicator = imvAlarmIndicator;
    this.switchAlarm = switchAlarm;
    this.tvRepeatDays = tvRepeatDays;
    this.tvTime = tvTime;
    this.tvTimeUnit = tvTimeUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row's own root, which bind casts and uses as
    // the container.
    View root = inflater.inflate(R.layout.item_alarm, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception names the first missing view.
    int id;
    missingId: {
      // The container is the root itself, cast rather than looked up, so it can never cause the
      // missing-view path. A root that is not a ConstraintLayout throws a ClassCastException here,
      // before any id is assigned.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imvAlarmIndicator;
      ImageView imvAlarmIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imvAlarmIndicator == null) {
        break missingId;
      }

      id = R.id.switchAlarm;
      Switch switchAlarm = ViewBindings.findChildViewById(rootView, id);
      if (switchAlarm == null) {
        break missingId;
      }

      id = R.id.tvRepeatDays;
      TextView tvRepeatDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatDays == null) {
        break missingId;
      }

      // tvTime is checked before tvTimeUnit. If both are missing, the message names tvTime.
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeUnit;
      TextView tvTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUnit == null) {
        break missingId;
      }

      // The first argument casts the same root as container, so both fields refer to one object.
      return new ItemAlarmBinding((ConstraintLayout) rootView, container, imvAlarmIndicator,
          switchAlarm, tvRepeatDays, tvTime, tvTimeUnit);
    }
    // id holds the lookup that returned null. The container has no id step, so it never appears in
    // this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
