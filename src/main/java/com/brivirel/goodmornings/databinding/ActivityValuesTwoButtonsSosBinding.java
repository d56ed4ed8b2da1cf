/*
 * Wraps a layout with a close image button, two subscribe buttons, a CardView, header and
 * description text, three image views, six text views, a legal text view and two plain divider
 * views, and gives each a typed final reference. Both inflate overloads inflate the layout and
 * pass its root to bind. Callers can also call bind directly on a tree they already inflated. bind
 * looks up all eighteen children by ID in a fixed order. It returns a binding only when every
 * lookup succeeds, so every public field of an instance is non-null. Otherwise it throws with the
 * name of the first ID it could not find.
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

public final class ActivityValuesTwoButtonsSosBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot hands it back to callers that need
   * the whole tree.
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
  public final TextView description;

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

  /**
   * The field is named tvLegal but is bound to the resource ID tv_legal in bind, so a search for
   * one name will not find the other.
   */
  @NonNull
  public final TextView tvLegal;

  @NonNull
  public final TextView tvSecondDesc;

  @NonNull
  public final TextView tvSecondDescTitle;

  @NonNull
  public final TextView tvThirdDesc;

  @NonNull
  public final TextView tvThirdDescTitle;

  /**
   * Typed only as View, so no widget-specific methods are available without a cast.
   */
  @NonNull
  public final View vFirstDivider;

  @NonNull
  public final View vSecondDivider;

  /**
   * Private, so the only path to an instance is bind, which checks each argument for null before
   * calling here.
   */
  private ActivityValuesTwoButtonsSosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnSubscribe,
      @NonNull Button btnSubscribeWithTrial, @NonNull CardView cvDesc,
      @NonNull TextView description, @NonNull TextView header, @NonNull ImageView imvFirstDesc,
      @NonNull ImageView imvSecondDesc, @NonNull ImageView imvThirdDesc,
      @NonNull TextView tvFirstDesc, @NonNull TextView tvFirstDescTitle,
      @NonNull TextView tvLegal, @NonNull TextView tvSecondDesc,
      @NonNull TextView tvSecondDescTitle, @NonNull TextView tvThirdDesc,
      @NonNull TextView tvThirdDescTitle, @NonNull View vFirstDivider,
      @NonNull View vSecondDivider) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubscribe = btnSubscribe;
    this.btnSubscribeWithTrial = btnSubscribeWithTrial;
    this.cvDesc = cvDesc;
    this.description = description;
    this.header = header;
    this.imvFirstDesc = imvFirstDesc;
    this.imvSecondDesc = imvSecondDesc;
    this.imvThirdDesc = imvThirdDesc;
    this.tvFirstDesc = tvFirstDesc;
    this.tvFirstDescTitle = tvFirstDescTitle;
    this.tvLegal = tvLegal;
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
  public static ActivityValuesTwoButtonsSosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without LayoutParams built from its XML layout_
    // attributes, and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValuesTwoButtonsSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build layout params; the inflater is told never to
    // attach. Any attachment happens through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_values_two_buttons_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityValuesTwoButtonsSosBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Order matters for the error message only: with btnSubscribe and header both absent, the
    // exception names btnSubscribe because it is checked first.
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

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The three image lookups come before every text lookup that follows. A layout missing both
      // imvThirdDesc and tvFirstDesc therefore reports imvThirdDesc.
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

      // The ID here is tv_legal, not tvLegal, so renaming the field does not change which view is
      // looked up.
      id = R.id.tv_legal;
      TextView tvLegal = ViewBindings.findChildViewById(rootView, id);
      if (tvLegal == null) {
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
      // Any view type passes this check, because the local is declared as plain View.
      View vFirstDivider = ViewBindings.findChildViewById(rootView, id);
      if (vFirstDivider == null) {
        break missingId;
      }

      id = R.id.vSecondDivider;
      View vSecondDivider = ViewBindings.findChildViewById(rootView, id);
      if (vSecondDivider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root is some other
      // ViewGroup, even after all child lookups have succeeded.
      return new ActivityValuesTwoButtonsSosBinding((ConstraintLayout) rootView, btnClose,
          btnSubscribe, btnSubscribeWithTrial, cvDesc, description, header, imvFirstDesc,
          imvSecondDesc, imvThirdDesc, tvFirstDesc, tvFirstDescTitle, tvLegal, tvSecondDesc,
          tvSecondDescTitle, tvThirdDesc, tvThirdDescTitle, vFirstDivider, vSecondDivider);
    }
    // id still holds the last ID assigned before the break, which is the one that was missing.
    // getResourceName gives its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
