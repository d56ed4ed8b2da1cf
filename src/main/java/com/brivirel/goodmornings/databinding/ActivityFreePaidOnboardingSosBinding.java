/*
 * Connects the activity_free_paid_onboarding_sos layout to typed fields: inflate builds the view
 * tree and passes its root to bind, which looks up the pager, the dot row and its three dot images
 * by id and throws on the first one absent. A caller keeps the returned object and reaches the
 * views through its public final fields, with getRoot giving the ConstraintLayout to install as
 * content.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.gm.common.view.StaticViewPager;
import com.brivirel.goodmornings.R;

public final class ActivityFreePaidOnboardingSosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dotsContainer;

  @NonNull
  public final ImageView firstDot;

  @NonNull
  public final StaticViewPager pager;

  @NonNull
  public final ImageView secondDot;

  @NonNull
  public final ImageView thirdDot;

  /**
   * Private, so every instance comes from bind, which has already found each argument.
   */
  private ActivityFreePaidOnboardingSosBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dotsContainer, @NonNull ImageView firstDot,
      @NonNull StaticViewPager pager, @NonNull ImageView secondDot, @NonNull ImageView thirdDot) {
    this.rootView = rootView;
    this.dotsContainer = dotsContainer;
    this.firstDot = firstDot;
    this.pager = pager;
    this.secondDot = secondDot;
    this.thirdDot = thirdDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreePaidOnboardingSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreePaidOnboardingSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent only supplies layout
    // parameters; attaching is done by hand just below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_free_paid_onboarding_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreePaidOnboardingSosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dotsContainer;
      LinearLayout dotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotsContainer == null) {
        break missingId;
      }

      id = R.id.firstDot;
      ImageView firstDot = ViewBindings.findChildViewById(rootView, id);
      if (firstDot == null) {
        break missingId;
      }

      id = R.id.pager;
      StaticViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.secondDot;
      ImageView secondDot = ViewBindings.findChildViewById(rootView, id);
      if (secondDot == null) {
        break missingId;
      }

      id = R.id.thirdDot;
      ImageView thirdDot = ViewBindings.findChildViewById(rootView, id);
      if (thirdDot == null) {
        break missingId;
      }

      // The cast happens only after all five lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityFreePaidOnboardingSosBinding((ConstraintLayout) rootView, dotsContainer,
          firstDot, pager, secondDot, thirdDot);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so a layout
    // lacking thirdDot yields a message ending in id/thirdDot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
