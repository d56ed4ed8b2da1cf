/*
 * Gives typed access to the five child views of the fragment_sleep_analysis layout, whose root is
 * a ConstraintLayout. inflate builds the tree from the layout and passes its root to bind. bind
 * finds each child by id in order, throws on the first one missing, and otherwise hands them all
 * to the private constructor.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class FragmentSleepAnalysisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imvSleepAnalysis;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind can create an instance, after checking every view for null. The argument
   * order must match bind's call, because several parameters share the ImageView or TextView type.
   */
  private FragmentSleepAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull Button btnNext, @NonNull ImageView imvSleepAnalysis,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.background = background;
    this.btnNext = btnNext;
    this.imvSleepAnalysis = imvSleepAnalysis;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent serves only to derive layout params during inflation. When attachToParent is true
   * it must be non-null, and the view is added to it after inflation, so bind receives the layout
   * root rather than the parent.
   */
  @NonNull
  public static FragmentSleepAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sleep_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, checking background, btnNext,
   * imvSleepAnalysis, tvDescription and tvTitle in that order. A root that is not a
   * ConstraintLayout fails at the cast.
   */
  @NonNull
  public static FragmentSleepAnalysisBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and throw below.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imvSleepAnalysis;
      ImageView imvSleepAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (imvSleepAnalysis == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentSleepAnalysisBinding((ConstraintLayout) rootView, background, btnNext,
          imvSleepAnalysis, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
