/*
 * Wraps the root view of the li_fake layout and has no child fields, so the binding only offers
 * getRoot. Its inflate overloads work like the other bindings, and bind only checks the root for
 * null.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivirel.goodmornings.R;

public final class LiFakeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LiFakeBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiFakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiFakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the inflated root itself because attachToRoot is false.
    View root = inflater.inflate(R.layout.li_fake, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiFakeBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure bind checks for.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LiFakeBinding(rootView);
  }
}
