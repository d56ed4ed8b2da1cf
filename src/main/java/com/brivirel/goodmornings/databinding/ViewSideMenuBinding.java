/*
 * Inflates the side menu layout and binds its ConstraintLayout root and six child views, among
 * them a LockableRecyclerView, to final fields. Both inflate overloads inflate the layout
 * detached, attach it to parent only on request, and call bind. bind looks up each child in a
 * fixed order and throws on the first one that is absent, so a constructed binding never carries a
 * null field.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.gm.common.view.LockableRecyclerView;
import com.brivirel.goodmornings.R;

public final class ViewSideMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ImageView imvHeader;

  @NonNull
  public final LockableRecyclerView rvAlarms;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View vFooter;

  private ViewSideMenuBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvContainer,
      @NonNull ImageView imvHeader, @NonNull LockableRecyclerView rvAlarms,
      @NonNull TextView tvFooter, @NonNull TextView tvHeader, @NonNull View vFooter) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.imvHeader = imvHeader;
    this.rvAlarms = rvAlarms;
    this.tvFooter = tvFooter;
    this.tvHeader = tvHeader;
    this.vFooter = vFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the menu root is returned; parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.view_side_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSideMenuBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the first missing child; for
      // instance, a missing tvFooter means cvContainer, imvHeader and rvAlarms were found, and
      // tvHeader and vFooter are never looked up.
      id = R.id.cvContainer;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.imvHeader;
      ImageView imvHeader = ViewBindings.findChildViewById(rootView, id);
      if (imvHeader == null) {
        break missingId;
      }

      id = R.id.rvAlarms;
      // The result is cast to LockableRecyclerView on assignment, so a view of another class under
      // this id throws ClassCastException instead of breaking out.
      LockableRecyclerView rvAlarms = ViewBindings.findChildViewById(rootView, id);
      if (rvAlarms == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.vFooter;
      View vFooter = ViewBindings.findChildViewById(rootView, id);
      if (vFooter == null) {
        break missingId;
      }

      // The root is cast unchecked; a root that is not a ConstraintLayout throws
      // ClassCastException after every lookup has succeeded.
      return new ViewSideMenuBinding((ConstraintLayout) rootView, cvContainer, imvHeader, rvAlarms,
          tvFooter, tvHeader, vFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
