/*
 * Holds typed references to the views of the two-button sound onboarding layout: a guideline, an
 * animation view and two text views under a ConstraintLayout root. Its fields match those of
 * FragmentSoundOnboardingBinding, but it inflates its own layout resource. inflate passes the root
 * to bind, which checks each ID in turn and throws on the first view that is absent.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.goodmornings.R;

public final class FragmentSoundOnboardingTwoButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores views that bind has already checked; it is private so that instances come only from
   * bind.
   */
  private FragmentSoundOnboardingTwoButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull LottieAnimationView lottieAnimation,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.lottieAnimation = lottieAnimation;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is detached.
   */
  @NonNull
  public static FragmentSoundOnboardingTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundOnboardingTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. Attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sound_onboarding_two_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds views in declaration order. It throws NullPointerException for the first missing ID, and
   * ClassCastException if the root is not a ConstraintLayout.
   */
  @NonNull
  public static FragmentSoundOnboardingTwoButtonsBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    // A break leaves id on the view that failed; the success path returns from within the block.
    missingId: {
      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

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

      // Example: if tvDescription and tvTitle are both missing, the lookups stop at tvDescription,
      // and that one is reported.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentSoundOnboardingTwoButtonsBinding((ConstraintLayout) rootView,
          guidelineBottom, lottieAnimation, tvDescription, tvTitle);
    }
    // The name is looked up only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
