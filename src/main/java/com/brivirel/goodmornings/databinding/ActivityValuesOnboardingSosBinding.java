/*
 * Wraps the activity_values_onboarding_sos layout: a continue Button, a StaticViewPager, a
 * LinearLayout of dots and three dot ImageViews inside a ConstraintLayout root. inflate produces
 * the tree and passes it to bind, which resolves the six children by id and only then calls the
 * private constructor. A missing child ends bind with a NullPointerException that names it.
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

public final class ActivityValuesOnboardingSosBinding implements ViewBinding {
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
   * Reachable only through bind, so the non-null annotations on the fields hold for every
   * instance.
   */
  private ActivityValuesOnboardingSosBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull LinearLayout dotsContainer,
      @NonNull ImageView firstDot, @NonNull StaticViewPager pager,
      @NonNull ImageView secondDot, @NonNull ImageView thirdDot) {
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
  public static ActivityValuesOnboardingSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, addView runs on it.
   */
  @NonNull
  public static ActivityValuesOnboardingSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards means the returned root is the
    // layout's own root in both cases, not the parent.
    View root = inflater.inflate(R.layout.activity_values_onboarding_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValuesOnboardingSosBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it identifies exactly which
    // required view was absent.
    missingId: {
      // btnContinue is checked first: a layout lacking both it and the pager reports btnContinue.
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

      // Casting needs the root view itself to be a ConstraintLayout; otherwise ClassCastException
      // follows even when all children exist.
      return new ActivityValuesOnboardingSosBinding((ConstraintLayout) rootView, btnContinue,
          dotsContainer, firstDot, pager, secondDot, thirdDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
