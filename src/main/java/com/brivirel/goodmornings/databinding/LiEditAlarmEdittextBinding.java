/*
 * Binds an alarm-edit row to typed fields: a LinearLayout holding an icon, a title and an
 * EditText. Both inflate overloads inflate the row and hand it to bind. bind resolves the three
 * children by ID in a fixed order and throws NullPointerException naming the first ID it cannot
 * find.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class LiEditAlarmEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView editTitle;

  /**
   * Only bind calls this, once all three views have been found.
   */
  private LiEditAlarmEdittextBinding(@NonNull LinearLayout rootView, @NonNull ImageView editIcon,
      @NonNull EditText editText, @NonNull TextView editTitle) {
    this.rootView = rootView;
    this.editIcon = editIcon;
    this.editText = editText;
    this.editTitle = editTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEditAlarmEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiEditAlarmEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the row itself, not parent, is returned and bound; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.li_edit_alarm_edittext, parent, false);
    if (attachToParent) {
      // If attachToParent is true, a null parent makes addView throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditAlarmEdittextBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // Lookups run icon, EditText, title; if editIcon is missing, editText and editTitle are never
    // searched and editIcon is the ID reported.
    missingId: {
      id = R.id.editIcon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTitle;
      TextView editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      // The cast needs the bound view to be a LinearLayout, or it throws ClassCastException.
      return new LiEditAlarmEdittextBinding((LinearLayout) rootView, editIcon, editText, editTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
