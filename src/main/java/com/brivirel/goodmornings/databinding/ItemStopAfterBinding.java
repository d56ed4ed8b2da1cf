/*
 * Binds the item_stop_after layout, rooted in a FrameLayout, to typed references for the
 * imbDurationMinus and imbDurationPlus image buttons and the tvDuration and tvStopAfter text
 * views. Either inflate path ends in bind, which resolves the four children by ID and constructs
 * the binding only when all of them exist. A layout missing any of these views fails with a
 * NullPointerException naming the first absent ID, instead of returning a partial binding.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

public final class ItemStopAfterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton imbDurationMinus;

  @NonNull
  public final ImageButton imbDurationPlus;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvStopAfter;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all four
   * views are found.
   */
  private ItemStopAfterBinding(@NonNull FrameLayout rootView, @NonNull ImageButton imbDurationMinus,
      @NonNull ImageButton imbDurationPlus, @NonNull TextView tvDuration,
      @NonNull TextView tvStopAfter) {
    this.rootView = rootView;
    this.imbDurationMinus = imbDurationMinus;
    this.imbDurationPlus = imbDurationPlus;
    this.tvDuration = tvDuration;
    this.tvStopAfter = tvStopAfter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStopAfterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStopAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; a true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_stop_after, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStopAfterBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its ID is reported.
    int id;
    // Lookups run in field order: minus, plus, tvDuration, tvStopAfter. If both buttons are
    // missing, only imbDurationMinus is named, because the first failure ends the block.
    missingId: {
      id = R.id.imbDurationMinus;
      ImageButton imbDurationMinus = ViewBindings.findChildViewById(rootView, id);
      if (imbDurationMinus == null) {
        break missingId;
      }

      id = R.id.imbDurationPlus;
      ImageButton imbDurationPlus = ViewBindings.findChildViewById(rootView, id);
      if (imbDurationPlus == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvStopAfter;
      TextView tvStopAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvStopAfter == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout throws ClassCastException
      // after all children were found.
      return new ItemStopAfterBinding((FrameLayout) rootView, imbDurationMinus, imbDurationPlus,
          tvDuration, tvStopAfter);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
