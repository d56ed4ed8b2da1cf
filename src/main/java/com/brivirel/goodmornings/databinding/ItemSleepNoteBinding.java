/*
 * Binds an item_sleep_note layout whose root is a SwipeRevealLayout. It exposes an ImageView, a
 * CheckBox and a TextView found by id, plus the root again as the swipe field. inflate produces
 * the tree and passes it to bind. bind looks up the three children but takes swipe straight from
 * the root, so getRoot and swipe return the same object.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.gm.common.view.SwipeRevealLayout;
import com.brivirel.goodmornings.R;

public final class ItemSleepNoteBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final SwipeRevealLayout swipe;

  @NonNull
  public final TextView tvSleepNote;

  private ItemSleepNoteBinding(@NonNull SwipeRevealLayout rootView, @NonNull ImageView btnDelete,
      @NonNull CheckBox cbSelected, @NonNull SwipeRevealLayout swipe,
      @NonNull TextView tvSleepNote) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cbSelected = cbSelected;
    this.swipe = swipe;
    this.tvSleepNote = tvSleepNote;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sleep_note, parent, false);
    // Requires a non-null parent when attachToParent is true; the root is added after parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepNoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failing lookup ends the block; with cbSelected absent, id stays R.id.cbSelected
    // and tvSleepNote is never searched.
    missingId: {
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cbSelected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      // No lookup or null check happens here: the root is used directly and id is not updated, so
      // a failed cast raises ClassCastException rather than the missing-view message.
      SwipeRevealLayout swipe = (SwipeRevealLayout) rootView;

      id = R.id.tvSleepNote;
      TextView tvSleepNote = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepNote == null) {
        break missingId;
      }

      return new ItemSleepNoteBinding((SwipeRevealLayout) rootView, btnDelete, cbSelected, swipe,
          tvSleepNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
