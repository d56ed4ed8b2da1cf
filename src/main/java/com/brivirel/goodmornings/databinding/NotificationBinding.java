/*
 * Binds the notification layout to nine typed fields: a LinearLayout with three groups, for alarm,
 * sleep timer and tracking, each with an icon, a label text and a status text. The inflate
 * overloads inflate the layout and call bind, and bind can also wrap a root inflated some other
 * way. bind looks up all nine children by ID in a fixed order and throws on the first that is
 * missing, so a returned binding has every field set. It holds only view references; filling in
 * the labels and statuses is left to callers.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAlarm;

  @NonNull
  public final ImageView imgSleepTimer;

  @NonNull
  public final ImageView imgTracking;

  @NonNull
  public final TextView txtAlarmLabel;

  @NonNull
  public final TextView txtAlarmStatus;

  @NonNull
  public final TextView txtSleepTimerLabel;

  @NonNull
  public final TextView txtSleepTimerStatus;

  @NonNull
  public final TextView txtTrackingLabel;

  @NonNull
  public final TextView txtTrackingStatus;

  /**
   * Private, and called only from bind once all nine views have been found.
   */
  private NotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAlarm,
      @NonNull ImageView imgSleepTimer, @NonNull ImageView imgTracking,
      @NonNull TextView txtAlarmLabel, @NonNull TextView txtAlarmStatus,
      @NonNull TextView txtSleepTimerLabel, @NonNull TextView txtSleepTimerStatus,
      @NonNull TextView txtTrackingLabel, @NonNull TextView txtTrackingStatus) {
    this.rootView = rootView;
    this.imgAlarm = imgAlarm;
    this.imgSleepTimer = imgSleepTimer;
    this.imgTracking = imgTracking;
    this.txtAlarmLabel = txtAlarmLabel;
    this.txtAlarmStatus = txtAlarmStatus;
    this.txtSleepTimerLabel = txtSleepTimerLabel;
    this.txtSleepTimerStatus = txtSleepTimerStatus;
    this.txtTrackingLabel = txtTrackingLabel;
    this.txtTrackingStatus = txtTrackingStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): unattached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated LinearLayout itself, which bind needs, while a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.notification, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // The nine lookups check the images first, then labels and statuses in alarm, sleep timer,
    // tracking order; the first null breaks out with id still set to that ID.
    missingId: {
      id = R.id.imgAlarm;
      ImageView imgAlarm = ViewBindings.findChildViewById(rootView, id);
      if (imgAlarm == null) {
        break missingId;
      }

      id = R.id.imgSleepTimer;
      ImageView imgSleepTimer = ViewBindings.findChildViewById(rootView, id);
      if (imgSleepTimer == null) {
        break missingId;
      }

      id = R.id.imgTracking;
      ImageView imgTracking = ViewBindings.findChildViewById(rootView, id);
      if (imgTracking == null) {
        break missingId;
      }

      id = R.id.txtAlarmLabel;
      TextView txtAlarmLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtAlarmLabel == null) {
        break missingId;
      }

      id = R.id.txtAlarmStatus;
      TextView txtAlarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtAlarmStatus == null) {
        break missingId;
      }

      id = R.id.txtSleepTimerLabel;
      TextView txtSleepTimerLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSleepTimerLabel == null) {
        break missingId;
      }

      id = R.id.txtSleepTimerStatus;
      TextView txtSleepTimerStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtSleepTimerStatus == null) {
        break missingId;
      }

      id = R.id.txtTrackingLabel;
      TextView txtTrackingLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackingLabel == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means none of the nine IDs was missing.
      id = R.id.txtTrackingStatus;
      TextView txtTrackingStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackingStatus == null) {
        break missingId;
      }

      return new NotificationBinding((LinearLayout) rootView, imgAlarm, imgSleepTimer, imgTracking,
          txtAlarmLabel, txtAlarmStatus, txtSleepTimerLabel, txtSleepTimerStatus, txtTrackingLabel,
          txtTrackingStatus);
    }
    // Example: a layout missing only txtSleepTimerStatus passes the first six lookups, breaks with
    // id equal to R.id.txtSleepTimerStatus, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
