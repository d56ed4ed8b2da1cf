/*
 * Inflates fragment_playlist, or binds an existing copy, and exposes a toolbar, a list, a text
 * view named empty and an image button beside the LinearLayout root. inflate builds the tree
 * without attaching it, adds it to parent when asked, and hands the root to bind. bind returns a
 * binding only when all four views are found.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

/**
 * Typed handles to the views of fragment_playlist. Every field is non-null once bind returns.
 */
public final class FragmentPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ImageButton imbAddMusic;

  private FragmentPlaylistBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView list, @NonNull TextView empty, @NonNull ImageButton imbAddMusic) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.list = list;
    this.empty = empty;
    this.imbAddMusic = imbAddMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root with no parent: the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root, not parent. A true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // The order is toolbar, list, empty, imbAddMusic. With empty missing, imbAddMusic is not
    // searched and the message names empty.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.imbAddMusic;
      ImageButton imbAddMusic = ViewBindings.findChildViewById(rootView, id);
      if (imbAddMusic == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the top view is a LinearLayout.
      return new FragmentPlaylistBinding((LinearLayout) rootView, toolbar, list, empty, imbAddMusic);
    }
    // The qualified name reads like package:id/imbAddMusic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
