/*
 * Binds the fragment_keep_recordings layout to typed final fields. The layout has a LinearLayout
 * root holding a toolbar and a RadioGroup with four RadioButton options. inflate creates the tree
 * and hands its root to bind, which looks up the six ids in field order. If an id is absent, bind
 * throws a NullPointerException naming the first missing view; otherwise the private constructor
 * stores the views and getRoot returns the root.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class FragmentKeepRecordingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The group and its buttons are each found independently by id. The binding only requires each
   * id to exist under the root; it does not check that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbForever;

  @NonNull
  public final RadioButton rbOneHundredNights;

  @NonNull
  public final RadioButton rbOneNight;

  @NonNull
  public final RadioButton rbThirtyNights;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Argument order must follow the call in bind, because the four RadioButton parameters could be
   * swapped without a compile error.
   */
  private FragmentKeepRecordingsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbForever,
      @NonNull RadioButton rbOneHundredNights, @NonNull RadioButton rbOneNight,
      @NonNull RadioButton rbThirtyNights, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbForever = rbForever;
    this.rbOneHundredNights = rbOneHundredNights;
    this.rbOneNight = rbOneNight;
    this.rbThirtyNights = rbThirtyNights;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeepRecordingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeepRecordingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the returned view is the layout root that bind
    // searches and casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_keep_recordings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeepRecordingsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id holding the failing view's id for
    // the error message.
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbForever;
      RadioButton rbForever = ViewBindings.findChildViewById(rootView, id);
      if (rbForever == null) {
        break missingId;
      }

      id = R.id.rbOneHundredNights;
      RadioButton rbOneHundredNights = ViewBindings.findChildViewById(rootView, id);
      if (rbOneHundredNights == null) {
        break missingId;
      }

      id = R.id.rbOneNight;
      RadioButton rbOneNight = ViewBindings.findChildViewById(rootView, id);
      if (rbOneNight == null) {
        break missingId;
      }

      id = R.id.rbThirtyNights;
      RadioButton rbThirtyNights = ViewBindings.findChildViewById(rootView, id);
      if (rbThirtyNights == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentKeepRecordingsBinding((LinearLayout) rootView, radioGroup, rbForever,
          rbOneHundredNights, rbOneNight, rbThirtyNights, toolbar);
    }
    // Reached only by a break. The resource name gives the readable full id name of the missing
    // view rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
