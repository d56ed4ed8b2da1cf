/*
 * Binds the views of the item_music layout to typed fields: a play/pause image and two text views
 * under a ConstraintLayout root. inflate builds the tree and passes its root to bind. bind looks
 * up the three children in order and builds the holder only if all are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class ItemMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvPlayPause;

  @NonNull
  public final TextView tvTrackName;

  @NonNull
  public final TextView tvTrackNumber;

  /**
   * The constructor is private and called only from bind after every lookup succeeds, so the
   * fields are never null and are never reassigned.
   */
  private ItemMusicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvPlayPause,
      @NonNull TextView tvTrackName, @NonNull TextView tvTrackNumber) {
    this.rootView = rootView;
    this.imvPlayPause = imvPlayPause;
    this.tvTrackName = tvTrackName;
    this.tvTrackNumber = tvTrackNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row is inflated without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the row's ConstraintLayout. The parent, if any, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception names the first missing view.
    int id;
    missingId: {
      // imvPlayPause is checked first. If it and tvTrackName are both missing, only imvPlayPause
      // is reported.
      id = R.id.imvPlayPause;
      ImageView imvPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imvPlayPause == null) {
        break missingId;
      }

      id = R.id.tvTrackName;
      TextView tvTrackName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackName == null) {
        break missingId;
      }

      id = R.id.tvTrackNumber;
      TextView tvTrackNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackNumber == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException rather
      // than the missing-view message.
      return new ItemMusicBinding((ConstraintLayout) rootView, imvPlayPause, tvTrackName,
          tvTrackNumber);
    }
    // Example message: "Missing required view with ID: com.brivirel.goodmornings:id/tvTrackName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
