/*
 * Wraps the sleep goal screen's view tree and exposes its minus and plus image buttons, toolbar
 * and goal text view as final fields. Callers either use inflate, which loads fragment_sleep_goal
 * and hands the root to bind, or call bind on a tree they already hold. bind looks up each
 * required view by id under the root. It builds the instance only when all four are found, and
 * otherwise throws a NullPointerException naming the first absent id.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class FragmentSleepGoalBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imbSleepGoalMinus;

  @NonNull
  public final ImageButton imbSleepGoalPlus;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSleepGoal;

  private FragmentSleepGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imbSleepGoalMinus, @NonNull ImageButton imbSleepGoalPlus,
      @NonNull Toolbar toolbar, @NonNull TextView tvSleepGoal) {
    this.rootView = rootView;
    this.imbSleepGoalMinus = imbSleepGoalMinus;
    this.imbSleepGoalPlus = imbSleepGoalPlus;
    this.toolbar = toolbar;
    this.tvSleepGoal = tvSleepGoal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply the root's layout params;
    // attaching is then done separately by addView.
    View root = inflater.inflate(R.layout.fragment_sleep_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepGoalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Views are checked in a fixed order, so when several are absent the message names the
    // earliest, such as imbSleepGoalMinus before toolbar.
    missingId: {
      id = R.id.imbSleepGoalMinus;
      ImageButton imbSleepGoalMinus = ViewBindings.findChildViewById(rootView, id);
      if (imbSleepGoalMinus == null) {
        break missingId;
      }

      id = R.id.imbSleepGoalPlus;
      ImageButton imbSleepGoalPlus = ViewBindings.findChildViewById(rootView, id);
      if (imbSleepGoalPlus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSleepGoal;
      TextView tvSleepGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepGoal == null) {
        break missingId;
      }

      return new FragmentSleepGoalBinding((ConstraintLayout) rootView, imbSleepGoalMinus,
          imbSleepGoalPlus, toolbar, tvSleepGoal);
    }
    // getResourceName gives the name in package:type/entry form, which reads better in the message
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
