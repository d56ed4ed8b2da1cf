/*
 * Exposes the ten child views of the activity_scanner_style_sos layout: a close ImageButton, two
 * subscribe Buttons, an ImageView and six TextViews, under a ConstraintLayout root. inflate turns
 * the layout into a view tree and delegates to bind; bind may also be given a tree directly. bind
 * checks the children one at a time and builds the object only when all ten exist, so every public
 * field of a returned instance is non-null. Each call to bind yields a new object holding final
 * references into the tree it was given.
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

public final class ActivityScannerStyleSosBinding implements ViewBinding {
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
   * Only bind calls this, passing views it has already confirmed are present.
   */
  private ActivityScannerStyleSosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnSubscribe,
      @NonNull Button btnSubscribeWithTrial, @NonNull ImageView ivMoon,
      @NonNull TextView tvFirstDesc, @NonNull TextView tvFourthDesc,
      @NonNull TextView tvSecondDesc, @NonNull TextView tvSubtitle, @NonNull TextView tvThirdDesc,
      @NonNull TextView tvTitle) {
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

  /**
   * The root type is ConstraintLayout because bind casts the view it receives.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching.
   */
  @NonNull
  public static ActivityScannerStyleSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Throws NullPointerException if attachToParent is true while parent is null, since addView is
   * then called on null.
   */
  @NonNull
  public static ActivityScannerStyleSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from it without adding the view yet.
    View root = inflater.inflate(R.layout.activity_scanner_style_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerStyleSosBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction and reaches the throw, with id holding the id
    // of the view whose lookup returned null.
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

      // The order follows the field names, not screen position: tvFourthDesc is looked up before
      // tvSecondDesc, so if both are absent the error names tvFourthDesc.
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

      return new ActivityScannerStyleSosBinding((ConstraintLayout) rootView, btnClose, btnSubscribe,
          btnSubscribeWithTrial, ivMoon, tvFirstDesc, tvFourthDesc, tvSecondDesc, tvSubtitle,
          tvThirdDesc, tvTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
