/*
 * Maps the activity_values_sos layout to sixteen typed fields: a subscribe Button, a CardView,
 * nine TextViews, three ImageViews and two plain Views, all under a ConstraintLayout root. inflate
 * turns the layout into views and hands the root to bind; bind can also take a tree that was
 * inflated elsewhere. bind looks up the sixteen children in a fixed order, stops at the first
 * missing one with a NullPointerException naming it, and otherwise builds an instance whose fields
 * are all non-null.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Each field is final and set once by the constructor, so an instance always refers to the same
 * views of one tree.
 */
public final class ActivityValuesSosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubscribe;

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
  public final TextView tvClose;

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
   * The two dividers are typed as plain View, so any view class under these ids satisfies bind.
   */
  @NonNull
  public final View vFirstDivider;

  @NonNull
  public final View vSecondDivider;

  /**
   * Private; bind is the single caller and passes only views it has already found.
   */
  private ActivityValuesSosBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubscribe, @NonNull CardView cvDesc, @NonNull TextView description,
      @NonNull TextView header, @NonNull ImageView imvFirstDesc,
      @NonNull ImageView imvSecondDesc, @NonNull ImageView imvThirdDesc,
      @NonNull TextView tvClose, @NonNull TextView tvFirstDesc,
      @NonNull TextView tvFirstDescTitle, @NonNull TextView tvSecondDesc,
      @NonNull TextView tvSecondDescTitle, @NonNull TextView tvThirdDesc,
      @NonNull TextView tvThirdDescTitle, @NonNull View vFirstDivider,
      @NonNull View vSecondDivider) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.cvDesc = cvDesc;
    this.description = description;
    this.header = header;
    this.imvFirstDesc = imvFirstDesc;
    this.imvSecondDesc = imvSecondDesc;
    this.imvThirdDesc = imvThirdDesc;
    this.tvClose = tvClose;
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

  /**
   * Inflates detached: no parent for layout parameters and nothing attached.
   */
  @NonNull
  public static ActivityValuesSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static ActivityValuesSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_values_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValuesSosBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below; id, set just before each lookup, then holds the
    // first missing id in this order.
    missingId: {
      id = R.id.btnSubscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view found under this id but not a CardView fails with
      // ClassCastException on assignment, not with the missing-view message.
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

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // Example of ordering: tvFirstDesc is tested before tvFirstDescTitle, so a layout missing
      // both reports tvFirstDesc.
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

      // Reached only when all sixteen lookups succeeded; the cast then also requires the root to
      // be a ConstraintLayout.
      return new ActivityValuesSosBinding((ConstraintLayout) rootView, btnSubscribe, cvDesc,
          description, header, imvFirstDesc, imvSecondDesc, imvThirdDesc, tvClose, tvFirstDesc,
          tvFirstDescTitle, tvSecondDesc, tvSecondDescTitle, tvThirdDesc, tvThirdDescTitle,
          vFirstDivider, vSecondDivider);
    }
    // The message names the resource, in package:type/entry form, rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
