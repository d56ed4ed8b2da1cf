/*
 * Gives typed access to the views of the activity_old_onboarding_sos layout: a ConstraintLayout
 * root, a StaticViewPager, a LinearLayout holding the dots and three dot ImageViews. Data flows
 * one way: inflate builds the view tree and passes it to bind, or a caller hands an existing tree
 * to bind directly. bind resolves every child by id before it constructs the object, so an
 * instance only exists when all five views were found and every public field is non-null.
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

public final class ActivityOldOnboardingSosBinding implements ViewBinding {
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
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityOldOnboardingSosBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Returns the view that bind received, so it is the whole inflated tree rather than one of its
   * children.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldOnboardingSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldOnboardingSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent, when given, only supplies layout parameters for
    // the root.
    View root = inflater.inflate(R.layout.activity_old_onboarding_sos, parent, false);
    // Attaching by hand after inflating means parent must be non-null whenever attachToParent is
    // true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldOnboardingSosBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before the lookup, so breaking out of this block leaves id naming
    // the first absent view in the order checked below.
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

      return new ActivityOldOnboardingSosBinding((ConstraintLayout) rootView, dotsContainer,
          firstDot, pager, secondDot, thirdDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
