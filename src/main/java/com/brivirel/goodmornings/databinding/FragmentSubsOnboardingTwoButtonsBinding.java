/*
 * Binds the views of the fragment_subs_onboarding_two_buttons layout to typed final fields, so
 * callers can reach them without repeated lookups. Callers use either inflate overload, which
 * inflates the layout and hands its root to bind, or call bind directly on a root inflated
 * elsewhere. bind resolves all seventeen required child ids in a fixed order and only then calls
 * the private constructor. A binding therefore exists only when every view was found, holds
 * nothing beyond these references, and exposes the ConstraintLayout root through getRoot.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class FragmentSubsOnboardingTwoButtonsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which ViewBinding requires; it is typed
   * ConstraintLayout because bind casts the root it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final CardView cvDesc;

  @NonNull
  public final TextView description;

  /**
   * A Guideline is looked up like any other child, so a layout without this id fails bind even
   * though the guideline draws nothing.
   */
  @NonNull
  public final Guideline guidelineBottom;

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

  @NonNull
  public final View vFirstDivider;

  @NonNull
  public final View vSecondDivider;

  /**
   * Private, so instances come only from bind. Eight TextView, three ImageView and two plain View
   * parameters share their types, so reordering them here without mirroring the call in bind still
   * compiles but binds the wrong views.
   */
  private FragmentSubsOnboardingTwoButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnSubscribe, @NonNull CardView cvDesc,
      @NonNull TextView description, @NonNull Guideline guidelineBottom, @NonNull TextView header,
      @NonNull ImageView imvFirstDesc, @NonNull ImageView imvSecondDesc,
      @NonNull ImageView imvThirdDesc, @NonNull TextView tvFirstDesc,
      @NonNull TextView tvFirstDescTitle, @NonNull TextView tvSecondDesc,
      @NonNull TextView tvSecondDescTitle, @NonNull TextView tvThirdDesc,
      @NonNull TextView tvThirdDescTitle, @NonNull View vFirstDivider,
      @NonNull View vSecondDivider) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubscribe = btnSubscribe;
    this.cvDesc = cvDesc;
    this.description = description;
    this.guidelineBottom = guidelineBottom;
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

  /**
   * Returns the root that was passed to bind, which is the inflated layout root and never the
   * parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller places it.
   */
  @NonNull
  public static FragmentSubsOnboardingTwoButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws a NullPointerException after inflation has already happened.
   */
  @NonNull
  public static FragmentSubsOnboardingTwoButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the inflater build layout params from parent,
    // but it returns the layout root itself; with true it would return parent, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_subs_onboarding_two_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds the ids. The ids are checked in the order below, which
   * sorts them by name, and the first absent one stops the search, so with both header and
   * tvThirdDesc missing the message names header.
   */
  @NonNull
  public static FragmentSubsOnboardingTwoButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      // ViewBindings searches below rootView, so a root that is not a ViewGroup yields null here
      // and bind reports btnClose as missing.
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.cvDesc;
      CardView cvDesc = ViewBindings.findChildViewById(rootView, id);
      if (cvDesc == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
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

      // Reached only when all seventeen lookups succeeded; the cast still throws
      // ClassCastException if the root is not a ConstraintLayout, even with every child present.
      return new FragmentSubsOnboardingTwoButtonsBinding((ConstraintLayout) rootView, btnClose,
          btnSubscribe, cvDesc, description, guidelineBottom, header, imvFirstDesc, imvSecondDesc,
          imvThirdDesc, tvFirstDesc, tvFirstDescTitle, tvSecondDesc, tvSecondDescTitle, tvThirdDesc,
          tvThirdDescTitle, vFirstDivider, vSecondDivider);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding, and
    // a layout that does not match this class fails at once with the id named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
