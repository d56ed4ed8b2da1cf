/*
 * Inflates the graph header layout and binds its LinearLayout root and two text views to final
 * fields, with the root stored both as rootView and as headerContainer. Both inflate overloads
 * inflate the layout detached and then call bind, which throws on a missing text view.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class ViewGraphHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView tvDemoData;

  @NonNull
  public final TextView tvTitle;

  private ViewGraphHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerContainer, @NonNull TextView tvDemoData,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.tvDemoData = tvDemoData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGraphHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGraphHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the header root is returned; parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.view_graph_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGraphHeaderBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id.
    int id;
    missingId: {
      // Taken by cast, not by lookup, so it is the very same object as rootView; a root that is
      // not a LinearLayout fails here with ClassCastException.
      LinearLayout headerContainer = (LinearLayout) rootView;

      // If tvDemoData is missing, the break leaves id at this value and tvTitle is never looked
      // up.
      id = R.id.tvDemoData;
      TextView tvDemoData = ViewBindings.findChildViewById(rootView, id);
      if (tvDemoData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewGraphHeaderBinding((LinearLayout) rootView, headerContainer, tvDemoData,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
