/*
 * Inflates fragment_edit_alarm, or binds an existing copy, and exposes its RecyclerView beside the
 * LinearLayout root. inflate adds the view to parent only when asked and then calls bind, which
 * throws NullPointerException when the list id is absent.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

/**
 * Holds the views of fragment_edit_alarm: the settings list of the alarm being edited.
 */
public final class FragmentEditAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  private FragmentEditAlarmBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the layout root, not parent, comes back for bind. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_edit_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAlarmBinding bind(@NonNull View rootView) {
    // With one view to find, a plain if does the work of the labelled block used elsewhere. The
    // message still names the id, for example package:id/list.
    int id = R.id.list;
    RecyclerView list = ViewBindings.findChildViewById(rootView, id);
    if (list == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentEditAlarmBinding((LinearLayout) rootView, list);
  }
}
