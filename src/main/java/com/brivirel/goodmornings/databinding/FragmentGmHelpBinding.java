/*
 * Binds the fragment_gm_help layout, whose root is a RelativeLayout, to four typed views: an app
 * bar, a toolbar, a shadow view and a FrameLayout container. inflate builds the tree and passes
 * its root to bind. bind resolves the ids in field order and throws on the first one it cannot
 * find, and getRoot then exposes the root.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentGmHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout containerHelpFragment;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarShadow;

  private FragmentGmHelpBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout containerHelpFragment, @NonNull Toolbar toolbar,
      @NonNull View toolbarShadow) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.containerHelpFragment = containerHelpFragment;
    this.toolbar = toolbar;
    this.toolbarShadow = toolbarShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGmHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGmHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that the inflater returns this layout's RelativeLayout root, which bind
    // needs, even when a parent is supplied for layout params.
    View root = inflater.inflate(R.layout.fragment_gm_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGmHelpBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id names the view that was not found. The RelativeLayout cast at the return runs
    // only after all four lookups succeed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The resource id keeps the snake_case name container_help_fragment while the field uses
      // camelCase, so a text search for one spelling will not find the other.
      id = R.id.container_help_fragment;
      FrameLayout containerHelpFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerHelpFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarShadow;
      View toolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadow == null) {
        break missingId;
      }

      return new FragmentGmHelpBinding((RelativeLayout) rootView, appbar, containerHelpFragment,
          toolbar, toolbarShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
