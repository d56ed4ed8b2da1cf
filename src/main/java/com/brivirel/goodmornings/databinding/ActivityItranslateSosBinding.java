/*
 * Maps the activity_itranslate_sos layout onto typed fields: close and subscribe buttons, header,
 * description, three description texts and a moon image. inflate expands the layout and passes its
 * root to bind, which checks eight ids in sequence and throws naming the first missing one, so a
 * returned binding never has an absent view. getRoot returns the ConstraintLayout that holds them.
 */
package com.brivirel.goodmornings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.goodmornings.R;

/**
 * Holds the same fields as ActivityOldItranslateSosBinding plus imvMoon and thirdDesc, so its
 * layout must contain both of those extra ids as well.
 */
public final class ActivityItranslateSosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView firstDesc;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imvMoon;

  @NonNull
  public final TextView secondDesc;

  @NonNull
  public final TextView thirdDesc;

  /**
   * Private, so every instance passes through bind's checks first.
   */
  private ActivityItranslateSosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnSubscribe, @NonNull TextView description,
      @NonNull TextView firstDesc, @NonNull TextView header, @NonNull ImageView imvMoon,
      @NonNull TextView secondDesc, @NonNull TextView thirdDesc) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubscribe = btnSubscribe;
    this.description = description;
    this.firstDesc = firstDesc;
    this.header = header;
    this.imvMoon = imvMoon;
    this.secondDesc = secondDesc;
    this.thirdDesc = thirdDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItranslateSosBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attaching; the root keeps no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItranslateSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attachToParent true requires a non-null
    // parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_itranslate_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItranslateSosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup runs only after the previous one succeeded, so one call reports at most one
    // missing id even if several are absent.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.firstDesc;
      TextView firstDesc = ViewBindings.findChildViewById(rootView, id);
      if (firstDesc == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imvMoon;
      ImageView imvMoon = ViewBindings.findChildViewById(rootView, id);
      if (imvMoon == null) {
        break missingId;
      }

      id = R.id.secondDesc;
      TextView secondDesc = ViewBindings.findChildViewById(rootView, id);
      if (secondDesc == null) {
        break missingId;
      }

      id = R.id.thirdDesc;
      TextView thirdDesc = ViewBindings.findChildViewById(rootView, id);
      if (thirdDesc == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups; a root of another type throws
      // ClassCastException.
      return new ActivityItranslateSosBinding((ConstraintLayout) rootView, btnClose, btnSubscribe,
          description, firstDesc, header, imvMoon, secondDesc, thirdDesc);
    }
    // Example: a layout without thirdDesc passes seven checks, breaks at the last one, and the
    // message ends in id/thirdDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
