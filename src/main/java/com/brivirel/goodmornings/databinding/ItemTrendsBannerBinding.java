/*
 * Binds the item_trends_banner layout, rooted in a FrameLayout, to typed references for two
 * buttons (btnSeeResults, btnSetAlarm), the imvCounter image and five text views. inflate creates
 * the view hierarchy and hands it to bind; callers with an existing view call bind directly. bind
 * resolves all eight children by ID in a fixed order and creates the binding only when each lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first missing ID, so every
 * public field of a returned binding is non-null.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class ItemTrendsBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSeeResults;

  @NonNull
  public final Button btnSetAlarm;

  @NonNull
  public final ImageView imvCounter;

  @NonNull
  public final TextView tvCongratulationsDesc;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvCounterConst;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitleTrends;

  /**
   * Private, so instances only come from bind, after all eight views have been found.
   */
  private ItemTrendsBannerBinding(@NonNull FrameLayout rootView, @NonNull Button btnSeeResults,
      @NonNull Button btnSetAlarm, @NonNull ImageView imvCounter,
      @NonNull TextView tvCongratulationsDesc, @NonNull TextView tvCounter,
      @NonNull TextView tvCounterConst, @NonNull TextView tvDescription,
      @NonNull TextView tvTitleTrends) {
    this.rootView = rootView;
    this.btnSeeResults = btnSeeResults;
    this.btnSetAlarm = btnSetAlarm;
    this.imvCounter = imvCounter;
    this.tvCongratulationsDesc = tvCongratulationsDesc;
    this.tvCounter = tvCounter;
    this.tvCounterConst = tvCounterConst;
    this.tvDescription = tvDescription;
    this.tvTitleTrends = tvTitleTrends;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false gives the root the parent's layout params while
    // keeping control over attachment. attachToParent true needs a non-null parent, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_trends_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendsBannerBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its ID is reported.
    int id;
    // Order decides which ID is reported. If, for example, imvCounter and tvTitleTrends are both
    // absent, the exception names imvCounter, since it is checked third and tvTitleTrends last.
    missingId: {
      id = R.id.btnSeeResults;
      Button btnSeeResults = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeResults == null) {
        break missingId;
      }

      id = R.id.btnSetAlarm;
      Button btnSetAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnSetAlarm == null) {
        break missingId;
      }

      id = R.id.imvCounter;
      ImageView imvCounter = ViewBindings.findChildViewById(rootView, id);
      if (imvCounter == null) {
        break missingId;
      }

      id = R.id.tvCongratulationsDesc;
      TextView tvCongratulationsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulationsDesc == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvCounterConst;
      TextView tvCounterConst = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterConst == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitleTrends;
      TextView tvTitleTrends = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTrends == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after every lookup succeeded; another root type throws
      // ClassCastException here.
      return new ItemTrendsBannerBinding((FrameLayout) rootView, btnSeeResults, btnSetAlarm,
          imvCounter, tvCongratulationsDesc, tvCounter, tvCounterConst, tvDescription,
          tvTitleTrends);
    }
    // Reached only through a break, so id still holds the ID whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
