/*
 * Binds an alarm-setting row to typed fields: a SwitchCompat toggle beside an icon, a title and a
 * summary, under a LinearLayout root. inflate builds the row from its layout and hands it to bind.
 * bind on its own can wrap a row that was inflated some other way. bind fills all four fields or
 * throws, so callers never get a null child.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class LiEditAlarmSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only a reference to the toggle; the binding itself keeps no checked state.
   */
  @NonNull
  public final SwitchCompat switchBtn;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final TextView switchSummary;

  @NonNull
  public final TextView switchTitle;

  /**
   * Reached only from bind, after all four lookups have succeeded.
   */
  private LiEditAlarmSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchBtn, @NonNull ImageView switchIcon,
      @NonNull TextView switchSummary, @NonNull TextView switchTitle) {
    this.rootView = rootView;
    this.switchBtn = switchBtn;
    this.switchIcon = switchIcon;
    this.switchSummary = switchSummary;
    this.switchTitle = switchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEditAlarmSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached inflation: parent is null, so the row gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiEditAlarmSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row, not the parent, and bind must receive the
    // row.
    View root = inflater.inflate(R.layout.li_edit_alarm_switch, parent, false);
    if (attachToParent) {
      // Added by hand here; a null parent with attachToParent true throws in addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditAlarmSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // Search order is switchBtn, switchIcon, switchSummary, switchTitle; for example, if only
    // switchTitle is missing, the first three are found and id ends as R.id.switchTitle.
    missingId: {
      id = R.id.switchBtn;
      SwitchCompat switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.switchIcon;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = R.id.switchSummary;
      TextView switchSummary = ViewBindings.findChildViewById(rootView, id);
      if (switchSummary == null) {
        break missingId;
      }

      id = R.id.switchTitle;
      TextView switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      return new LiEditAlarmSwitchBinding((LinearLayout) rootView, switchBtn, switchIcon,
          switchSummary, switchTitle);
    }
    // Only reached through a break, so id is always the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
