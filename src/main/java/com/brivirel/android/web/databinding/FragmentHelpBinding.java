/*
 * View binding for the help layout. inflate builds the layout and passes it to bind, which looks
 * up the required webViewContainer child and throws at once if it is absent. The fragment then
 * gets the root and the container as typed fields.
 */
package com.brivirel.android.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

/**
 * Binding for fragment_help: the container the help page's shared web view is put into.
 */
public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout webViewContainer;

  private FragmentHelpBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the binding itself decides whether to add it. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // The child is looked up among the root's views. The cast below assumes the layout's root is a
    // FrameLayout.
    FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, R.id.webViewContainer);
    if (webViewContainer == null) {
      // The error names the id resource, so the layout that lacks it can be found.
      String missingId = rootView.getResources().getResourceName(R.id.webViewContainer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentHelpBinding((FrameLayout) rootView, webViewContainer);
  }
}
