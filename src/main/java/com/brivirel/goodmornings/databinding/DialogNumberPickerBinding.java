/*
 * Inflates the dialog_number_picker layout and binds its ConstraintLayout root, a NumPicker and a
 * TextView into one holder whose fields are all final. Both inflate overloads route through bind.
 * bind finds each child by id in a fixed order and throws on the first one that is absent, so
 * every field of a built binding is set.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.gm.common.view.picker.NumPicker;
import com.brivirel.goodmornings.R;

public final class DialogNumberPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumPicker picker;

  @NonNull
  public final TextView tvMinutes;

  private DialogNumberPickerBinding(@NonNull ConstraintLayout rootView, @NonNull NumPicker picker,
      @NonNull TextView tvMinutes) {
    this.rootView = rootView;
    this.picker = picker;
    this.tvMinutes = tvMinutes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching manually lets the root take layout parameters from parent
    // even when it is not added to it.
    View root = inflater.inflate(R.layout.dialog_number_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumberPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Lookups run picker first, then tvMinutes; if both are absent only picker is reported,
    // because the first break skips the second lookup.
    missingId: {
      id = R.id.picker;
      // findChildViewById is generic, so a view found under this id that is not a NumPicker fails
      // with ClassCastException rather than the missing-view error.
      NumPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.tvMinutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      return new DialogNumberPickerBinding((ConstraintLayout) rootView, picker, tvMinutes);
    }
    // getResourceName gives the name in package:type/entry form, for example one ending in
    // id/tvMinutes when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
