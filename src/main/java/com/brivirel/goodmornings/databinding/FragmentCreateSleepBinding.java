/*
 * Maps the fragment_create_sleep layout to typed view fields. Both inflate overloads build the
 * layout and pass its root to bind, which looks up the toolbar, the start date and time containers
 * with their texts, the end date and time containers with their texts, the sleep goal field and
 * the add button, in that order. When every lookup succeeds bind builds the binding; the first one
 * that fails stops the search and becomes a NullPointerException that names its resource. getRoot
 * returns the root LinearLayout.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

/**
 * Typed handles to the views of fragment_create_sleep. Every field is non-null once bind returns.
 */
public final class FragmentCreateSleepBinding implements ViewBinding {
  /**
   * The root, cast from the view passed to bind, so the layout's top view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each date or time is shown in a text inside its own container, so the container and the text
   * are separate fields.
   */
  @NonNull
  public final LinearLayout startDateContainer;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final LinearLayout startTimeContainer;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final LinearLayout endDateContainer;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final LinearLayout endTimeContainer;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final EditText etSleepGoal;

  @NonNull
  public final Button btnAddSleep;

  /**
   * Private: only bind creates a binding, and only once all eleven views are found.
   */
  private FragmentCreateSleepBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout startDateContainer, @NonNull TextView tvStartDate, @NonNull LinearLayout startTimeContainer, @NonNull TextView tvStartTime, @NonNull LinearLayout endDateContainer, @NonNull TextView tvEndDate, @NonNull LinearLayout endTimeContainer, @NonNull TextView tvEndTime, @NonNull EditText etSleepGoal, @NonNull Button btnAddSleep) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.startDateContainer = startDateContainer;
    this.tvStartDate = tvStartDate;
    this.startTimeContainer = startTimeContainer;
    this.tvStartTime = tvStartTime;
    this.endDateContainer = endDateContainer;
    this.tvEndDate = tvEndDate;
    this.endTimeContainer = endTimeContainer;
    this.tvEndTime = tvEndTime;
    this.etSleepGoal = etSleepGoal;
    this.btnAddSleep = btnAddSleep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateSleepBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is attached below when attachToParent
    // asks for it.
    View root = inflater.inflate(R.layout.fragment_create_sleep, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateSleepBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Every failed lookup leaves this labelled block with id set to the view that was missing.
    missingId: {
      id = R.id.toolbar;
      // A lookup returns null when no child of the root has the id.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.startDateContainer;
      LinearLayout startDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (startDateContainer == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.startTimeContainer;
      LinearLayout startTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (startTimeContainer == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.endDateContainer;
      LinearLayout endDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (endDateContainer == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.endTimeContainer;
      LinearLayout endTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (endTimeContainer == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      // The sleep goal is an editable field, unlike the date and time texts.
      id = R.id.etSleepGoal;
      EditText etSleepGoal = ViewBindings.findChildViewById(rootView, id);
      if (etSleepGoal == null) {
        break missingId;
      }

      id = R.id.btnAddSleep;
      Button btnAddSleep = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSleep == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root cast throws ClassCastException if
      // the top view is not a LinearLayout.
      return new FragmentCreateSleepBinding((LinearLayout) rootView, toolbar, startDateContainer, tvStartDate, startTimeContainer, tvStartTime, endDateContainer, tvEndDate, endTimeContainer, tvEndTime, etSleepGoal, btnAddSleep);
    }
    // id still names the failed lookup, so the message reports the resource name of the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
