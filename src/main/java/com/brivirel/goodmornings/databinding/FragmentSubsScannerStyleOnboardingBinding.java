/*
 * Gives typed access to the ten required child views of the fragment_subs_scanner_style_onboarding
 * layout. The inflate overloads build the view tree from that layout and pass its root to bind.
 * bind looks up each id in turn, builds the binding only when all are present, and throws
 * otherwise. An instance only stores the references, and getRoot returns the ConstraintLayout that
 * bind received.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

/**
 * This binding requires both btnSubscribe and btnSubscribeWithTrial, so bind fails on any layout
 * that lacks either button.
 */
public final class FragmentSubsScannerStyleOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final Button btnSubscribeWithTrial;

  @NonNull
  public final ImageView ivMoon;

  @NonNull
  public final TextView tvFirstDesc;

  @NonNull
  public final TextView tvFourthDesc;

  @NonNull
  public final TextView tvSecondDesc;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvThirdDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Six TextView parameters sit side by side, so their order here must stay in step with the call
   * at the end of bind, or views are silently swapped.
   */
  private FragmentSubsScannerStyleOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnSubscribe,
      @NonNull Button btnSubscribeWithTrial, @NonNull ImageView ivMoon,
      @NonNull TextView tvFirstDesc, @NonNull TextView tvFourthDesc, @NonNull TextView tvSecondDesc,
      @NonNull TextView tvSubtitle, @NonNull TextView tvThirdDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubscribe = btnSubscribe;
    this.btnSubscribeWithTrial = btnSubscribeWithTrial;
    this.ivMoon = ivMoon;
    this.tvFirstDesc = tvFirstDesc;
    this.tvFourthDesc = tvFourthDesc;
    this.tvSecondDesc = tvSecondDesc;
    this.tvSubtitle = tvSubtitle;
    this.tvThirdDesc = tvThirdDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubsScannerStyleOnboardingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubsScannerStyleOnboardingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, so the inflater returns the layout root itself. A true
    // attachToParent then needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_subs_scanner_style_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in the order below, which sorts them by name. If tvSubtitle and btnClose
   * are both absent, the exception names btnClose because it is checked first.
   */
  @NonNull
  public static FragmentSubsScannerStyleOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.btnSubscribeWithTrial;
      Button btnSubscribeWithTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribeWithTrial == null) {
        break missingId;
      }

      id = R.id.ivMoon;
      ImageView ivMoon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoon == null) {
        break missingId;
      }

      id = R.id.tvFirstDesc;
      TextView tvFirstDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstDesc == null) {
        break missingId;
      }

      id = R.id.tvFourthDesc;
      TextView tvFourthDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFourthDesc == null) {
        break missingId;
      }

      id = R.id.tvSecondDesc;
      TextView tvSecondDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondDesc == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvThirdDesc;
      TextView tvThirdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded. The cast assumes the root is a
      // ConstraintLayout, and any other root type throws ClassCastException here.
      return new FragmentSubsScannerStyleOnboardingBinding((ConstraintLayout) rootView, btnClose,
          btnSubscribe, btnSubscribeWithTrial, ivMoon, tvFirstDesc, tvFourthDesc, tvSecondDesc,
          tvSubtitle, tvThirdDesc, tvTitle);
    }
    // Reached only through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
