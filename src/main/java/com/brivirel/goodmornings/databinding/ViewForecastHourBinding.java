/*
 * Inflates one hourly forecast row, a LinearLayout holding a state image and two text views, and
 * binds those three children to final fields. Both inflate overloads inflate the row detached and
 * then call bind, which throws when any child is absent, so a constructed binding always holds all
 * three views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class ViewForecastHourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvState;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTime;

  private ViewForecastHourBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvState,
      @NonNull TextView tvTemp, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imvState = imvState;
    this.tvTemp = tvTemp;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForecastHourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForecastHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row itself is returned; adding it to parent happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_forecast_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForecastHourBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id.
    int id;
    // id is set before each lookup so that a break leaves it naming the child that was not found;
    // if tvTemp is missing, the message names tvTemp and tvTime is never looked up.
    missingId: {
      id = R.id.imvState;
      ImageView imvState = ViewBindings.findChildViewById(rootView, id);
      if (imvState == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ViewForecastHourBinding((LinearLayout) rootView, imvState, tvTemp, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
