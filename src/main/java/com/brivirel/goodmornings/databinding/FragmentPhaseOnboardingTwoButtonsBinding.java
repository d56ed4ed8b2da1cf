/*
 * Inflates fragment_phase_onboarding_two_buttons, or binds an existing copy, and exposes a Lottie
 * animation view and four text views beside the ConstraintLayout root. Its fields and lookups
 * match FragmentPhaseOnboardingBinding one for one; only the layout that inflate loads differs.
 * inflate builds the tree unattached and attaches it on request. bind then either finds all five
 * ids or throws NullPointerException for the first one missing.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.goodmornings.R;

/**
 * Holds the views of fragment_phase_onboarding_two_buttons that its fragments use; bind guarantees that none of them is null.
 */
public final class FragmentPhaseOnboardingTwoButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind looks up only the views that have a field here; any other view in the layout is neither
   * checked nor exposed and must be reached through getRoot.
   */
  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSmiles;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentPhaseOnboardingTwoButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView lottieAnimation, @NonNull TextView tvDescription, @NonNull TextView tvSmiles, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lottieAnimation = lottieAnimation;
    this.tvDescription = tvDescription;
    this.tvSmiles = tvSmiles;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhaseOnboardingTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhaseOnboardingTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so inflate returns the root itself. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_phase_onboarding_two_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhaseOnboardingTwoButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go lottieAnimation, tvDescription, tvSmiles, tvSubtitle, tvTitle. The first null
    // breaks out with id still set to it, so the message names that view and no later one is
    // searched.
    missingId: {
      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSmiles;
      TextView tvSmiles = ViewBindings.findChildViewById(rootView, id);
      if (tvSmiles == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new FragmentPhaseOnboardingTwoButtonsBinding((ConstraintLayout) rootView, lottieAnimation, tvDescription, tvSmiles, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
