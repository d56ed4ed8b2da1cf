/*
 * Binds the activity_scanner_style_onboarding_sos layout to typed fields: a StaticViewPager, a
 * LinearLayout container and three dot ImageViews under a ConstraintLayout root. Either inflate
 * overload creates the tree and finishes in bind; bind can also wrap a tree created elsewhere.
 * Lookups run in a fixed order and stop at the first view that is absent, turning it into an
 * exception instead of a half-filled object.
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

public final class ActivityScannerStyleOnboardingSosBinding implements ViewBinding {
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

  private ActivityScannerStyleOnboardingSosBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dotsContainer, @NonNull ImageView firstDot,
      @NonNull StaticViewPager pager, @NonNull ImageView secondDot,
      @NonNull ImageView thirdDot) {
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

  /**
   * Equivalent to passing no parent and false, so the root comes back detached and without
   * parent-derived layout parameters.
   */
  @NonNull
  public static ActivityScannerStyleOnboardingSosBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerStyleOnboardingSosBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true; the explicit addView below
    // does the attaching, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scanner_style_onboarding_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerStyleOnboardingSosBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path with id still set to the
    // view that was missing.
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

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all five
      // lookups have succeeded.
      return new ActivityScannerStyleOnboardingSosBinding((ConstraintLayout) rootView, dotsContainer,
          firstDot, pager, secondDot, thirdDot);
    }
    // Example: if both pager and thirdDot are absent, the checks stop at pager, so only pager's
    // resource name, in package:type/entry form, reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
