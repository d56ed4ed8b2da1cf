/*
 * Holds one inflated item_playlist_mode layout, with a LinearLayout root and two ImageButtons and
 * a TextView as children, in final fields. inflate builds the tree and delegates to bind. bind
 * resolves imbAddMusic, imbPlayMode and tvPlayMode in that order and returns the binding only when
 * all three exist.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class ItemPlaylistModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imbAddMusic;

  @NonNull
  public final ImageButton imbPlayMode;

  @NonNull
  public final TextView tvPlayMode;

  private ItemPlaylistModeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton imbAddMusic,
      @NonNull ImageButton imbPlayMode, @NonNull TextView tvPlayMode) {
    this.rootView = rootView;
    this.imbAddMusic = imbAddMusic;
    this.imbPlayMode = imbPlayMode;
    this.tvPlayMode = tvPlayMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the ViewBinding return type so callers get the LinearLayout without a cast.
    return rootView;
  }

  @NonNull
  public static ItemPlaylistModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root, which is what bind expects;
    // passing true would return parent instead.
    View root = inflater.inflate(R.layout.item_playlist_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id first, so after a break, id identifies exactly the child that was not
    // found, and later children are never searched.
    missingId: {
      id = R.id.imbAddMusic;
      ImageButton imbAddMusic = ViewBindings.findChildViewById(rootView, id);
      if (imbAddMusic == null) {
        break missingId;
      }

      id = R.id.imbPlayMode;
      ImageButton imbPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (imbPlayMode == null) {
        break missingId;
      }

      id = R.id.tvPlayMode;
      TextView tvPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayMode == null) {
        break missingId;
      }

      return new ItemPlaylistModeBinding((LinearLayout) rootView, imbAddMusic, imbPlayMode,
          tvPlayMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than null being returned, which keeps the @NonNull
    // contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
