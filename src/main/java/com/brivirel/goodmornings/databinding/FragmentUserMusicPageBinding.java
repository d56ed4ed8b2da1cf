/*
 * Binds the views of the fragment_user_music_page layout to typed fields so callers can use them
 * without their own id lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up six required children by id in a fixed order and builds the holder only
 * if every one is found. If any is missing, it throws a NullPointerException that names the first
 * missing id. Once built the holder does not change, and getRoot returns the ConstraintLayout that
 * bind received.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class FragmentUserMusicPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CardView listContainer;

  @NonNull
  public final TextView tvNoPermission;

  /**
   * The constructor is private, so bind is the only way to make an instance, and bind calls it
   * only after every lookup has returned a view; no field is ever null.
   */
  private FragmentUserMusicPageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView empty,
      @NonNull Group groupEmpty, @NonNull ImageView imgEmpty, @NonNull RecyclerView list,
      @NonNull CardView listContainer, @NonNull TextView tvNoPermission) {
    this.rootView = rootView;
    this.empty = empty;
    this.groupEmpty = groupEmpty;
    this.imgEmpty = imgEmpty;
    this.list = list;
    this.listContainer = listContainer;
    this.tvNoPermission = tvNoPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserMusicPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserMusicPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the call returns the layout's own root rather than the
    // parent, and bind searches the right tree; the parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_user_music_page, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserMusicPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.groupEmpty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.imgEmpty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listContainer;
      CardView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.tvNoPermission;
      TextView tvNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPermission == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException instead of the missing-view message.
      return new FragmentUserMusicPageBinding((ConstraintLayout) rootView, empty, groupEmpty,
          imgEmpty, list, listContainer, tvNoPermission);
    }
    // Only the first missing id in lookup order is reported, e.g. "Missing required view with ID:
    // com.brivirel.goodmornings:id/list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
