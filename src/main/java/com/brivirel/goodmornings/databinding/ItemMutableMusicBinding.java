/*
 * Wraps one inflated item_mutable_music layout with a ConstraintLayout root, holding its
 * ImageButton, ImageView and TextView children in final fields. inflate produces the view tree and
 * hands it to bind. bind resolves the three children in the order btnDelete, reorder, tvTrackName
 * and either returns a fully populated binding or throws, so a caller never sees a null field.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class ItemMutableMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageView reorder;

  @NonNull
  public final TextView tvTrackName;

  private ItemMutableMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDelete, @NonNull ImageView reorder, @NonNull TextView tvTrackName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.reorder = reorder;
    this.tvTrackName = tvTrackName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMutableMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMutableMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the inflater returns the item's own
    // root and bind receives that root rather than parent. The root is added by hand only when
    // requested.
    View root = inflater.inflate(R.layout.item_mutable_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMutableMusicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block with id still set to that child's id, skipping the
    // remaining lookups.
    missingId: {
      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.reorder;
      ImageView reorder = ViewBindings.findChildViewById(rootView, id);
      if (reorder == null) {
        break missingId;
      }

      id = R.id.tvTrackName;
      TextView tvTrackName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new ItemMutableMusicBinding((ConstraintLayout) rootView, btnDelete, reorder,
          tvTrackName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
