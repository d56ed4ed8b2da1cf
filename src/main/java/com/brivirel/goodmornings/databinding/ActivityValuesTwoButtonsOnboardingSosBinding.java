/*
 * Wraps a layout holding a continue button, a StaticViewPager and a container with three dot
 * images, and gives typed final references to each of them. Callers get an instance from either
 * inflate overload, which inflates the layout and passes its root to bind, or by calling bind on a
 * view tree that already exists. bind looks up every child by ID in a fixed order. It either
 * returns a binding with every field filled or throws, so a returned instance never holds a null
 * view.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.gm.common.view.StaticViewPager;
import com.brivirel.goodmornings.R;

public final class ActivityValuesTwoButtonsOnboardingSosBinding implements ViewBinding {
  /**
   * The view passed to bind, after its cast to ConstraintLayout; getRoot returns it as the top of
   * the bound tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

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
   * Private, so instances come only from bind, which has already rejected any null view before
   * calling this.
   */
  private ActivityValuesTwoButtonsOnboardingSosBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull LinearLayout dotsContainer,
      @NonNull ImageView firstDot, @NonNull StaticViewPager pager, @NonNull ImageView secondDot,
      @NonNull ImageView thirdDot) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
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
  public static ActivityValuesTwoButtonsOnboardingSosBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build LayoutParams for the root, so the root's layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValuesTwoButtonsOnboardingSosBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is done by
    // addView below instead. Passing attachToParent as true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_values_two_buttons_onboarding_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValuesTwoButtonsOnboardingSosBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in declaration order and stop at the first miss: if both dotsContainer and pager
    // are absent, the exception names only dotsContainer.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the root of the tree is not a ConstraintLayout, even
      // when all six children were found.
      return new ActivityValuesTwoButtonsOnboardingSosBinding((ConstraintLayout) rootView,
          btnContinue, dotsContainer, firstDot, pager, secondDot, thirdDot);
    }
    // getResourceName turns the int ID into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
