/*
 * Inflates fragment_night_sounds, or binds an existing copy, and gives typed access to seven views
 * under the ConstraintLayout root. inflate lets LayoutInflater build the tree without attaching
 * it, adds it to parent only on request, and hands the root to bind. bind looks the ids up one
 * after another inside a labelled block. It either returns a fully filled binding or leaves the
 * block with the failing id and throws NullPointerException.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

/**
 * Binds fragment_night_sounds: the night's date and totals, the list of recordings, the
 * delete-all button of edit mode and the subscribe banner.
 */
public final class FragmentNightSoundsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If this id sits on a view that is not a LinearLayout, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout bannerGroup;

  @NonNull
  public final Button btnDeleteAll;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final RecyclerView rvSounds;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNightDate;

  @NonNull
  public final TextView tvNightInfo;

  private FragmentNightSoundsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bannerGroup,
      @NonNull Button btnDeleteAll, @NonNull Button btnSubscribe, @NonNull RecyclerView rvSounds,
      @NonNull Toolbar toolbar, @NonNull TextView tvNightDate, @NonNull TextView tvNightInfo) {
    this.rootView = rootView;
    this.bannerGroup = bannerGroup;
    this.btnDeleteAll = btnDeleteAll;
    this.btnSubscribe = btnSubscribe;
    this.rvSounds = rvSounds;
    this.toolbar = toolbar;
    this.tvNightDate = tvNightDate;
    this.tvNightInfo = tvNightInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNightSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNightSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the inflated root, not parent, so bind always receives
    // the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_night_sounds, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNightSoundsBinding bind(@NonNull View rootView) {
    int id;
    // The order is bannerGroup, btnDeleteAll, btnSubscribe, rvSounds, toolbar, tvNightDate,
    // tvNightInfo. If rvSounds is missing, toolbar and the later views are never looked up and the
    // message names rvSounds.
    missingId: {
      id = R.id.bannerGroup;
      LinearLayout bannerGroup = ViewBindings.findChildViewById(rootView, id);
      if (bannerGroup == null) {
        break missingId;
      }

      id = R.id.btnDeleteAll;
      Button btnDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAll == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.rvSounds;
      RecyclerView rvSounds = ViewBindings.findChildViewById(rootView, id);
      if (rvSounds == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNightDate;
      TextView tvNightDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNightDate == null) {
        break missingId;
      }

      id = R.id.tvNightInfo;
      TextView tvNightInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNightInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top view is not a
      // ConstraintLayout.
      return new FragmentNightSoundsBinding((ConstraintLayout) rootView, bannerGroup, btnDeleteAll,
          btnSubscribe, rvSounds, toolbar, tvNightDate, tvNightInfo);
    }
    // getResourceName returns the qualified name, for example package:id/rvSounds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
