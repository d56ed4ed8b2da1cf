/*
 * Binds the item_sleep_note_settings layout, whose root is a LinearLayout, to typed references for
 * a delete button, the reorder image and the tvSleepNote text view. Callers either inflate the
 * layout through inflate, which ends in bind, or pass an already inflated view straight to bind.
 * bind looks up each child by ID and builds an instance only once all three are found, so every
 * public field of a returned binding is non-null.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class ItemSleepNoteSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageView reorder;

  @NonNull
  public final TextView tvSleepNote;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded.
   */
  private ItemSleepNoteSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnDelete, @NonNull ImageView reorder, @NonNull TextView tvSleepNote) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.reorder = reorder;
    this.tvSleepNote = tvSleepNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepNoteSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepNoteSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching; attaching happens below only on request, and true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_sleep_note_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepNoteSettingsBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.btnDelete;
      ImageButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.reorder;
      ImageView reorder = ViewBindings.findChildViewById(rootView, id);
      if (reorder == null) {
        break missingId;
      }

      id = R.id.tvSleepNote;
      TextView tvSleepNote = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepNote == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException only when every child was found.
      return new ItemSleepNoteSettingsBinding((LinearLayout) rootView, btnDelete, reorder,
          tvSleepNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
