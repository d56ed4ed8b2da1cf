/*
 * Binds fragment_sleep_timer_settings, a LinearLayout root that holds a toolbar and an included
 * sleep timer settings block. bind finds the block's root by id, wraps it in its own
 * SleepTimerSettingsBinding, and then finds the toolbar. The outer instance keeps the nested
 * binding rather than the raw view, so the block's children are reached through
 * sleepTimerSettings. A view that cannot be found by id ends in a NullPointerException naming it.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class FragmentSleepTimerSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included layout, built in bind from the view with id
   * sleep_timer_settings.
   */
  @NonNull
  public final SleepTimerSettingsBinding sleepTimerSettings;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSleepTimerSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SleepTimerSettingsBinding sleepTimerSettings, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.sleepTimerSettings = sleepTimerSettings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepTimerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepTimerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sleep_timer_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepTimerSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.sleep_timer_settings;
      View sleepTimerSettings = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimerSettings == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar lookup, so the toolbar is checked only after that
      // call returns.
      SleepTimerSettingsBinding binding_sleepTimerSettings = SleepTimerSettingsBinding.bind(sleepTimerSettings);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new FragmentSleepTimerSettingsBinding((LinearLayout) rootView,
          binding_sleepTimerSettings, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
