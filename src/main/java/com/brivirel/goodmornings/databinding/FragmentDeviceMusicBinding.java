/*
 * Inflates fragment_device_music, or binds an existing copy, and exposes its seven views as final
 * fields beside the LinearLayout root. inflate always passes attach false to LayoutInflater, adds
 * the view to parent itself when asked, and then calls bind. bind looks up each id under the root
 * in turn. It either builds the binding with all of them or throws NullPointerException naming the
 * first one it could not find.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
 * Typed handles to the views of fragment_device_music. Every field is non-null once bind returns.
 */
public final class FragmentDeviceMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitleEmpty;

  @NonNull
  public final TextView tvDescEmpty;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final RecyclerView list;

  /**
   * Typed as plain View, so any view that carries this id satisfies bind.
   */
  @NonNull
  public final View vGradientBackground;

  @NonNull
  public final Button btnAdd;

  private FragmentDeviceMusicBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvTitleEmpty, @NonNull TextView tvDescEmpty, @NonNull FrameLayout listContainer, @NonNull RecyclerView list, @NonNull View vGradientBackground, @NonNull Button btnAdd) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTitleEmpty = tvTitleEmpty;
    this.tvDescEmpty = tvDescEmpty;
    this.listContainer = listContainer;
    this.list = list;
    this.vGradientBackground = vGradientBackground;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the result is a detached root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself instead of parent, which is what
    // bind and getRoot expect.
    View root = inflater.inflate(R.layout.fragment_device_music, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceMusicBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run in field order, toolbar first and btnAdd last. If list and btnAdd are both
    // absent, the search stops at list and only list is named.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitleEmpty;
      TextView tvTitleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEmpty == null) {
        break missingId;
      }

      id = R.id.tvDescEmpty;
      TextView tvDescEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvDescEmpty == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.vGradientBackground;
      View vGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (vGradientBackground == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when every child was
      // found.
      return new FragmentDeviceMusicBinding((LinearLayout) rootView, toolbar, tvTitleEmpty, tvDescEmpty, listContainer, list, vGradientBackground, btnAdd);
    }
    // getResourceName gives the qualified form, such as package:id/btnAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
