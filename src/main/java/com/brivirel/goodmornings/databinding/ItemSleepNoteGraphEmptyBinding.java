/*
 * Binds one item_sleep_note_graph_empty layout rooted in a FrameLayout with six required
 * descendants: a Button, a LinearLayout, an ImageView and three TextViews. Both inflate overloads
 * end in bind. bind resolves btnAddNotes, headerContainer, imvBackground, tvDesc, tvNew and
 * tvTitle in that order and only then constructs the binding, so every public field is non-null
 * for the binding's lifetime.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class ItemSleepNoteGraphEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAddNotes;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView imvBackground;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after all six checks pass.
   */
  private ItemSleepNoteGraphEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnAddNotes, @NonNull LinearLayout headerContainer,
      @NonNull ImageView imvBackground, @NonNull TextView tvDesc, @NonNull TextView tvNew,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddNotes = btnAddNotes;
    this.headerContainer = headerContainer;
    this.imvBackground = imvBackground;
    this.tvDesc = tvDesc;
    this.tvNew = tvNew;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepNoteGraphEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepNoteGraphEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching here would make the inflater return parent
    // rather than the item root that bind needs.
    View root = inflater.inflate(R.layout.item_sleep_note_graph_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepNoteGraphEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With headerContainer missing, for example, the break leaves id at R.id.headerContainer and
    // the four later lookups never run.
    missingId: {
      id = R.id.btnAddNotes;
      Button btnAddNotes = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNotes == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.imvBackground;
      // A view under this id whose class is not an ImageView fails the generic cast with
      // ClassCastException instead of producing the missing-view message.
      ImageView imvBackground = ViewBindings.findChildViewById(rootView, id);
      if (imvBackground == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemSleepNoteGraphEmptyBinding((FrameLayout) rootView, btnAddNotes, headerContainer,
          imvBackground, tvDesc, tvNew, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the fully qualified resource name of the first
    // absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
