/*
 * Binds the weather card layout, whose root is a CardView, and exposes eleven child views as
 * fields: three containers, a divider, three images and four text views. Both inflate overloads
 * end in bind, which checks the children one after another in field order and throws on the first
 * absent one. A binding therefore exists only when every view was found. Callers then read or
 * update the views through the fields and use getRoot to place the card.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class ViewWeatherBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as CardView so callers can
   * use card properties without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final RelativeLayout container;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup with no
   * narrowing.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout forecastContainer;

  @NonNull
  public final ImageView imgNowWind;

  @NonNull
  public final ImageView imvInfo;

  @NonNull
  public final ImageView imvNowState;

  @NonNull
  public final TextView tvNowTemp;

  @NonNull
  public final TextView tvNowTempUnit;

  @NonNull
  public final TextView tvNowWind;

  @NonNull
  public final TextView tvNowWindUnit;

  private ViewWeatherBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull RelativeLayout container,
      @NonNull View divider, @NonNull LinearLayout forecastContainer, @NonNull ImageView imgNowWind,
      @NonNull ImageView imvInfo, @NonNull ImageView imvNowState, @NonNull TextView tvNowTemp,
      @NonNull TextView tvNowTempUnit, @NonNull TextView tvNowWind,
      @NonNull TextView tvNowWindUnit) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.container = container;
    this.divider = divider;
    this.forecastContainer = forecastContainer;
    this.imgNowWind = imgNowWind;
    this.imvInfo = imvInfo;
    this.imvNowState = imvNowState;
    this.tvNowTemp = tvNowTemp;
    this.tvNowTempUnit = tvNowTempUnit;
    this.tvNowWind = tvNowWind;
    this.tvNowWindUnit = tvNowWindUnit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is parsed against parent for its layout params but is not attached here.
    // Attaching is left to the check below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.view_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the constructor's argument order. If several views are absent, the exception
    // names the earliest one: with both imvInfo and tvNowWind missing, the message reports
    // imvInfo.
    missingId: {
      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.forecastContainer;
      LinearLayout forecastContainer = ViewBindings.findChildViewById(rootView, id);
      if (forecastContainer == null) {
        break missingId;
      }

      id = R.id.imgNowWind;
      ImageView imgNowWind = ViewBindings.findChildViewById(rootView, id);
      if (imgNowWind == null) {
        break missingId;
      }

      id = R.id.imvInfo;
      ImageView imvInfo = ViewBindings.findChildViewById(rootView, id);
      if (imvInfo == null) {
        break missingId;
      }

      id = R.id.imvNowState;
      ImageView imvNowState = ViewBindings.findChildViewById(rootView, id);
      if (imvNowState == null) {
        break missingId;
      }

      id = R.id.tvNowTemp;
      TextView tvNowTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvNowTemp == null) {
        break missingId;
      }

      id = R.id.tvNowTempUnit;
      TextView tvNowTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvNowTempUnit == null) {
        break missingId;
      }

      id = R.id.tvNowWind;
      TextView tvNowWind = ViewBindings.findChildViewById(rootView, id);
      if (tvNowWind == null) {
        break missingId;
      }

      id = R.id.tvNowWindUnit;
      TextView tvNowWindUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvNowWindUnit == null) {
        break missingId;
      }

      // If the root is not a CardView, this cast throws a ClassCastException instead of the
      // missing-view exception below.
      return new ViewWeatherBinding((CardView) rootView, bottomContainer, container, divider,
          forecastContainer, imgNowWind, imvInfo, imvNowState, tvNowTemp, tvNowTempUnit, tvNowWind,
          tvNowWindUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps bind's @NonNull result contract for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
