/*
 * Binds the sixteen required child views of the fragment_subs_values_without_price_onboarding
 * layout to final fields. Either inflate overload builds the tree and forwards its root to bind,
 * and bind can also wrap a tree inflated elsewhere. bind checks every id in sequence and throws
 * naming the first absent one; otherwise it passes all the views to the private constructor.
 * Beyond that sequence there is no shared state and no required call order, and getRoot returns
 * the ConstraintLayout root.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

/**
 * Its fields match FragmentSubsOnboardingTwoButtonsBinding except that it adds
 * btnSubscribeWithTrial and has no description or guidelineBottom, so bind here fails on any
 * layout lacking btnSubscribeWithTrial.
 */
public final class FragmentSubsValuesWithoutPriceOnboardingBinding implements ViewBinding {
  /**
   * Kept private; callers read it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final Button btnSubscribeWithTrial;

  @NonNull
  public final CardView cvDesc;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imvFirstDesc;

  @NonNull
  public final ImageView imvSecondDesc;

  @NonNull
  public final ImageView imvThirdDesc;

  @NonNull
  public final TextView tvFirstDesc;

  @NonNull
  public final TextView tvFirstDescTitle;

  @NonNull
  public final TextView tvSecondDesc;

  @NonNull
  public final TextView tvSecondDescTitle;

  @NonNull
  public final TextView tvThirdDesc;

  @NonNull
  public final TextView tvThirdDescTitle;

  /**
   * vFirstDivider and vSecondDivider are typed as plain View, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View vFirstDivider;

  @NonNull
  public final View vSecondDivider;

  /**
   * Seven TextView, three ImageView and two Button parameters repeat their types, so a reordering
   * here that bind does not mirror still compiles but swaps views.
   */
  private FragmentSubsValuesWithoutPriceOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnSubscribe,
      @NonNull Button btnSubscribeWithTrial, @NonNull CardView cvDesc, @NonNull TextView header,
      @NonNull ImageView imvFirstDesc, @NonNull ImageView imvSecondDesc,
      @NonNull ImageView imvThirdDesc, @NonNull TextView tvFirstDesc,
      @NonNull TextView tvFirstDescTitle, @NonNull TextView tvSecondDesc,
      @NonNull TextView tvSecondDescTitle, @NonNull TextView tvThirdDesc,
      @NonNull TextView tvThirdDescTitle, @NonNull View vFirstDivider,
      @NonNull View vSecondDivider) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubscribe = btnSubscribe;
    this.btnSubscribeWithTrial = btnSubscribeWithTrial;
    this.cvDesc = cvDesc;
    this.header = header;
    this.imvFirstDesc = imvFirstDesc;
    this.imvSecondDesc = imvSecondDesc;
    this.imvThirdDesc = imvThirdDesc;
    this.tvFirstDesc = tvFirstDesc;
    this.tvFirstDescTitle = tvFirstDescTitle;
    this.tvSecondDesc = tvSecondDesc;
    this.tvSecondDescTitle = tvSecondDescTitle;
    this.tvThirdDesc = tvThirdDesc;
    this.tvThirdDescTitle = tvThirdDescTitle;
    this.vFirstDivider = vFirstDivider;
    this.vSecondDivider = vSecondDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubsValuesWithoutPriceOnboardingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubsValuesWithoutPriceOnboardingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root. With true the inflater
    // would return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_subs_values_without_price_onboarding, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException, after the
    // layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Makes one lookup per field, sixteen in all, in id-name order. The first failure skips the
   * rest, so a layout missing both cvDesc and vSecondDivider reports only cvDesc.
   */
  @NonNull
  public static FragmentSubsValuesWithoutPriceOnboardingBinding bind(@NonNull View rootView) {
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

      id = R.id.cvDesc;
      CardView cvDesc = ViewBindings.findChildViewById(rootView, id);
      if (cvDesc == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imvFirstDesc;
      ImageView imvFirstDesc = ViewBindings.findChildViewById(rootView, id);
      if (imvFirstDesc == null) {
        break missingId;
      }

      id = R.id.imvSecondDesc;
      ImageView imvSecondDesc = ViewBindings.findChildViewById(rootView, id);
      if (imvSecondDesc == null) {
        break missingId;
      }

      id = R.id.imvThirdDesc;
      ImageView imvThirdDesc = ViewBindings.findChildViewById(rootView, id);
      if (imvThirdDesc == null) {
        break missingId;
      }

      id = R.id.tvFirstDesc;
      TextView tvFirstDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstDesc == null) {
        break missingId;
      }

      id = R.id.tvFirstDescTitle;
      TextView tvFirstDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstDescTitle == null) {
        break missingId;
      }

      id = R.id.tvSecondDesc;
      TextView tvSecondDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondDesc == null) {
        break missingId;
      }

      id = R.id.tvSecondDescTitle;
      TextView tvSecondDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondDescTitle == null) {
        break missingId;
      }

      id = R.id.tvThirdDesc;
      TextView tvThirdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdDesc == null) {
        break missingId;
      }

      id = R.id.tvThirdDescTitle;
      TextView tvThirdDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdDescTitle == null) {
        break missingId;
      }

      id = R.id.vFirstDivider;
      View vFirstDivider = ViewBindings.findChildViewById(rootView, id);
      if (vFirstDivider == null) {
        break missingId;
      }

      id = R.id.vSecondDivider;
      View vSecondDivider = ViewBindings.findChildViewById(rootView, id);
      if (vSecondDivider == null) {
        break missingId;
      }

      // Every local passed here was checked for null above, which is what makes the constructor's
      // @NonNull parameters hold. The cast requires a ConstraintLayout root.
      return new FragmentSubsValuesWithoutPriceOnboardingBinding((ConstraintLayout) rootView, btnClose,
          btnSubscribe, btnSubscribeWithTrial, cvDesc, header, imvFirstDesc, imvSecondDesc,
          imvThirdDesc, tvFirstDesc, tvFirstDescTitle, tvSecondDesc, tvSecondDescTitle, tvThirdDesc,
          tvThirdDescTitle, vFirstDivider, vSecondDivider);
    }
    // The label and this String share the name missingId without conflict, because Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast turns a mismatch between layout and binding into an immediate exception that
    // names the id, instead of a null field that would surface later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
