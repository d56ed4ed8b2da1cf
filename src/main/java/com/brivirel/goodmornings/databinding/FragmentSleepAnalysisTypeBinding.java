/*
 * Wraps the fragment_sleep_analysis_type layout, a LinearLayout root holding a picture, a toolbar
 * and a description text. Instances come only through inflate or bind. bind checks the three
 * children by id before building one, so each public field is non-null.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class FragmentSleepAnalysisTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvPicture;

  /**
   * Typed as the AppCompat Toolbar, so the view under this id in the layout must be that class or
   * a subclass, or bind fails with ClassCastException at the lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescription;

  private FragmentSleepAnalysisTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvPicture, @NonNull Toolbar toolbar, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.imvPicture = imvPicture;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepAnalysisTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off and attaches by hand when asked, so root is the layout's
   * LinearLayout, not the parent. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static FragmentSleepAnalysisTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sleep_analysis_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepAnalysisTypeBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and throw below.
    int id;
    missingId: {
      id = R.id.imvPicture;
      ImageView imvPicture = ViewBindings.findChildViewById(rootView, id);
      if (imvPicture == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new FragmentSleepAnalysisTypeBinding((LinearLayout) rootView, imvPicture, toolbar,
          tvDescription);
    }
    // Reached only through a break, with id holding the first of imvPicture, toolbar and
    // tvDescription that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
