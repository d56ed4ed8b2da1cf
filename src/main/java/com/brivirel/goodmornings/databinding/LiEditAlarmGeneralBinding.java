/*
 * Binds a general alarm-setting row, a LinearLayout with an icon, a title and a summary text, to
 * typed fields. The inflate overloads inflate the row and pass it to bind. bind can also take a
 * view inflated elsewhere, as long as that view contains all three IDs. A missing child makes bind
 * throw rather than return a partly filled binding.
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

public final class LiEditAlarmGeneralBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView generalIcon;

  @NonNull
  public final TextView generalSummary;

  @NonNull
  public final TextView generalTitle;

  private LiEditAlarmGeneralBinding(@NonNull LinearLayout rootView, @NonNull ImageView generalIcon,
      @NonNull TextView generalSummary, @NonNull TextView generalTitle) {
    this.rootView = rootView;
    this.generalIcon = generalIcon;
    this.generalSummary = generalSummary;
    this.generalTitle = generalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEditAlarmGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row is not attached anywhere and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiEditAlarmGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the row itself is returned; a non-null parent still gives
    // it matching layout params.
    View root = inflater.inflate(R.layout.li_edit_alarm_general, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditAlarmGeneralBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    // Lookup order is icon, summary, title, and the first null ends the search.
    missingId: {
      id = R.id.generalIcon;
      ImageView generalIcon = ViewBindings.findChildViewById(rootView, id);
      if (generalIcon == null) {
        break missingId;
      }

      id = R.id.generalSummary;
      TextView generalSummary = ViewBindings.findChildViewById(rootView, id);
      if (generalSummary == null) {
        break missingId;
      }

      id = R.id.generalTitle;
      TextView generalTitle = ViewBindings.findChildViewById(rootView, id);
      if (generalTitle == null) {
        break missingId;
      }

      return new LiEditAlarmGeneralBinding((LinearLayout) rootView, generalIcon, generalSummary,
          generalTitle);
    }
    // getResourceName turns the int ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
