/*
 * Binds the reminders screen layout to typed fields. `inflate` builds the views from the layout
 * resource and hands the root to `bind`. `bind` looks up the time picker, the switch and the
 * toolbar once and stores them in final fields, so callers reach them without repeated lookups. If
 * any of the three is absent, `bind` fails at once instead of returning a partly filled binding.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.gm.common.view.picker.AlarmTimePicker;
import com.brivirel.goodmornings.R;

public final class FragmentRemindersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmTimePicker reminderTimePicker;

  @NonNull
  public final Switch swtTrackingReminder;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from `bind`, after each view has been checked non-null.
   */
  private FragmentRemindersBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmTimePicker reminderTimePicker, @NonNull Switch swtTrackingReminder,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.reminderTimePicker = reminderTimePicker;
    this.swtTrackingReminder = swtTrackingReminder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the views are built without a parent's layout params and are left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, so `parent` only supplies layout
    // params; `attachToParent` true with a null `parent` fails at `addView`.
    View root = inflater.inflate(R.layout.fragment_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemindersBinding bind(@NonNull View rootView) {
    // Each missing view stores its id and leaves the block to report it below.
    int id;
    // Views are checked in field order and only the first absent one is reported; e.g. with the
    // picker present but the switch absent, `id` becomes the switch's id and the toolbar is never
    // looked up.
    missingId: {
      AlarmTimePicker reminderTimePicker = ViewBindings.findChildViewById(rootView, R.id.reminderTimePicker);
      if (reminderTimePicker == null) {
        id = R.id.reminderTimePicker;
        break missingId;
      }
      Switch swtTrackingReminder = ViewBindings.findChildViewById(rootView, R.id.swtTrackingReminder);
      if (swtTrackingReminder == null) {
        id = R.id.swtTrackingReminder;
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      // The cast requires the bound root to be a `LinearLayout`, otherwise it throws
      // `ClassCastException`.
      return new FragmentRemindersBinding((LinearLayout) rootView, reminderTimePicker,
          swtTrackingReminder, toolbar);
    }
    // `getResourceName` gives the full package:type/entry name, so the message names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
