/*
 * Inflates fragment_meet_sleepzy, or binds an existing copy, and exposes a button and a text view
 * beside the ConstraintLayout root. Both inflate overloads route through bind, which checks
 * btnGetStarted and then tvSleepzy, and throws NullPointerException naming the first one missing.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

/**
 * Holds the views of fragment_meet_sleepzy that its fragments use; bind guarantees that none of them is null.
 */
public final class FragmentMeetSleepzyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetStarted;

  @NonNull
  public final TextView tvSleepzy;

  private FragmentMeetSleepzyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGetStarted, @NonNull TextView tvSleepzy) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.tvSleepzy = tvSleepzy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetSleepzyBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetSleepzyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root itself. Attaching happens next and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_meet_sleepzy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetSleepzyBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view. With
    // btnGetStarted found and tvSleepzy absent, the message names tvSleepzy.
    missingId: {
      id = R.id.btnGetStarted;
      Button btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.tvSleepzy;
      TextView tvSleepzy = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepzy == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a ConstraintLayout.
      return new FragmentMeetSleepzyBinding((ConstraintLayout) rootView, btnGetStarted, tvSleepzy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
