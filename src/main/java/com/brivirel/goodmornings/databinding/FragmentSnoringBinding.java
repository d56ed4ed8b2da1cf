/*
 * Holds typed references to the views of the snoring screen layout, whose root is a
 * ConstraintLayout. inflate builds the layout and passes its root to bind. bind finds each of the
 * six views by ID in order and throws on the first one that is absent, so a built instance never
 * holds a null field.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

/**
 * Every field is final and is assigned once by the private constructor, which only bind calls.
 */
public final class FragmentSnoringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imvSleepAnalysis;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views that bind has already null-checked and stores them without further checks.
   */
  private FragmentSnoringBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull Button btnNext,
      @NonNull ImageView imvSleepAnalysis, @NonNull LinearLayout textContainer,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.background = background;
    this.btnNext = btnNext;
    this.imvSleepAnalysis = imvSleepAnalysis;
    this.textContainer = textContainer;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static FragmentSnoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSnoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root. Attaching, if requested,
    // happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_snoring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing ID is the one reported, and rootView must be a ConstraintLayout for the
   * final cast to succeed.
   */
  @NonNull
  public static FragmentSnoringBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id still naming that view. The success path returns from
    // inside the block, so the code after it runs only on failure.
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

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Example: if only tvTitle is missing, the five earlier lookups pass and id is R.id.tvTitle
      // when the message is built.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentSnoringBinding((ConstraintLayout) rootView, background, btnNext,
          imvSleepAnalysis, textContainer, tvDescription, tvTitle);
    }
    // The ID is turned into a resource name only on the failure path, to make the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
